// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.requests;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/**
 * A request to drop objects on an edit part.
 */
public class DropObjectsRequest extends Request {

	private List objects;

	private Point location;

	private Object result;

	/** Creates the request. */
	public DropObjectsRequest() {
		super("drop_objects"); //$NON-NLS-1$
	}

	/** @return the objects */
	public List getObjects() {
		return objects;
	}

	/** Sets the objects. */
	public void setObjects(List objects) {
		this.objects = objects;
	}

	/** @return the location */
	public Point getLocation() {
		return location;
	}

	/** Sets the location. */
	public void setLocation(Point location) {
		this.location = location;
	}

	/** Records the result. */
	public void setResult(Object result) {
		this.result = result;
	}

	/** @return the result */
	public Object getResult() {
		return result;
	}
}
