/*
 * Checks that the properties diff sorts keys into left-only, right-only and changed groups, and
 * that an unreadable file comes out as a ParseException.
 */
package com.taldavel.eb2.hybris.configtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesDiffTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void groupsLeftOnlyRightOnlyAndDifferent() throws Exception {
		File left = tmp.newFile("left.properties");
		File right = tmp.newFile("right.properties");
		Files.write(left.toPath(), Arrays.asList("a=1", "same=x", "changed=old"));
		Files.write(right.toPath(), Arrays.asList("b=2", "same=x", "changed=new"));

		// same=x has equal values on both sides, so it must appear in none of the three groups.
		DiffResult result = new PropertiesDiff().diff(left, right);

		assertEquals("{a=1}", result.getLeftOnly().toString());
		assertEquals("{b=2}", result.getRightOnly().toString());
		assertEquals(1, result.getDiff().size());
		ValuePair pair = (ValuePair) result.getDiff().get("changed");
		assertEquals("old", pair.getLeft());
		assertEquals("new", pair.getRight());
	}

	@Test
	public void missingFileFailsToLoad() throws Exception {
		// Only the right file is missing; the empty left file loads fine, so the message must name
		// the right path.
		File missing = new File(tmp.getRoot(), "missing.properties");
		try {
			new PropertiesDiff().diff(tmp.newFile("left.properties"), missing);
			fail();
		}
		catch (ParseException ex) {
			assertEquals("Failed to load " + missing, ex.getMessage());
		}
	}
}
