package com.ibm.xtools.ras.profile.defauld.patterns;

import com.ibm.xtools.ras.profile.defauld.ModelRules;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of the pattern profile model that its pages and providers rest on.
 */
public class PatternModelRulesTest
{
	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
	}

	/**
	 * Each feature read and written reflectively, by its id, is the one that the typed accessor of
	 * its name reads, the default profile's features first; the package is the one that the
	 * plugin.xml registers for its namespace.
	 */
	@Test
	void featureIdsMatchTheTypedAccessors()
		throws Exception
	{
		ModelRules.assertFeatureIdsMatchTheTypedAccessors(DefaultpatternprofilePackage.eINSTANCE);
	}
}
