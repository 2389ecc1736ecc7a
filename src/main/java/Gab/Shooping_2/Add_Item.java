/*
 * Builds one grocery row for a shared table and keeps a running total in a TextView that every row
 * shares. The constructor makes the row's widgets (cart button, price field, name field, quantity
 * button, discount button) but does not attach the row; SetExternalCounter and then SetButtons
 * name it and add it to the table. Tapping the quantity and discount buttons cycles their values.
 * Tapping the cart switches the row into a checked-out view: it parses the price, applies discount
 * and quantity, adds the line cost to the shared total and shows the cost and the savings. Tapping
 * it again subtracts that cost and restores the fields.
 */
package Gab.Shooping_2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Handles clicks from its own three buttons and touches from both text fields; the constructor
 * registers this object as the listener on each of them.
 */
public class Add_Item extends Activity implements View.OnClickListener, View.OnTouchListener{

	public Animations main_animation;  
	private EditText m_Grocerry_Name;
	private EditText m_Price;
	private Button m_Item_no;
	private Button m_Discount;
	private TextView m_finall_price;
	private TextView m_saved_amount;
	/**
	 * Discount percent, always a multiple of 5 from 0 to 95.
	 */
	private int discount;
	/**
	 * Quantity, from 1 to 10.
	 */
	private int item_no;
	private ImageButton m_Cart;
	/**
	 * Shared total display for all rows, holding text such as "12.5$"; each row strips the "$",
	 * parses the rest as a Float and writes the new sum back.
	 */
	private TextView m_text;
	public int  m_externalCounter;
	public TableRow m_List_row;
	public TableLayout m_TableLayout;
	/**
	 * Line cost after discount and quantity, kept from check-out so that undo subtracts exactly
	 * the amount that was added.
	 */
	public float temp_price;
	private Bitmap koszyk;
	private Bitmap back;
	private float discount_amount;
	private Float price;
	public Float value_text;
	public float value;
	/**
	 * True while the row shows its checked-out view; each cart tap flips it.
	 */
	boolean done_shooping;
	private View view_add;
	private CountDownTimer m_timer;
	private Color color_obj = new Color();
	private DecimalFormat df = new DecimalFormat("####.##", new DecimalFormatSymbols(Locale.US));

public void SetExternalCounter(int in){
	m_externalCounter  = in;
}
	
	public Add_Item(TableLayout inTableLayout, TextView in) {
		m_text = in;
		main_animation = new Animations();
	
		
		m_TableLayout = inTableLayout;
		discount = 0;
		item_no  = 1;
		done_shooping = false;
		
		// Discount
		m_Discount = new Button(m_TableLayout.getContext());
		m_Discount.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		m_Discount.setText("0%");
		m_Discount.setOnClickListener(this);
		// List row
		m_List_row = new TableRow(m_TableLayout.getContext());
		m_List_row.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Item no 
		m_Item_no = new Button(m_TableLayout.getContext());
		m_Item_no.setText("+" + item_no);
		m_Item_no.setOnClickListener(this);
		m_Item_no.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Cart image 
		koszyk =  BitmapFactory.decodeResource(m_TableLayout.getContext().getResources(), R.drawable.koszyk);
		back = BitmapFactory.decodeResource(m_TableLayout.getContext().getResources(), R.drawable.back);
		m_Cart = new ImageButton(m_TableLayout.getContext());
		m_Cart.setImageBitmap(koszyk);
		m_Cart.setOnClickListener(this);
		m_Cart.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		m_Cart.setBackgroundColor(Color.TRANSPARENT);
		
		
		m_Grocerry_Name = new EditText(m_TableLayout.getContext());
		m_Grocerry_Name.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));			
		m_Grocerry_Name.setOnTouchListener(this);
		m_finall_price = new TextView(m_TableLayout.getContext());
		m_finall_price.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		m_finall_price.setTextColor(Color.rgb(0, 205, 0));
		m_finall_price.setTextSize(18);
		
		m_saved_amount = new TextView(m_TableLayout.getContext());
		m_saved_amount.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		m_saved_amount.setTextColor(Color.RED);
		m_saved_amount.setTextSize(18);
		
		m_Price = new EditText(m_TableLayout.getContext());
		m_Price.setText("0$");
		m_Price.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		m_Price.setOnTouchListener(this);
		 
		// Limits typed keys to digits and a dot, so the "$" suffix only ever comes from setText
		// calls.
		m_Price.setKeyListener(new NumberKeyListener() {
	        public int getInputType() {
	            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	        }

	        @Override
	        protected char[] getAcceptedChars() {
	        	return new char[] {'1','2','3','4','5','6','7','8','9','.','0'};
	        }
	    });
		
		m_Grocerry_Name.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, 50));
		m_List_row.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, 100));
		// Child order sets the columns: cart, price, name, quantity, discount. The undo branch
		// re-adds them after the cart in this same order.
		m_List_row.addView(m_Cart);
		m_List_row.addView(m_Price);
		m_List_row.addView(m_Grocerry_Name);
		m_List_row.addView(m_Item_no);
		m_List_row.addView(m_Discount);		
		
		
		m_List_row.setLayoutAnimation(main_animation.GetAddItemAnimation());
		main_animation.GetAddItemAnimation().start();
	}

