// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;

/**
 * Sets the properties of the host's view.
 */
public class PropertyHandlerEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof ChangePropertyValueRequest) {
			ChangePropertyValueRequest r = (ChangePropertyValueRequest) request;
			return new EtoolsProxyCommand(new SetPropertyCommand(((IGraphicalEditPart) getHost()).getView(),
				r.getPropertyID(), r.getPropertyName(), r.getValue()));
		}
		return null;
	}
}
