// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.requests;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * A request to refresh the connectors of views.
 */
public class RefreshConnectorsRequest extends Request {

	private final List viewAdapters;

	/** Creates the request. */
	public RefreshConnectorsRequest(List viewAdapters) {
		super("refresh_connectors"); //$NON-NLS-1$
		this.viewAdapters = viewAdapters;
	}

	/** @return the views */
	public List getViewAdapters() {
		return viewAdapters;
	}
}
