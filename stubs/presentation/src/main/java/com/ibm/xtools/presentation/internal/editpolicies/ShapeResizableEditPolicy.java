// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;

/**
 * Resizes the host's view.
 */
public class ShapeResizableEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		return request instanceof ChangeBoundsRequest ? getResizeCommand((ChangeBoundsRequest) request) : null;
	}

	/** @return the command that sets the new size */
	protected Command getResizeCommand(ChangeBoundsRequest request) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		org.eclipse.draw2d.geometry.Dimension size = host.getFigure().getSize().expand(request.getSizeDelta().width,
			request.getSizeDelta().height);
		Command c = new EtoolsProxyCommand(new SetPropertyCommand(host.getView(), Properties.ID_EXTENTX, "Resize", //$NON-NLS-1$
			Integer.valueOf(size.width)));
		return c.chain(new EtoolsProxyCommand(new SetPropertyCommand(host.getView(), Properties.ID_EXTENTY, "Resize", //$NON-NLS-1$
			Integer.valueOf(size.height))));
	}
}
