package com.ibm.xtools.patterns.content.gof.structural.facade;

/**
 * Properties of this plugin build.
 */
public class BuildInfo {

	/**
	 * Statement of copyright obligations
	 */
	public final static String copyright = "Example Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.patterns.content.gof.structural.facade\n" + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
