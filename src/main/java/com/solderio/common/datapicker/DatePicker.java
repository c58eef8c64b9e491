/*
 * Platform date picker with one addition, getDay, which returns the selected day of the month.
 */
package com.solderio.common.datapicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 年月日选择，初始为今天
 */
public class DatePicker extends android.widget.DatePicker {

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getDay() {
		return getDayOfMonth();
	}
}
