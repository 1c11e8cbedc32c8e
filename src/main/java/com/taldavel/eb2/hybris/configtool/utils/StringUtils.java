package com.taldavel.eb2.hybris.configtool.utils;

public final class StringUtils {
	/**
	 * True for null, the empty string and strings of white space only.
	 */
	public static final boolean isBlank(String s) {
		return (s == null || s.trim().isEmpty());
	}
	public static final boolean notBlank(String s) {
		return !isBlank(s);
	}
	/**
	 * Two nulls are equal; null and a string are not.
	 */
	public static final boolean equalsIgnoreCase(String s1, String s2) {
		return (s1 == null ? s2 == null : s1.equalsIgnoreCase(s2));
	}
}
