package com.ibm.xtools.patterns.framework.test;

/**
 * Opens and completes the write access that changing the test model needs; a test suite gives
 * its own to the setup.
 */
public abstract class AbstractTestUtil {

	/**
	 * Starts write access to the models.
	 */
	public abstract void startWrite();

	/**
	 * Completes the write access started.
	 */
	public abstract void completeWrite();
}
