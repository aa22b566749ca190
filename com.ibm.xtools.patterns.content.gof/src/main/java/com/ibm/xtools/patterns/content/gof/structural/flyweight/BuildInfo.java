package com.ibm.xtools.patterns.content.gof.structural.flyweight;

/**
 * Holds only a notice string as a public constant, so it ships inside the compiled class.
 */
public class BuildInfo {

	public static final String copyright = "Example Confidential\nOCO Source Materials\ncom.ibm.xtools.patterns.content.gof.structural.flyweight\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$

}
