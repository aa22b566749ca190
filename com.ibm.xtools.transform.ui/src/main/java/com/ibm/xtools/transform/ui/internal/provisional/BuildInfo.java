package com.ibm.xtools.transform.ui.internal.provisional;

/**
 * This class holds the build information for the component.
 */
public class BuildInfo
{

	/**
	 * Copyright 
	 */
	public final static String copyright = 
	    "Acme Confidential\n"+ //$NON-NLS-1$
	    "OCO Source Materials\n"+ //$NON-NLS-1$
	    "com.ibm.xtools.transform.ui.internal.provisional\n"+ //$NON-NLS-1$
	    "(c) Copyright Acme Inc. 2003,2004."; //$NON-NLS-1$
}
