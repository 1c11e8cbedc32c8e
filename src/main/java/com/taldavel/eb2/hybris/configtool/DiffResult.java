/*
 * Collects the result of comparing two properties sets: keys found only on the left, keys found
 * only on the right, and keys whose values differ, which are stored as ValuePair objects.
 */
package com.taldavel.eb2.hybris.configtool;

import java.util.Properties;

class DiffResult {

	final Properties leftOnly = new Properties();
	final Properties rightOnly = new Properties();
	final Properties diff = new Properties();

	public void addLeftOnly(Object key, Object value) {
		leftOnly.put(key, value);
	}

	public void addRightOnly(Object key, Object value) {
		rightOnly.put(key, value);
	}

	public void addDiff(Object key, Object vLeft, Object vRight) {
		diff.put(key, new ValuePair(vLeft, vRight));
	}

	public Properties getLeftOnly() {
		return leftOnly;
	}

	public Properties getRightOnly() {
		return rightOnly;
	}

	public Properties getDiff() {
		return diff;
	}
}
