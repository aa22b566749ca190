// Stands in for the host's common core string constants.
package com.ibm.xtools.common.core.internal.util;

/**
 * Strings used throughout the tool.
 */
public final class StringStatics {

	/** The line separator of the platform. */
	public static final String PLATFORM_NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

	/** The separator of the segments of a workspace path. */
	public static final String PATH_SEPARATOR = "/"; //$NON-NLS-1$

	private StringStatics() {
		super();
	}
}
