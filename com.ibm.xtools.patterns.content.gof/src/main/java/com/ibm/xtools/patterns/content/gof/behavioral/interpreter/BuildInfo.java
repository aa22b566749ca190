package com.ibm.xtools.patterns.content.gof.behavioral.interpreter;

/**
 * Holder for the copyright info.
 */
public class BuildInfo {
	/**
	 * Held as a string constant; the NON-NLS marker keeps it out of translation.
	 */
	public static final String copyright = "Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.patterns.content.gof.behavioral.interpreter\n(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$
}
