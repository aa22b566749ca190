// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;

/**
 * Answers drops of objects on a compartment.
 */
public class GatedShapeCompartmentDragDropEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		return request instanceof DropObjectsRequest ? getDropObjectsCommand((DropObjectsRequest) request) : null;
	}

	/** @return the command of the drop */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		return null;
	}
}
