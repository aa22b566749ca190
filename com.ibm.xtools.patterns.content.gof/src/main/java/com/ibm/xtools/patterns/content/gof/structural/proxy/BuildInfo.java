package com.ibm.xtools.patterns.content.gof.structural.proxy;

public class BuildInfo {

	/**
	 * The copyright blurb.
	 */
	public static final String copyright = "Example Vendor Confidential\nOCO Source Materials\ncom.ibm.xtools.patterns.content.gof.structural.proxy\n(c) Copyright Example Vendor Corp. 2003,2004."; //$NON-NLS-1$
}
