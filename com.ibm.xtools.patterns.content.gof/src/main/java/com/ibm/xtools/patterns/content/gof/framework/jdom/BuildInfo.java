package com.ibm.xtools.patterns.content.gof.framework.jdom;

/**
 * 	This class can be used to get the build information (copyright property)
 */

public class BuildInfo
{
	/**
	 * Holds the copyright notice
	 */
	public final static String copyright =
		
	  "Example Vendor Confidential\n"

	+ "OCO Source Materials\n"

	+ "com.ibm.xtools.patterns.content.gof.framework.jdom\n"

	+ "(c) Copyright Example Vendor 2003,2004.";
}
