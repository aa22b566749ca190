package com.ibm.xtools.patterns.content.gof.behavioral.memento;

public class BuildInfo {

	/**
	 * Being static and final, it can be read without an instance and never reassigned.
	 */
	public final static String copyright =
		"Acme Confidential"
			+ "\nOCO Source Materials"
			+ "\ncom.ibm.xtools.patterns.content.gof.behavioral.memento" //$NON-NLS-1$
			+ "\n(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$
}
