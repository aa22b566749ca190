package com.ibm.xtools.patterns.content.gof.behavioral.command;

public class BuildInfo {
	public static final String copyright = 
		"Example Vendor Confidential\n" + //$NON-NLS-1$
		"OCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.patterns.content.gof.behavioral.command\n" + //$NON-NLS-1$
		"(c) Copyright Example Vendor 2003,2004."; //$NON-NLS-1$
}
