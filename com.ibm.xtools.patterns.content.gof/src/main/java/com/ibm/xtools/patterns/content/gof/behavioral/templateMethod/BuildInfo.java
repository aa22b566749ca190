package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

public class BuildInfo
{

	/**
	 * Compile-time constant string; javac inlines it into classes that reference it.
	 */
	public static final String copyright = "Example Corp Confidential" + "\n" +
	"OCO Source Materials" + "\n" +
	"com.ibm.xtools.patterns.content.gof.behavioral.templateMethod" + "\n" +
	"(c) Copyright Example Corp. 2003,2004.";

}
