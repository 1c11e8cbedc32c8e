/*
 * Immutable pair of left and right values; the constructor arguments must be Strings or null, or
 * the cast fails.
 */
package com.taldavel.eb2.hybris.configtool;

class ValuePair {
	ValuePair(Object left, Object right) {
		this.left = (String) left;
		this.right = (String) right;
	}
	
	private final String left;
	private final String right;
	
	public String getLeft() {
		return left;
	}
	public String getRight() {
		return right;
	}
	
}
