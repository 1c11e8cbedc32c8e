/*
 * Holds the semicolon character shared across the tool as a separator.
 */
package com.taldavel.eb2.hybris.configtool;

public class Constants {
	public static final char SEPARATOR = ';';
}
