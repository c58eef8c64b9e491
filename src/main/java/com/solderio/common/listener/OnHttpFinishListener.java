/*
 * Callback through which an activity receives a finished HttpMain request, as FuWuActivity and
 * FuWuDetailActivity do.
 */
package com.solderio.common.listener;

import com.solderio.common.http.HttpMain;

public interface OnHttpFinishListener {
	void onFinish(HttpMain http);
}
