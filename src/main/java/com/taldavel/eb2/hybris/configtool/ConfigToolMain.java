/*
 * Command-line entry point that reads a CSV configuration file into a ProjectConfig model with
 * PropertiesParser, then writes it out as properties files under a target directory with
 * PropertiesSerializer. main checks the two required options and hands off to configtool. Parse
 * and serialize failures are printed to standard output, as the message alone or, with the debug
 * flag, as a full stack trace.
 */
package com.taldavel.eb2.hybris.configtool;

import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.parser.ConfigParser;
import com.taldavel.eb2.hybris.configtool.parser.impl.PropertiesParser;
import com.taldavel.eb2.hybris.configtool.serializer.impl.PropertiesSerializer;
import com.taldavel.eb2.hybris.configtool.utils.CommandLineUtils;

import java.io.File;

public class ConfigToolMain {

	public static void main(String[] args) {
		boolean debug = CommandLineUtils.hasOption(args, "-d", "-debug");
		String csvFile = CommandLineUtils.getOption(args, "-c", "-csv");
		String targetDir = CommandLineUtils.getOption(args, "--D", "-dir");

		// An option is invalid if it is absent or if its value starts with '-', which means the
		// next flag was taken as the value; an invalid option prints only the usage text.
		if (csvFile == null || csvFile.startsWith("-") || targetDir == null || targetDir.startsWith("-")) {
			usage();
		}
		else {
			try {
				new ConfigToolMain().configtool(new File(csvFile), new File(targetDir));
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
	
	protected void configtool(File csvFile, File targetDir) throws ParseException, SerializeException {

		// setup parser and serializer
		ConfigParser parser = new PropertiesParser(csvFile);
		PropertiesSerializer serializer = new PropertiesSerializer(targetDir);

		// load configuration
		System.out.println("Loading: " + csvFile.toString());
		// Parsing has to finish before serializing, so a ParseException here means nothing is
		// written.
		ProjectConfig projectConfig = parser.parse();

		// serialize hierarchy
		serializer.serialize(projectConfig);

		System.out.println("Created files in: " + targetDir.toString());
	}

	private final static void usage() {
		System.out.println("Creates Hybris local.properties files for different environments.");
		System.out.println();
		System.out.println("\tconfigtool [-debug] -csv csvFile -dir targetDir");
		System.out.println();
	}

	ConfigToolMain() {}
}
