package com.taldavel.eb2.hybris.configtool.config;

/**
 * Thrown when a change would break the model, e.g. a property moving to a second section.
 */
public class HierarchyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public HierarchyException(String message) {
		super(message);
	}
}
