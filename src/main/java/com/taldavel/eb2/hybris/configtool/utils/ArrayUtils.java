/*
 * Null-tolerant checks on object arrays, where a null array counts as empty and never meets any
 * minimum length.
 */
package com.taldavel.eb2.hybris.configtool.utils;

public final class ArrayUtils {
	public static final boolean minLength(Object[] array, int length) {
		if (array == null){
			return false;
		}
		return array.length >= length;
	}
	public static final boolean isEmpty(Object[] array){
		return array == null || array.length == 0;
	}
	public static final boolean isNotEmpty(Object[] array){
		return !isEmpty(array);
	}
}