/**
 * Clears the name field, as a touch on it does in onTouch.
 */
public void OnTouchListener(){
	m_Grocerry_Name.setText("");
}

public TableRow getTableRow(){
	
	return m_List_row;
}



@Override
public void onClick(View v) {
	if (v == m_Discount) {
		// Discount change
		if (discount == 95) {
			discount = 0;
		} else {

			discount += 5;
		}
		m_Discount.setText(discount + "%");
	} else if (v == m_Item_no) {
		
		// Item Amount 
		if (item_no == 10) {
			item_no = 0;
		}
		item_no++;
		// Text Item add 
		m_Item_no.setText("+" + item_no);
	} else if (v == m_Cart) {
		
		
		
		// The row's children replay a slide-in from the left on every cart tap, in either
		// direction.
		m_List_row.setLayoutAnimation(main_animation.GetCartAnimation());
		m_List_row.getLayoutAnimation().start();
		
		if (done_shooping == false) {
			m_Cart.setImageBitmap(back);
			m_Cart.setBackgroundColor(Color.TRANSPARENT);
			//Change view 
			m_List_row.removeView(m_Item_no);
			m_List_row.removeView(m_Discount);
			m_List_row.removeView(m_Grocerry_Name);
			m_List_row.removeView(m_Price);
			m_Price.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			m_Cart.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			m_Grocerry_Name.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			m_Discount.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// count finall price 
				String temp = m_text.getText().toString().replace("$", "");
				value_text = new Float(temp);
				temp = m_Price.getText().toString().replace("$", "");
				try {
					price = new Float(temp);
				} catch (NumberFormatException e) {
					// An emptied or unfinished price, such as "" or ".", counts as 0.
					price = 0f;
				}
				// Example: price 10, discount 20, quantity 3 gives savings (10*20/100)*3 = 6 and a
				// line cost of (10-2)*3 = 24, which is added to the total.
				if (discount != 0){
					discount_amount  = ((price * discount)/100)* item_no;
					temp_price =  (price - ((price * discount)/100))* item_no ;
					value_text =  value_text + temp_price ;
				} else{
					discount_amount = 0;
					temp_price = price * item_no ;
					value_text =  value_text + temp_price ;
				}
			// "####.##" shows at most two decimals and drops trailing zeros, so 25.5 becomes
			// "25.5" and 3.0 becomes "3". The dot is kept in every locale, since the total is parsed back.
			m_text.setText(df.format(value_text) + "$");
			// The price field now shows the line cost instead of the unit price; the unit price is
			// kept in price for the undo branch.
			m_Price.setText(df.format(temp_price)+"$");
			m_finall_price.setText(df.format(temp_price) + "$"+"  ");
			m_saved_amount.setText("Saved " + df.format(discount_amount) + "$");
			m_List_row.addView(m_finall_price);
			m_List_row.addView(m_saved_amount);
			done_shooping = true;
		} else{
			
			m_Cart.setImageBitmap(koszyk);
			m_Cart.setBackgroundColor(Color.TRANSPARENT);
			m_List_row.addView(m_Price);
			m_List_row.addView(m_Grocerry_Name);
			m_List_row.addView(m_Item_no);
			m_List_row.addView(m_Discount);
			m_List_row.removeView(m_finall_price);
			m_List_row.removeView(m_saved_amount);
			// Puts back the unit price saved at check-out, without the "$" suffix, and reads it
			// back from the field right after.
			m_Price.setText(price.toString());
			Float value_text_back ;
			String temp = m_text.getText().toString().replace("$", "");
			value_text_back = new Float(temp);
			temp = m_Price.getText().toString().replace("$", "");
			price = new Float(temp);
			
			// A remainder below 0.1, which includes float residue and negative results, is shown
			// as 0$ instead.
			if(value_text_back - temp_price < .1 ){
				m_text.setText("0$");
			}else{
			
			m_text.setText(df.format(value_text_back - temp_price)+"$");
			}
			done_shooping = false;
			
			
		}

	}	
}	
	

public void SetButtons(){
	// Call this after SetExternalCounter so that the default name carries this row's number; the
	// row only appears once it is added here.
	m_Grocerry_Name.setText("Grocery " + m_externalCounter);
	m_TableLayout.addView(m_List_row);
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	// Every touch event on a field wipes its text, not only the first one. Returning false lets
	// the EditText still take focus and open the keyboard.
	if (v  == m_Grocerry_Name){
		m_Grocerry_Name.setText("");
	}else if (v == m_Price){
		m_Price.setText("");
		

	}
	
	return false;
}

}
