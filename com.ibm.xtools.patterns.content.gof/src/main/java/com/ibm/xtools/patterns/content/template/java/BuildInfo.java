package com.ibm.xtools.patterns.content.template.java;

public class BuildInfo {

	/**
	 * Public constant holding the notice text; the NON-NLS markers keep these literals out of
	 * translation.
	 */
	public static final String copyright = "Examplesoft Confidential\nOCO Source Materials\n" //$NON-NLS-1$ 
			+ "com.ibm.xtools.patterns.content.template.java\n" + "(c) Copyright Examplesoft Inc. 2003,2004."; //$NON-NLS-1$ //$NON-NLS-2$

}
