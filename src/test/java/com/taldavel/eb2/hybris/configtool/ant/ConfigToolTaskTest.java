/*
 * Runs the Ant task directly, outside a build file, and checks that it writes the local.properties
 * files for a host and for an environment.
 */
package com.taldavel.eb2.hybris.configtool.ant;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigToolTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesThePropertiesFiles() throws Exception {
		Project project = new Project();
		// The task needs a project as Ant would supply it; init loads Ant's default definitions.
		project.init();
		ConfigToolTask task = new ConfigToolTask();
		task.setProject(project);
		task.setConfigFile(new File("example/config.csv"));
		task.setTargetDir(tmp.getRoot());

		task.execute();

		assertTrue(new File(tmp.getRoot(), "dev/hosts/dev-app1/hybris/config/local.properties").isFile());
		assertTrue(new File(tmp.getRoot(), "prod/env/hybris/config/local.properties").isFile());
	}
}
