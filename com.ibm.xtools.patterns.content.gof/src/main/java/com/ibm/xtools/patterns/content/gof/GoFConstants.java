package com.ibm.xtools.patterns.content.gof;

/**
 * The constants that every GoF pattern shares.
 */
public interface GoFConstants {

	/** The version of the GoF patterns that give none of their own. */
	static final String DEFAULT_VERSION = "1.0"; //$NON-NLS-1$
}
