/*
 * Handles only move requests whose type is MoveActivityNodeCommand.MOVE. For each moved part that
 * is a direct child of the host and is not a parameter node, it builds two property commands.
 * These set the view's X and Y to the figure's current bounds plus the move delta. All of these
 * commands go into one compound command.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.uml.diagrams.activity.internal.commands.MoveActivityNodeCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;

import java.util.Iterator;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.ActivityParameterNode;

/**
 * Moves the shapes of a partition or compartment; a parameter node stays on its frame's border,
 * so it is not moved by its partition.
 */
public class ActivityParameterLayoutEditPolicy
	extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		// Any other request returns null, so other policies on the host can answer it.
		if (!(request instanceof ChangeBoundsRequest) || !MoveActivityNodeCommand.MOVE.equals(request.getType())) {
			return null;
		}
		ChangeBoundsRequest move = (ChangeBoundsRequest) request;
		CompoundCommand cc = new CompoundCommand();
		for (Iterator i = move.getEditParts().iterator(); i.hasNext();) {
			IGraphicalEditPart part = (IGraphicalEditPart) i.next();
			// Parts that belong to other containers are left to their own containers. Parameter
			// nodes are skipped so they stay where they are on the border.
			if (part.getParent() != getHost() || part.resolveSemanticElement() instanceof ActivityParameterNode) {
				continue;
			}
			// A figure at x=40, y=20 moved by a delta of (15, -5) gets X=55 and Y=15.
			org.eclipse.draw2d.geometry.Rectangle r = part.getFigure().getBounds();
			cc.add(new EtoolsProxyCommand(new SetPropertyCommand(part.getView(), Properties.ID_POSITIONX, "Move", //$NON-NLS-1$
				Integer.valueOf(r.x + move.getMoveDelta().x))));
			cc.add(new EtoolsProxyCommand(new SetPropertyCommand(part.getView(), Properties.ID_POSITIONY, "Move", //$NON-NLS-1$
				Integer.valueOf(r.y + move.getMoveDelta().y))));
		}
		// Returns null rather than an empty compound when every part was skipped, so the request
		// is treated as not handled here.
		return cc.isEmpty() ? null : cc;
	}
}
