/*
 * Merges a properties file for one node into the CSV configuration, then parses the CSV back to
 * see what changed and what stayed; also checks that a CSV is created when none exists.
 */
package com.taldavel.eb2.hybris.configtool;

import static org.junit.Assert.assertEquals;

import com.taldavel.eb2.hybris.configtool.config.NodeConfig;
import com.taldavel.eb2.hybris.configtool.config.ProjectConfig;
import com.taldavel.eb2.hybris.configtool.parser.impl.PropertiesParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesLoadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mergesNodeAndKeepsTheRestOfTheCsv() throws Exception {
		File csv = new File(tmp.getRoot(), "config.csv");
		// Works on a copy so the shared example CSV is never modified.
		Files.copy(new File("example/config.csv").toPath(), csv.toPath());
		File properties = tmp.newFile("prod.properties");
		// In the file new.a reads c\\d, which Properties turns into c\d; new.b carries the CSV
		// separator ; inside its value.
		Files.write(properties.toPath(), Arrays.asList("tomcat.http.port=8080", "new.b=a;b", "new.a=c\\\\d"));

		new PropertiesLoad().load(properties, csv, "prod");
		// Loading the same file twice makes the assertions also cover a repeated load.
		new PropertiesLoad().load(properties, csv, "prod");

		ProjectConfig config = new PropertiesParser(csv).parse();
		NodeConfig prod = config.getNode("prod");
		assertEquals("8080", prod.getValue("tomcat.http.port").getString());
		assertEquals("web", config.getProperty("tomcat.http.port").getSection().getName());
		assertEquals("Pr0d!pass", prod.getValue("db.password").getString());
		assertEquals("a;b", prod.getValue("new.b").getString());
		assertEquals("c\\d", prod.getValue("new.a").getString());
		// Keys not yet in the CSV go to the undefined section, with new.b first because it comes
		// first in the file.
		assertEquals("new.b", config.getSection("undefined").getProperties().get(0).getName());
		assertEquals("dev", config.getNode("dev-app1").getParent().getId());
		assertEquals("secret", config.getNode("dev-app1").getValue("db.password").getString());
	}

	@Test
	public void createsMissingCsvWithNodeAsEnv() throws Exception {
		File csv = new File(tmp.getRoot(), "new.csv");
		File properties = tmp.newFile("dev.properties");
		Files.write(properties.toPath(), Arrays.asList("a=1"));

		new PropertiesLoad().load(properties, csv, "dev");

		assertEquals(Arrays.asList("$NODE;;dev", "$TYPE;;$ENV", "$PARENT;;", "$SECTION:undefined;a;1"),
				Files.readAllLines(csv.toPath()));
	}
}
