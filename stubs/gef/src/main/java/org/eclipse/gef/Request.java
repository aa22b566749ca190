// Stands in for GEF's org.eclipse.gef.Request: a request of a type that edit parts answer with a command.
package org.eclipse.gef;

/**
 * A request of a type, handed to edit parts, which answer it with a command.
 */
public class Request {

	private Object type;

	/**
	 * Creates a request without a type.
	 */
	public Request() {
	}

	/**
	 * Creates a request of a type.
	 * @param type the type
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
	 * @param type the type
	 */
	public void setType(Object type) {
		this.type = type;
	}
}
