/*
 * A single property value held by a node, with inheritance: a blank value on a node with a parent
 * resolves to the parent's value for the same property, and so on up the chain. getString gives
 * the effective value, or null when that value is $IGNORE.
 */
package com.taldavel.eb2.hybris.configtool.config;

import com.taldavel.eb2.hybris.configtool.utils.StringUtils;

public class ConfigValue {

	private final NodeConfig nodeConfig;
	private final ConfigProperty property;
	private final String value;

	public ConfigValue(NodeConfig nodeConfig, ConfigProperty property, String value) {
		this.nodeConfig = nodeConfig;
		this.property = property;
		this.value = value;
	}

	public boolean isIgnore() {
		// Unlike ignore, this checks the inherited value, so a blank child of an ignored parent
		// also counts as ignored.
		return ConfigType.$IGNORE.name().equals(getValue().getShallowString());
	}

	protected boolean ignore() {
		return ConfigType.$IGNORE.name().equals(value);
	}

	public boolean isInherit() {
		return StringUtils.isBlank(value) && nodeConfig.hasParent();
	}

	public ConfigProperty getProperty() {
		return property;
	}

	public ConfigValue getValue() {
		ConfigValue value = this;
		// Example: a blank value on a child whose parent holds "x" resolves to the parent's
		// ConfigValue "x"; if the parent is also blank, resolution moves on to the grandparent.
		if (isInherit() && nodeConfig.hasParent()) {
			value = nodeConfig.getParent().getValue(property.getName()).getValue();
		}
		return value;
	}

	/**
	 * Returns the semantically effective value for this node (abstraction for config values!).
	 */
	public String getString() {
		String valueString = "";

		ConfigValue value = getValue();
		if (value.ignore()) {
			valueString = null;
		}
		else {
			valueString = value.getShallowString();
		}
		return valueString;
	}

	/**
	 * Returns the shallow value, without resolving parent relationships.
	 */
	public String getShallowString() {
		return value;
	}

	public NodeConfig getNodeConfig() {
		return nodeConfig;
	}

	@Override
	public String toString() {
		return value + " (" + nodeConfig.getId() + ")";
	}

}
