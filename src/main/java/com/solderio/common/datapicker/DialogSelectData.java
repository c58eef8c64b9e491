/*
 * Shows a date picker in a dialog that cannot be cancelled and sends the chosen date to a
 * DialogAlertListener. After the content view is set, the listener gets onDialogCreate with the
 * stored param. When the done button is clicked, the listener gets onDialogOk with the date
 * written in two text forms, and then the dialog closes itself.
 */
package com.solderio.common.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solderio.beijing.R;

public class DialogSelectData extends Dialog implements View.OnClickListener {

	private DialogAlertListener listener;
	private Context context;
	private Object param;
	private DatePicker datePicker;
	private TextView btnOk, btnCancel;

	/**
	 * With this constructor, param stays null, so onDialogCreate receives null.
	 */
	public DialogSelectData(Context context, DialogAlertListener listener, String t, String m) {
		super(context, R.style.dialog);
		this.listener = listener;
		this.context = context;
	}
	
	public DialogSelectData(Context context, DialogAlertListener listener, Object param) {
		super(context, R.style.dialog);
		this.listener = listener;
		this.param = param;
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_datapicker);

		setCancelable(false);
		setCanceledOnTouchOutside(false);

		datePicker = (DatePicker) findViewById(R.id.datePicker);
		btnOk = (TextView) findViewById(R.id.wancheng);
		btnOk.setOnClickListener(this);
		// The listener is called only after the picker and button have been looked up, so it can
		// change the dialog's views.
		if (listener != null) {
			listener.onDialogCreate(this, param);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnOk){
			onBtnOk();
		}
	}

	private void onBtnOk() {
		if (listener != null) {
			int year = datePicker.getYear();
			int monthOfYear = datePicker.getMonth();
			int dayOfMonth = datePicker.getDay();
			
			String years = year + "";
			// The month is shifted by one, and both month and day are padded to two digits, so
			// picker values 2 and 5 become "03" and "05".
			String months = (monthOfYear+1) +"";
			if(months.length() == 1)
				months = "0" + months;
			
			String days = dayOfMonth + "";
			if(days.length() == 1)
				days = "0" + days;
			
			// The display text goes in the param slot and the dash form goes in info, for example
			// "2020年03月05日" and "2020-03-05".
			listener.onDialogOk(this, years+"年"+months+"月"+days+"日", years+"-"+months+"-"+days);
		}
		// This runs even without a listener, so the button always closes the dialog.
		cancel();
	}

}
