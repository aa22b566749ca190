// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * A policy that answers nothing until a subclass does.
 */
public abstract class AbstractEditPolicy implements EditPolicy {

	private EditPart host;

	public EditPart getHost() {
		return host;
	}

	public void setHost(EditPart host) {
		this.host = host;
	}

	public Command getCommand(Request request) {
		return null;
	}

	public EditPart getTargetEditPart(Request request) {
		return null;
	}

	public boolean understandsRequest(Request request) {
		return false;
	}

	public void activate() {
		// nothing to start
	}

	public void deactivate() {
		// nothing to stop
	}
}
