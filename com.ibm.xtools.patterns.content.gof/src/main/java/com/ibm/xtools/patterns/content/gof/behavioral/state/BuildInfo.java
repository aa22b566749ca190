package com.ibm.xtools.patterns.content.gof.behavioral.state;

/**
 * Build information for the current plugin.
 */
public class BuildInfo
{
	/**
	 * The copyright setting
	 */
	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.patterns.content." + "gof.behavioral.state\n(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$
}
