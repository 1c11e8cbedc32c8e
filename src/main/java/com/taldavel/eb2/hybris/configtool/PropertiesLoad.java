/*
 * Command-line tool that merges a properties file into a CSV configuration as the values of one
 * node, then writes the CSV back to the same path. An existing CSV is parsed into a ProjectConfig;
 * otherwise the merge starts from an empty model. The node is created with type $ENV if it is
 * missing. Each key keeps the section it already has in the model, and new keys go to a fallback
 * section.
 */
package com.taldavel.eb2.hybris.configtool;

import com.taldavel.eb2.hybris.configtool.config.ConfigProperty;
import com.taldavel.eb2.hybris.configtool.config.ConfigType;
import com.taldavel.eb2.hybris.configtool.config.NodeConfig;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.parser.ConfigParser;
import com.taldavel.eb2.hybris.configtool.parser.impl.PropertiesParser;
import com.taldavel.eb2.hybris.configtool.serializer.CSVSerializer;
import com.taldavel.eb2.hybris.configtool.serializer.impl.CSVSerializerImpl;
import com.taldavel.eb2.hybris.configtool.utils.CommandLineUtils;
import com.taldavel.eb2.hybris.configtool.utils.PropertiesUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PropertiesLoad {

	public static void main(String[] args) {
		boolean debug = CommandLineUtils.hasOption(args, "-d", "-debug");
		String propertiesFile = CommandLineUtils.getOption(args, "-p", "-properties");
		String csvFile = CommandLineUtils.getOption(args, "-c", "-csv");
		String node = CommandLineUtils.getOption(args, "-n", "-node");

		// All three options are required, and a value starting with '-' counts as missing.
		if (propertiesFile == null || propertiesFile.startsWith("-") || csvFile == null
				|| csvFile.startsWith("-") || node == null || node.startsWith("-")) {
			usage();
		}
		else {
			try {
				PropertiesLoad propertiesLoad = new PropertiesLoad();
				propertiesLoad.load(new File(propertiesFile), new File(csvFile), node);
			}
			catch (ParseException ex) {
				if (debug) {
					ex.printStackTrace();
				}
				else {
					System.out.println(ex.getMessage());
				}
			}
			catch (SerializeException ex) {
				if (debug) {
					ex.printStackTrace();
				}
				else {
					System.out.println(ex.getMessage());
				}
			}
		}
	}
	
	private static final String DEFAULT_SECTION = "undefined";
	
	protected void load(File propertiesFile, File csvFile, String node) throws ParseException, SerializeException {

		try {
			Map<String, String> properties = PropertiesUtils.loadOrdered(propertiesFile);

			// setup parser and serializer
			ConfigParser parser = new PropertiesParser(csvFile);
			
			// load configuration
			ProjectConfig projectConfig;
			// A missing CSV file is not an error: the merge starts from an empty model and the
			// result is written to that path.
			if (csvFile.exists()) {
				projectConfig = parser.parse();
			}
			else {
				projectConfig = new ProjectConfig();
			}

			NodeConfig nodeConfig = projectConfig.getNode(node);
			// An existing node keeps its current type; only a newly created node is marked $ENV.
			if (nodeConfig == null) {
				nodeConfig = projectConfig.addNode(node);
				nodeConfig.setType(ConfigType.$ENV);
			}

			for (String property : properties.keySet()) {
				String value = properties.get(property);
				// Reusing the property's current section avoids the HierarchyException that
				// addProperty throws when a property would move to another section. A value
				// already stored for this node and key is replaced.
				ConfigProperty propertyConfig = projectConfig.getProperty(property);
				if (propertyConfig != null) {
					projectConfig.addValue(node, property, propertyConfig.getSection().getName(), value);
				}
				else {
					projectConfig.addValue(node, property, DEFAULT_SECTION, value);
				}
			}
			
			CSVSerializer serializer = new CSVSerializerImpl();
			serializer.serialize(projectConfig, csvFile);
		}
		catch (IOException e) {
			throw new ParseException("Failed to load " + propertiesFile, e);
		}
	}

	private final static void usage() {
		System.out.println("pload [-debug] -properties propertiesFile -csv csvFile -node node\n");
	}

	PropertiesLoad() {}

}
