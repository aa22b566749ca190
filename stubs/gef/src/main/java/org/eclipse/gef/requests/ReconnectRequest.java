// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.requests;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * A request to give a connection another source or target (the new end is the edit part the
 * request is sent to).
 */
public class ReconnectRequest extends Request {

	private EditPart connection;

	/**
	 * Creates the request of the type, {@link org.eclipse.gef.RequestConstants#REQ_RECONNECT_SOURCE} or
	 * {@link org.eclipse.gef.RequestConstants#REQ_RECONNECT_TARGET}.
	 */
	public ReconnectRequest(Object type) {
		super(type);
	}

	/**
	 * @return the edit part of the connection
	 */
	public EditPart getConnectionEditPart() {
		return connection;
	}

	/**
	 * Sets the edit part of the connection.
	 */
	public void setConnectionEditPart(EditPart part) {
		connection = part;
	}
}
