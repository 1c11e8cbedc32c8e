package com.taldavel.eb2.hybris.configtool;

/**
 * Thrown when the configuration cannot be written.
 */
public class SerializeException extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializeException(Throwable cause) {
		super(cause);
	}
}
