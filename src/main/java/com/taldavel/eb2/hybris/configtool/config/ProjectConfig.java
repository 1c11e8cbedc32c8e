/*
 * Root of the model: it keeps nodes by id in a hash map and sections in insertion order, and each
 * section owns its properties. addValue is the main entry point: it registers the property under
 * its section, then stores the value on an existing node. Property names are unique across all
 * sections.
 */
package com.taldavel.eb2.hybris.configtool.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Root class for the model. Holds a map of nodes.
 */
public class ProjectConfig {

	private final Map<String, NodeConfig> nodes = new HashMap<String, NodeConfig>();
	List<ConfigSection> sections = new ArrayList<ConfigSection>();

	public NodeConfig addNode(String id) {
		NodeConfig nodeConfig = new NodeConfig(this, id);
		// A second node with the same id replaces the first in the map.
		nodes.put(id, nodeConfig);
		return nodeConfig;
	}

	public List<NodeConfig> getNodes() {
		// The list order follows the hash map and is unspecified.
		List<NodeConfig> n = new ArrayList<NodeConfig>();
		for (String id : nodes.keySet()) {
			n.add(nodes.get(id));
		}
		return n;
	}

	public NodeConfig getNode(String id) {
		return nodes.get(id);
	}

	public ConfigSection addSection(String name) {
		ConfigSection section;
		if ((section = getSection(name)) == null) {
			section = new ConfigSection(this, name);
			sections.add(section);
		}
		return section;
	}

	public List<ConfigSection> getSections() {
		return sections;
	}

	public ConfigSection getSection(String name) {
		ConfigSection section = null;
		for (ConfigSection s : sections) {
			if (s.getName().equals(name)) {
				section = s;
				break;
			}
		}
		return section;
	}

	public ConfigProperty getProperty(String property) {
		ConfigProperty p = null;
		for (ConfigSection section : sections) {
			p = section.getProperty(property);
			if (p != null) {
				break;
			}
		}
		return p;
	}

	public ConfigProperty addProperty(String property, String section) {
		ConfigProperty p = getProperty(property);
		// A null section is rejected even when the property already exists.
		if (section == null) {
			throw new HierarchyException("Section name must not be null");
		}
		if (p == null) {
			ConfigSection s = addSection(section);
			p = s.addProperty(property);
		}
		else {
			// Example: with db.url in section database, addProperty("db.url", "database") returns
			// it, while addProperty("db.url", "other") throws.
			if (!p.getSection().getName().equals(section)) {
				throw new HierarchyException("Property '"
						+ property
						+ "' cannot added to section '"
						+ section
						+ "', because it already belongs to '"
						+ p.getSection().getName() + "'");
			}
		}
		return p;
	}

	public ConfigValue addValue(String node, String property, String section, String value) {
		// The node must already exist, because addValue does not create it.
		NodeConfig nodeConfig = getNode(node);
		addProperty(property, section);
		return nodeConfig.addValue(property, value);
	}
}
