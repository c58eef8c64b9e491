/*
 * isEmpty treats null and whitespace-only strings alike, so " " counts as empty.
 */
package com.solderio.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
