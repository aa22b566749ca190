package com.ibm.xtools.patterns.content.gof.structural.adapter;

/**
 * The NON-NLS markers tell string externalization to skip these literals.
 */
public class BuildInfo
{
	/**
	 * Copyright string
	 */
	public static final String copyright = "Acme Confidential\nOCO Source Materials\n" + //$NON-NLS-1$
		"com.ibm.xtools.patterns.content.gof.structural.adapter\n" + //$NON-NLS-1$
		"(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$
}
