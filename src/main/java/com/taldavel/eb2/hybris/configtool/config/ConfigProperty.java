package com.taldavel.eb2.hybris.configtool.config;

/**
 * A single property, which belongs to exactly one section.
 */
public class ConfigProperty {

	private final ConfigSection section;
	private final String name;

	public ConfigProperty(ConfigSection section, String name) {
		this.section = section;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ConfigSection getSection() {
		return section;
	}
}
