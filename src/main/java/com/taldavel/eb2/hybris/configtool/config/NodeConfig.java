/*
 * Node in the configuration hierarchy that stores one ConfigValue per property name, with an
 * optional parent and a set of children. Sections and property definitions live in the owning
 * ProjectConfig, so section queries go through it and the node holds only values.
 */
package com.taldavel.eb2.hybris.configtool.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A single configuration node. Holds configuration for multiple sections.
 */
public class NodeConfig {

	private final ProjectConfig projectConfig;

	private NodeConfig parent;
	private final Collection<NodeConfig> childs = new HashSet<NodeConfig>();
	private String id;
	private ConfigType type;
	private final Map<String, ConfigValue> values = new HashMap<String, ConfigValue>();

	public NodeConfig(ProjectConfig projectConfig, String id) {
		this.projectConfig = projectConfig;
		this.id = id;
	}

	public void setParent(NodeConfig parent) {
		// The parent's child set is updated before the link is set; parent must not be null.
		parent.addChild(this);
		this.parent = parent;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public boolean hasChilds() {
		return childs.size() > 0;
	}

	/**
	 * Internal change, to update child nodes. Do not call directly, use {@link #setParent(NodeConfig)} instead.
	 */
	void addChild(NodeConfig child) {
		childs.add(child);
	}

	public ConfigValue addValue(String property, String value) {
		// The property should already be registered in the project, as ProjectConfig.addValue does
		// first; otherwise the value gets a null property. Storing again under the same name
		// replaces the earlier value.
		ConfigProperty p = projectConfig.getProperty(property);
		ConfigValue v = new ConfigValue(this, p, value);
		values.put(property, v);
		return v;
	}

	public ConfigValue getValue(String property) {
		return values.get(property);
	}

	public List<ConfigValue> getValues(String section) {
		List<ConfigValue> v = new ArrayList<ConfigValue>();
		// The section must exist. The list follows the section's property order and holds null
		// where this node has no value.
		for (ConfigProperty property : projectConfig.getSection(section).getProperties()) {
			v.add(values.get(property.getName()));
		}
		return v;
	}

	public boolean hasValues(String section) {
		boolean hasValues = false;
		for (ConfigProperty property : projectConfig.getSection(section).getProperties()) {
			ConfigValue value = values.get(property.getName());
			// Ignored values, checked after inheritance, do not count, so a section that holds
			// only $IGNORE or missing values reports false.
			if (value != null && !value.isIgnore()) {
				hasValues = true;
				break;
			}
		}
		return hasValues;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public NodeConfig getParent() {
		return parent;
	}

	ProjectConfig getProjectConfig() {
		return projectConfig;
	}

	public ConfigType getType() {
		return type;
	}

	public void setType(ConfigType type) {
		this.type = type;
	}

	public List<ConfigSection> getSections() {
		return projectConfig.getSections();
	}

	@Override
	public String toString() {
		return id;
	}

}
