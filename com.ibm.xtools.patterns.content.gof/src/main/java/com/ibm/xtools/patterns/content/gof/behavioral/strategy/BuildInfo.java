package com.ibm.xtools.patterns.content.gof.behavioral.strategy;

public class BuildInfo {
	/**
	 * The literals are joined with newlines into one compile-time constant, which the compiler
	 * inlines into any class that reads it.
	 */
	public static final String copyright = "IBM Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.patterns.content.gof.behavioral.strategy\n" + //$NON-NLS-1$
			"(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$

}
