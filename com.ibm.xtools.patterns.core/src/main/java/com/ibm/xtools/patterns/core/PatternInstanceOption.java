package com.ibm.xtools.patterns.core;

/**
 * Options given when a pattern instance is created.
 */
public final class PatternInstanceOption {

	/**
	 * The instance records its trace (the "PatternTraceInstance" annotation on its bound element).
	 */
	public static final PatternInstanceOption EnableTrace = new PatternInstanceOption("EnableTrace"); //$NON-NLS-1$

	/**
	 * The instance records no trace.
	 */
	public static final PatternInstanceOption DisableTrace = new PatternInstanceOption("DisableTrace"); //$NON-NLS-1$

	private final String name;

	private PatternInstanceOption(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the option
	 */
	public String toString() {
		return name;
	}
}
