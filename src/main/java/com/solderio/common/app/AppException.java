/*
 * Checked exception that only wraps a cause; json and network build the same type and differ only
 * by name.
 */
package com.solderio.common.app;

/**
 * 应用程序异常
 */
@SuppressWarnings("serial")
public class AppException extends Exception {

	public AppException(Exception e) {
		super(e);
	}

	public static AppException json(Exception e) {
		return new AppException(e);
	}

	public static AppException network(Exception e) {
		return new AppException(e);
	}
}
