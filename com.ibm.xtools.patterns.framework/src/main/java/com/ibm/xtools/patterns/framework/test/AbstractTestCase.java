package com.ibm.xtools.patterns.framework.test;

import junit.framework.TestCase;

import org.eclipse.core.runtime.Plugin;

/**
 * The base of a pattern library's content tests: it names the pattern under test and the plug-in
 * that holds the test projects.
 */
public abstract class AbstractTestCase extends TestCase {

	/**
	 * Default Constructor
	 */
	public AbstractTestCase() {
		super();
	}

	/**
	 * @param name
	 *            the name of the test method to run
	 */
	public AbstractTestCase(String name) {
		super(name);
	}

	/**
	 * @return the id of the pattern under test
	 */
	public abstract String getPatternId();

	/**
	 * @return the version of the pattern under test
	 */
	public abstract String getPatternVersion();

	/**
	 * @return the plug-in whose folder TestProjects holds the test projects
	 */
	public abstract Plugin getTestPlugin();
}
