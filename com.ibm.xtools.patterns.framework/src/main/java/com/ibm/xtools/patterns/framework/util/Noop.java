package com.ibm.xtools.patterns.framework.util;

/**
 * Marks a place where nothing is to be done on purpose, such as a failure that only means "no
 * value".
 */
public final class Noop {

	private Noop() {
	}

	/**
	 * Does nothing.
	 */
	public static void noop() {
		// nothing to do
	}
}
