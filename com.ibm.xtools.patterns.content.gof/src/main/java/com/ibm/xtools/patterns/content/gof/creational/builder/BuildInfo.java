package com.ibm.xtools.patterns.content.gof.creational.builder;

/**
 * Defines properties/constants associated with the contributing
 * project's "build".
 * 
 */
public class BuildInfo
{
	/**
	 * The copyright for this project.
	 */
	public final static String copyright =
		"Example Corp Confidential" + //$NON-NLS-1$
			"\nOCO Source Materials" + //$NON-NLS-1$
			"\ncom.ibm.xtools.patterns.content.gof.creational.builder" + //$NON-NLS-1$
			"\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
