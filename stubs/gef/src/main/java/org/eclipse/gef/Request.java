// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef;

/**
 * A request to an edit part, known by its type.
 */
public class Request {

	private Object type;

	/**
	 * Creates a request with no type.
	 */
	public Request() {
		super();
	}

	/**
	 * Creates a request of the type.
	 */
	public Request(Object type) {
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public Object getType() {
		return type;
	}

	/**
	 * Sets the type.
	 */
	public void setType(Object type) {
		this.type = type;
	}
}
