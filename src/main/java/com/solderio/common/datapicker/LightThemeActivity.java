/*
 * Screen that returns a picked date to the activity that started it. When the done button is
 * clicked, it builds the date in two text forms and stores them as the extras "date1" and "date2"
 * on a result intent. It then sets RESULT_OK and finishes.
 */
package com.solderio.common.datapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.register.WanShanXinXiActivity;

import java.util.Calendar;

public class LightThemeActivity extends Activity{
	
	LinearLayout main;
	DatePicker datePicker;
	Calendar mCalendar;
	TextView wancheng ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_light);
		mCalendar = Calendar.getInstance();
		
		main = (LinearLayout)findViewById(R.id.main);
		// An alpha of 100 out of 255 leaves the background about 39% opaque.
		main.getBackground().setAlpha(100);	// 透明度取值范围0-255
		datePicker = (DatePicker)findViewById(R.id.datePicker);
		wancheng = (TextView)findViewById(R.id.wancheng);
		wancheng.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				int year = datePicker.getYear();
				int monthOfYear = datePicker.getMonth();
				int dayOfMonth = datePicker.getDay();
				
				String years = year + "";
				// As in the dialog, month 11 becomes "12" and 8 becomes "09"; days below 10 also
				// get a leading zero.
				String months= (monthOfYear+1) +"";
				if(months.length() == 1)
					months = "0" + months;
				
				String days = dayOfMonth + "";
				if(days.length() == 1)
					days = "0" + days;
				
				String date1 = years + "年" + months + "月"+ days +"日";
				String date2 = years + "-" + months + "-"+ days;
				
				Intent intent = new Intent(LightThemeActivity.this,WanShanXinXiActivity.class);
				intent.putExtra("date1", date1);
				intent.putExtra("date2", date2);
				// The result must be set before finish() so that the caller's onActivityResult
				// receives the extras.
				setResult(RESULT_OK, intent);
				
				LightThemeActivity.this.finish();
				
			}});
	}
}
