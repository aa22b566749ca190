package com.ibm.xtools.patterns.content.gof.creational.factorymethod;

/**
 * Holds only a constant string and has no behavior.
 */
public class BuildInfo {
	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.patterns.content.gof.creational.factorymethod\n(c) Copyright IBM Corp. 2003,2004.";
}
