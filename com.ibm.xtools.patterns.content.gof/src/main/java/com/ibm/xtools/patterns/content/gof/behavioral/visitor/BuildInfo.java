package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

/**
 * Holds the copyright notice of the visitor pattern package.
 */
public class BuildInfo 
{
	/**
	 * Compile-time constant, so the text is inlined into any class that reads it.
	 */
	public final static String copyright =
		"Example Vendor Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.patterns.content.gof.behavioral.visitor\n" + //$NON-NLS-1$
		"(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$
}
