// Stands in for the host's model services layer (com.ibm.xtools.emf.msl).
package com.ibm.xtools.emf.msl.internal;

/**
 * The state of a model element: attached to a resource or detached.
 */
public final class MObjectState {

	/** In a resource. */
	public static final MObjectState ATTACHED = new MObjectState("Attached"); //$NON-NLS-1$

	/** In no resource. */
	public static final MObjectState DETACHED = new MObjectState("Detached"); //$NON-NLS-1$

	private final String name;

	private MObjectState(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
