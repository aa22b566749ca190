package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * The action bar of the "Add UML" actions over a shape; whether the actions add into the host
 * (a partition) or beside it.
 */
public class AddUMLActionBarEditPolicy
	extends AbstractEditPolicy {

	private final boolean addIntoHost;

	/**
	 * Creates the policy.
	 */
	public AddUMLActionBarEditPolicy(boolean addIntoHost) {
		super();
		this.addIntoHost = addIntoHost;
	}

	/**
	 * @return whether the actions add into the host
	 */
	public boolean isAddIntoHost() {
		return addIntoHost;
	}
}
