/*
 * Callbacks a dialog fires on creation, confirm and cancel; the confirm overload adds a second
 * result value.
 */
package com.solderio.common.datapicker;

import android.app.Dialog;

public interface DialogAlertListener {
	
	public void onDialogCreate(Dialog dialog, Object param);
	
	public void onDialogOk(Dialog dialog, Object param);
	
	public void onDialogOk(Dialog dialog, Object param, Object info);

	public void onDialogCancel(Dialog dialog, Object param);
	
}
