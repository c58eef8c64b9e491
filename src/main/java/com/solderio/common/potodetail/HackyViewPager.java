/*
 * ViewPager whose touch interception catches IllegalArgumentException from the base class and
 * declines the event instead.
 */
package com.solderio.common.potodetail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * PhotoView缩放时ViewPager会抛出IllegalArgumentException，这里忽略它
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the gesture with the child view.
			return false;
		}
	}
}
