// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;

/**
 * The controller of a model object in a viewer.
 */
public interface EditPart extends IAdaptable {

	/** @return the model */
	Object getModel();

	/** @return the parent, or null */
	EditPart getParent();

	/** Sets the parent. */
	void setParent(EditPart parent);

	/** @return the children */
	List getChildren();

	/** @return the viewer */
	EditPartViewer getViewer();

	/** @return the command of the policies for the request, or null */
	Command getCommand(Request request);

	/** @return the edit part that takes the request */
	EditPart getTargetEditPart(Request request);

	/** @return the policy of the role, or null */
	EditPolicy getEditPolicy(Object role);

	/** Installs the policy under the role (null removes it). */
	void installEditPolicy(Object role, EditPolicy policy);

	/** @return whether active */
	boolean isActive();

	/** Activates the edit part, its policies and children. */
	void activate();

	/** Deactivates it. */
	void deactivate();

	/** Brings the children and visuals up to date with the model. */
	void refresh();
}
