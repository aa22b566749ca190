// Stands in for the host's presentation layout types.
package com.ibm.xtools.presentation.internal.services.layout;

/**
 * The kinds of diagram layout.
 */
public final class LayoutType {

	/** The default layout. */
	public static final String DEFAULT = "Default"; //$NON-NLS-1$

	/** The radial layout around one element. */
	public static final String RADIAL = "Radial"; //$NON-NLS-1$

	private LayoutType() {
		super();
	}
}
