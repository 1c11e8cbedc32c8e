/*
 * Ant task that does the same job as the command-line generator. It parses the configured CSV file
 * into a ProjectConfig and serializes it as properties files into the target directory. Both paths
 * come from task attributes through the setters below.
 */
package com.taldavel.eb2.hybris.configtool.ant;

import com.taldavel.eb2.hybris.configtool.ParseException;
import com.taldavel.eb2.hybris.configtool.SerializeException;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.parser.ConfigParser;
import com.taldavel.eb2.hybris.configtool.parser.impl.PropertiesParser;
import com.taldavel.eb2.hybris.configtool.serializer.impl.PropertiesSerializer;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class ConfigToolTask extends Task {

		private File configFile;
		private File targetDir;
		
		public void execute() throws BuildException {
			log("config file: " + getConfigFile(), Project.MSG_INFO);
			log("target dir:  " + getTargetDir(), Project.MSG_INFO);
			
			// setup parser and serializer
			ConfigParser parser = new PropertiesParser(getConfigFile());
			PropertiesSerializer serializer = new PropertiesSerializer(getTargetDir());
			
			// load configuration
			ProjectConfig projectConfig = null;

			try {
				// Serialization runs only after a successful parse.
				projectConfig = parser.parse();
				
				// serialize hierarchy
				serializer.serialize(projectConfig);

				log("done");
				
			}
			catch (ParseException ex) {
				log("Failed to parse file: " + configFile, ex, Project.MSG_ERR);
			}
			catch (SerializeException ex) {
				log("Failed to serialize configuration", ex, Project.MSG_ERR);
			}
		}

		public File getConfigFile() {
			return configFile;
		}

		public void setConfigFile(File configFile) {
			this.configFile = configFile;
		}

		public File getTargetDir() {
			return targetDir;
		}

		public void setTargetDir(File targetDir) {
			this.targetDir = targetDir;
		}
	}
