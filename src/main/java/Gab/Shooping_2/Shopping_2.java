/*
 * Sets up the main screen: an ad view at the top of the item table, a green total text and three
 * buttons. The add button creates a new Add_Item row bound to the same table and total text, and
 * numbers it from a counter. The new-list button resets that counter, sets the total to 0$ and
 * empties the table, and the exit button finishes the activity. Every row reads and writes the
 * total text, so that text is the state the rows share.
 */
package Gab.Shooping_2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.admob.android.ads.AdView;

public class Shopping_2 extends Activity  {
	

	
	

	private Color color_obj;
	private AdView adMob;

	private ScrollView m_ScrollView; 
	private TextView m_TextView01;
	private LinearLayout Liner_obj;
	public TableLayout m_TableLayout01;
	private Button m_Button01;
	private Button m_Exit;
	private Button m_NewList;
	private int m_global_counter;
	
	private TableRow list_row;
	private View ad_layout;


	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        color_obj = new Color();
 
        m_global_counter  =  1; // counter for grocery items
        adMob = new AdView(this); // ad
          
        Liner_obj =  (LinearLayout) findViewById(R.id.LinearLayout01);
        Liner_obj.setBackgroundColor(Color.rgb(25, 25, 112));
        m_ScrollView = (ScrollView) findViewById(R.id.ScrollView01);
        m_ScrollView.arrowScroll(View.FOCUS_BACKWARD);
        m_TableLayout01 = (TableLayout) findViewById(R.id.TableLayout01);  
        Animations main_animation = new Animations();
        
        //Animation inside animation
        adMob.setLayoutAnimation(main_animation.GetAddItemAnimation());
		main_animation.GetAddItemAnimation().start(); 
        m_TableLayout01.addView(adMob);
        
        m_TextView01 = (TextView) findViewById(R.id.TextView01);
        m_TextView01.setTextColor(Color.rgb(0, 205, 0));
        m_TextView01.setTextSize(15);
        

     // New List 		 
        m_NewList = (Button) findViewById(R.id.Button02);
        m_NewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	m_global_counter = 1;
                m_TextView01.setText("0$");
                // This also removes the ad view, which was added as the table's first child, and
                // nothing adds it back.
                m_TableLayout01.removeAllViews();
            }});
        
      
        
        //Exit		 
        m_Exit = (Button) findViewById(R.id.Button03);
        m_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                
            	
            	Shopping_2.this.finish();
            	
            }});
         		 
        
        //Add grocerry		 
        m_Button01 = (Button) findViewById(R.id.Button01);
        m_Button01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	//Create new button for new grocerry
            	if(m_global_counter == 8){
            		m_Button01.setText("Max items");
            	} else{
            		
            	// The counter is handed to the row before SetButtons attaches the row and uses the
            	// number in its name.
            	Add_Item list_obj  = new Add_Item(m_TableLayout01, m_TextView01);
            	list_obj.SetExternalCounter(m_global_counter);
            	m_global_counter++;
            	list_obj.SetButtons();
            	} 	 	 
                }});
         		 
        
    }
    	
}
