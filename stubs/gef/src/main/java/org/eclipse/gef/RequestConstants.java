// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef;

/**
 * The request types.
 */
public interface RequestConstants {

	/** Types. */
	String REQ_CREATE = "create child", REQ_ADD = "add children", REQ_MOVE = "move", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		REQ_RESIZE = "resize", REQ_DELETE = "delete", REQ_OPEN = "open", REQ_DROP = "drop"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** Types of the reconnect requests. */
	String REQ_RECONNECT_SOURCE = "Reconnection source", REQ_RECONNECT_TARGET = "Reconnection target"; //$NON-NLS-1$ //$NON-NLS-2$
}
