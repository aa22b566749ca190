/*
 * Starts the authoring plug-in once, then asks the provider and extension templates for the
 * plug-ins they require, for the target version "3.4". The ids come back in order, and the test
 * checks that no reference carries a version or a match rule.
 */
package com.ibm.xtools.transform.ui.authoring.internal.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.pde.core.plugin.IPluginReference;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Templates: the plug-ins that a new transformation plug-in and a
 * transformation extension require, which PDE adds to the plug-in's manifest.
 */
public class TemplateDependenciesTest {

	@BeforeAll
	static void start() throws Exception {
		// Runs once for the class, before any test creates a template.
		PluginStarter.start(new AuthoringPlugin(), "com.ibm.xtools.transform.ui.authoring"); //$NON-NLS-1$
	}

	/**
	 * Keeps the ids in array order, so an empty array gives an empty list. The test fails on any
	 * reference that has a version or a match rule other than NONE.
	 */
	static List ids(IPluginReference[] references) {
		String[] ids = new String[references.length];
		for (int i = 0; i < references.length; i++) {
			ids[i] = references[i].getId();
			assertNull(references[i].getVersion());
			assertEquals(IPluginReference.NONE, references[i].getMatch());
		}
		return Arrays.asList(ids);
	}

	@Test
	void providerAndExtensionRequireTheTransformCore() {
		// List.equals compares in order, so the two templates give the same three ids but in
		// different orders; swapping the two xtools ids in either expected list fails the test.
		assertEquals(List.of("org.eclipse.ui", "com.ibm.xtools.common.core", "com.ibm.xtools.transform.core"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ids(new TransformationProviderTemplate().getDependencies("3.4"))); //$NON-NLS-1$
		assertEquals(List.of("org.eclipse.ui", "com.ibm.xtools.transform.core", "com.ibm.xtools.common.core"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ids(new TransformationExtensionTemplate().getDependencies("3.4"))); //$NON-NLS-1$
	}
}
