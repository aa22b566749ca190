// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.requests;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * A request to arrange views.
 */
public class ArrangeRequest extends Request {

	private List viewAdapters;

	/** Creates the request of the type. */
	public ArrangeRequest(String type) {
		super(type);
	}

	/** Sets the views (or their edit parts) to arrange. */
	public void setViewAdaptersToArrange(List viewAdapters) {
		this.viewAdapters = viewAdapters;
	}

	/** @return the views to arrange */
	public List getViewAdaptersToArrange() {
		return viewAdapters;
	}
}
