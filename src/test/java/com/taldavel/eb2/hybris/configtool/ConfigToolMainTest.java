/*
 * Runs the generator end to end: one test writes the example CSV into a temporary folder and reads
 * back each node's local.properties, the other feeds small malformed CSV files and checks the
 * exact ParseException messages.
 */
package com.taldavel.eb2.hybris.configtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.taldavel.eb2.hybris.configtool.utils.PropertiesUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigToolMainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesOnePropertiesFilePerNodeWithInheritanceAndIgnore() throws Exception {
		File out = tmp.newFolder("out");
		// The example CSV is resolved against the working directory, so the test must run from the
		// project root.
		new ConfigToolMain().configtool(new File("example/config.csv"), out);

		Properties dev = PropertiesUtils.load(new File(out, "dev/env/hybris/config/local.properties"));
		assertEquals("jdbc:mysql://localhost/shop", dev.getProperty("db.url"));
		assertEquals("true", dev.getProperty("build.development.mode"));

		// A host's file is written under its environment's folder, in hosts/<host>.
		Properties host = PropertiesUtils.load(new File(out, "dev/hosts/dev-app1/hybris/config/local.properties"));
		assertEquals("secret", host.getProperty("db.password"));
		assertEquals("9011", host.getProperty("tomcat.http.port"));

		Properties prod = PropertiesUtils.load(new File(out, "prod/env/hybris/config/local.properties"));
		assertEquals("Pr0d!pass", prod.getProperty("db.password"));
		assertNull(prod.getProperty("mail.smtp.server"));

		// Nothing at all may be written under common.
		assertFalse(new File(out, "common").exists());
	}

	@Test
	public void rejectsHeaderRowOutOfPlaceAndRowWiderThanNodes() throws Exception {
		File csv = tmp.newFile("bad.csv");
		// The second header row is $PARENT where $TYPE is expected, so parsing stops at the header
		// check.
		Files.write(csv.toPath(), Arrays.asList("$NODE;;dev", "$PARENT;;", "$TYPE;;$ENV"));
		try {
			new ConfigToolMain().configtool(csv, tmp.newFolder("out"));
			fail();
		}
		catch (ParseException ex) {
			assertEquals("The second line must contain the node name: $TYPE", ex.getMessage());
		}

		// The headers are now in order, but the section row has more cells than the $NODE row has
		// columns, so the error moves to a numbered data line.
		Files.write(csv.toPath(), Arrays.asList("$NODE;;dev", "$TYPE;;$ENV", "$PARENT;;", "$SECTION:db;db.url;x;"));
		try {
			new ConfigToolMain().configtool(csv, tmp.newFolder("out2"));
			fail();
		}
		catch (ParseException ex) {
			assertEquals("Errror while reading file: " + csv + "; line 3", ex.getMessage());
		}
	}
}
