/*
 * Drives the main screen of Shopping_2 through Robolectric: each test starts the activity from the
 * launcher intent, clicks the add, new-list and exit buttons and cells of the grocery table, and
 * checks texts, colours and the shared total. The fields hold the activity, table and total view
 * found in setUp. The helpers reach cells by row and column, so every test depends on row order:
 * the ad view is row 0 until a new list clears it, and grocery rows follow in the order they were
 * added. A row's cart button, column 0, moves its cost into the total and back.
 */
package Gab.Shooping_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The jobs of the main screen, with Shopping_2 started from the manifest's launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class Shopping_2Test {

	private Shopping_2 m_Activity;
	private TableLayout m_Table;
	private TextView m_Total;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry, and the next assertion fails before
		// any test runs if that entry names another activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Shopping_2.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views exist when
		// they are looked up below.
		m_Activity = Robolectric.buildActivity(Shopping_2.class, launch).setup().get();
		m_Table = (TableLayout) m_Activity.findViewById(R.id.TableLayout01);
		m_Total = (TextView) m_Activity.findViewById(R.id.TextView01);
	}

	/**
	 * Clicks the view with this resource id; the overload with three ints clicks a table cell
	 * instead.
	 */
	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			m_Activity.findViewById(id).performClick();
		}
	}

	/**
	 * Row indexes count the table's children, so while the ad view is child 0 the first grocery
	 * row is 1.
	 */
	private View cell(int row, int column) {
		return ((TableRow) m_Table.getChildAt(row)).getChildAt(column);
	}

	private String text(int row, int column) {
		return ((TextView) cell(row, column)).getText().toString();
	}

	private void touch(int row, int column) {
		// Sends only a down event at (0, 0) with no matching up event; the tests rely on this
		// single event to clear a field.
		cell(row, column).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private void click(int row, int column, int times) {
		for (int i = 0; i < times; i++) {
			cell(row, column).performClick();
		}
	}

	/** The cart placeholders differ in colour: koszyk is orange, back is light blue. */
	private int cartColour(int row) {
		ImageButton cart = (ImageButton) cell(row, 0);
		// Reads one pixel of the button's bitmap, so the check depends on the image at that spot
		// and on the drawable being a BitmapDrawable.
		return ((BitmapDrawable) cart.getDrawable()).getBitmap().getPixel(5, 24);
	}

	/** Adds a row, types the price and steps the discount and count buttons. */
	private void addRow(String price, int discountClicks, int countClicks) {
		click(R.id.Button01, 1);
		// The new row is always the last child, whatever rows came before it.
		int row = m_Table.getChildCount() - 1;
		((EditText) cell(row, 1)).setText(price);
		click(row, 4, discountClicks);
		click(row, 3, countClicks);
	}

	@Test
	public void startShowsMainScreen() {
		View liner = m_Activity.findViewById(R.id.LinearLayout01);
		assertEquals(Color.rgb(25, 25, 112), ((ColorDrawable) liner.getBackground()).getColor());
		assertEquals(m_Activity.findViewById(R.id.ScrollView01), m_Table.getParent());
		assertEquals("0$", m_Total.getText().toString());
		assertEquals(Color.rgb(0, 205, 0), m_Total.getCurrentTextColor());
		assertEquals(1, m_Table.getChildCount());
		assertTrue(m_Table.getChildAt(0) instanceof AdView);
		System.out.println("Started " + m_Activity.getLocalClassName() + ": total " + m_Total.getText());
	}

	@Test
	public void addGroceryBuildsNumberedRows() {
		click(R.id.Button01, 2);
		assertEquals(3, m_Table.getChildCount());
		assertEquals(5, ((TableRow) m_Table.getChildAt(1)).getChildCount());
		assertEquals(0xFFFFA000, cartColour(1));
		assertEquals("0$", text(1, 1));
		assertEquals("Grocery 1", text(1, 2));
		assertEquals("+1", text(1, 3));
		assertEquals("0%", text(1, 4));
		assertEquals("Grocery 2", text(2, 2));
	}

	@Test
	public void addGroceryStopsAtMaxItems() {
		// Seven clicks fill rows 1 to 7 under the ad view; the eighth adds nothing, leaving 8
		// children, and relabels the button.
		click(R.id.Button01, 7);
		assertEquals("Grocery 7", text(7, 2));
		click(R.id.Button01, 1);
		assertEquals(8, m_Table.getChildCount());
		assertEquals("Max items", ((TextView) m_Activity.findViewById(R.id.Button01)).getText().toString());
	}

	@Test
	public void touchClearsFieldsAndPriceTakesDigitsAndDot() {
		click(R.id.Button01, 1);
		for (int column = 1; column <= 2; column++) {
			touch(1, column);
			assertEquals("", text(1, column));
		}
		// The price field's key listener is also its input filter; filtering the 8 characters of
		// "1a2.5$0 " keeps only digits and the dot, giving "12.50".
		InputFilter filter = (InputFilter) ((EditText) cell(1, 1)).getKeyListener();
		assertEquals("12.50", filter.filter("1a2.5$0 ", 0, 8, new SpannedString(""), 0, 0).toString());
		// A soft keyboard needs an input connection to type the price.
		assertNotNull(cell(1, 1).onCreateInputConnection(new EditorInfo()));
	}

	@Test
	public void discountStepsByFiveAndWraps() {
		click(R.id.Button01, 1);
		// Each click adds 5 percent: 19 clicks give 95, and the 20th wraps to 0.
		click(1, 4, 19);
		assertEquals("95%", text(1, 4));
		click(1, 4, 1);
		assertEquals("0%", text(1, 4));
	}

	@Test
	public void countStepsToTenAndWraps() {
		click(R.id.Button01, 1);
		// Nine clicks step +1 up to +10, and the next one wraps back to +1.
		click(1, 3, 9);
		assertEquals("+10", text(1, 3));
		click(1, 3, 1);
		assertEquals("+1", text(1, 3));
	}

	@Test
	public void cartTotalsRowsIntoSharedTotal() {
		// Price 10, three discount clicks give 15% and two count clicks give +3: 10 × 3 = 30, and
		// 15% of 30 saves 4.5, leaving 25.5.
		addRow("10", 3, 2);
		click(1, 0, 1);
		// A carted row keeps three cells: the button, the row's cost and its saving.
		assertEquals(3, ((TableRow) m_Table.getChildAt(1)).getChildCount());
		assertEquals(0xFF80D8FF, cartColour(1));
		assertEquals("25.5$  ", text(1, 1));
		assertEquals("Saved 4.5$", text(1, 2));
		assertEquals("25.5$", m_Total.getText().toString());

		// One count click gives +2, so 2 × 2 = 4 with no saving, and the total becomes 25.5 + 4 =
		// 29.5.
		addRow("2", 0, 1);
		click(2, 0, 1);
		assertEquals("4$  ", text(2, 1));
		assertEquals("Saved 0$", text(2, 2));
		assertEquals("29.5$", m_Total.getText().toString());

		// A price field emptied by a touch counts as 0.
		addRow("5", 0, 0);
		touch(3, 1);
		click(3, 0, 1);
		assertEquals("0$  ", text(3, 1));
		assertEquals("29.5$", m_Total.getText().toString());
	}

	/** Under a locale whose decimal mark is a comma, the fractional total still reads back. */
	@Test
	@Config(qualifiers = "de")
	public void cartBackRestoresRowAndTotal() {
		addRow("10", 3, 2);
		addRow("2", 0, 1);
		// Carting both rows makes the total 29.5; carting row 1 again restores its fields and
		// leaves 29.5 − 25.5 = 4.
		click(1, 0, 1);
		click(2, 0, 1);
		click(1, 0, 1);
		assertEquals(0xFFFFA000, cartColour(1));
		assertEquals("10.0", text(1, 1));
		assertEquals("Grocery 1", text(1, 2));
		assertEquals("+3", text(1, 3));
		assertEquals("15%", text(1, 4));
		assertEquals("4$", m_Total.getText().toString());

		click(2, 0, 1);
		assertEquals("0$", m_Total.getText().toString());
	}

	@Test
	public void newListClearsTableTotalAndNumbering() {
		addRow("3", 0, 0);
		click(1, 0, 1);
		// Together with the row added above, these clicks reach the row limit, so the add after
		// the clear shows that adding works again and numbering restarts at 1.
		click(R.id.Button01, 7);
		click(R.id.Button02, 1);
		// The ad view is removed too, so the next added row becomes child 0.
		assertEquals(0, m_Table.getChildCount());
		assertEquals("0$", m_Total.getText().toString());
		click(R.id.Button01, 1);
		assertEquals("Grocery 1", text(0, 2));
	}

	@Test
	public void exitFinishes() {
		click(R.id.Button03, 1);
		assertTrue(m_Activity.isFinishing());
	}
}
