/*
 * Named group of ConfigProperty objects that belongs to one ProjectConfig and keeps its properties
 * in insertion order; property names are matched by exact string equality.
 */
package com.taldavel.eb2.hybris.configtool.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A section or category of properties.
 */
public class ConfigSection {

	private final ProjectConfig projectConfig;
	private final String name;
	private final List<ConfigProperty> properties = new ArrayList<ConfigProperty>();

	public ConfigSection(ProjectConfig projectConfig, String name) {
		this.projectConfig = projectConfig;
		this.name = name;
	}

	public ConfigProperty addProperty(String name) {
		ConfigProperty p;
		// Adding a name that already exists returns the stored property instead of a duplicate, so
		// repeated calls are harmless.
		if ((p = getProperty(name)) == null) {
			p = new ConfigProperty(this, name);
			properties.add(p);
		}
		return p;
	}

	public String getName() {
		return name;
	}

	public List<ConfigProperty> getProperties() {
		return properties;
	}

	public ConfigProperty getProperty(String name) {
		ConfigProperty property = null;
		// Linear search that returns null when no property has this name.
		for (ConfigProperty p : properties) {
			if (p.getName().equals(name)) {
				property = p;
				break;
			}
		}
		return property;
	}

	ProjectConfig getProjectConfig() {
		return projectConfig;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
