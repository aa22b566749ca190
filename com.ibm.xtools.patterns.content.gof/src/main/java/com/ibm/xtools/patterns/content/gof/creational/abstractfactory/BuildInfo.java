package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

/**
 * Build information for this bundle.
 */
public class BuildInfo {

	/** Copyright notice. */
	public static final String copyright =
		"Example Confidential\nOCO Source Materials\n"	//$NON-NLS-1$
		+ "com.ibm.xtools.patterns.content.gof.creational.abstractfactory\n"	//$NON-NLS-1$
		+ "(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
