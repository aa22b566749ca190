// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.AddCommand;
import com.ibm.xtools.presentation.internal.commands.CreateViewCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.view.IContainerView;

/**
 * Creates views in the host, and moves views into it.
 */
public class CreationEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof CreateViewRequest && getHost().getModel() instanceof IContainerView) {
			return new CreateViewCommand((IContainerView) getHost().getModel(), (CreateViewRequest) request);
		}
		return null;
	}

	public EditPart getTargetEditPart(Request request) {
		return request instanceof CreateViewRequest ? getHost() : null;
	}

	/** @return whether moving the element's view into the context moves the element too */
	protected boolean shouldReparent(EObject element, EObject newContext) {
		return element != null && element.eContainer() != newContext;
	}

	/** @return the command that moves the view of the edit part into the host */
	protected ICommand getReparentCommand(IGraphicalEditPart gep) {
		return new AddCommand(((IGraphicalEditPart) getHost()).getView(), gep.getView());
	}
}
