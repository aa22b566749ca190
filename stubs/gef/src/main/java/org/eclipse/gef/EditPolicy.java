// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef;

import org.eclipse.gef.commands.Command;

/**
 * A behaviour of an edit part, installed under a role.
 */
public interface EditPolicy {

	/** Roles. */
	String PRIMARY_DRAG_ROLE = "PrimaryDrag Policy", COMPONENT_ROLE = "ComponentEditPolicy", //$NON-NLS-1$ //$NON-NLS-2$
		LAYOUT_ROLE = "LayoutEditPolicy", CONTAINER_ROLE = "ContainerEditPolicy"; //$NON-NLS-1$ //$NON-NLS-2$

	/** @return the edit part */
	EditPart getHost();

	/** Sets the edit part. */
	void setHost(EditPart host);

	/** @return the command of the request, or null */
	Command getCommand(Request request);

	/** @return the edit part that takes the request, or null */
	EditPart getTargetEditPart(Request request);

	/** @return whether the policy answers the request */
	boolean understandsRequest(Request request);

	/** Starts the policy. */
	void activate();

	/** Stops the policy. */
	void deactivate();
}
