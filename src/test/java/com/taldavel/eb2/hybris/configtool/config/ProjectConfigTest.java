/*
 * Re-adding a property to its own section returns the same object; naming another section must
 * throw HierarchyException.
 */
package com.taldavel.eb2.hybris.configtool.config;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ProjectConfigTest {

	@Test(expected = HierarchyException.class)
	public void propertyStaysInItsFirstSection() {
		ProjectConfig config = new ProjectConfig();
		ConfigProperty property = config.addProperty("db.url", "database");
		assertSame(property, config.addProperty("db.url", "database"));
		config.addProperty("db.url", "web");
	}
}
