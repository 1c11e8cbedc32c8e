package com.taldavel.eb2.hybris.configtool.config;

/**
 * Special configuration types which are relevant for the configtool. 
 */
public enum ConfigType {
	
	/**
	 * Node.
	 */
	$NODE,

	/**
	 * Parent node. 
	 */
	$PARENT,
	
	/**
	 * Section.
	 */
	$SECTION, 
	
	/**
	 * Ignore property. 
	 */
	$IGNORE,
	
	/**
	 * Special config node type.
	 */
	$TYPE,
	
	/**
	 * Node is abstract. 
	 */
	$ABSTRACT,
	
	/**
	 * Environment config type.
	 */
	$ENV,
	
	/**
	 * Host.
	 */
	$HOST
}
