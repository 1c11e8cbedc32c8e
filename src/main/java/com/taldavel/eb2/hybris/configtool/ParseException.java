package com.taldavel.eb2.hybris.configtool;

/**
 * Thrown when a configuration or properties file cannot be read or does not have the expected
 * layout.
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
