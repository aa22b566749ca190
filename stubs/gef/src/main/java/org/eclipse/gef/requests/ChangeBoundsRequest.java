// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/**
 * A request to move or resize edit parts.
 */
public class ChangeBoundsRequest extends Request {

	private List editParts = new ArrayList();

	private Dimension sizeDelta = new Dimension();

	private Point moveDelta = new Point(0, 0);

	/**
	 * Creates the request of the type.
	 */
	public ChangeBoundsRequest(Object type) {
		super(type);
	}

	/**
	 * @return the edit parts moved or resized
	 */
	public List getEditParts() {
		return editParts;
	}

	/**
	 * Sets the edit parts moved or resized.
	 */
	public void setEditParts(List editParts) {
		this.editParts = editParts;
	}

	/**
	 * @return the change of size
	 */
	public Dimension getSizeDelta() {
		return sizeDelta;
	}

	/**
	 * Sets the change of size.
	 */
	public void setSizeDelta(Dimension delta) {
		sizeDelta = delta;
	}

	/**
	 * @return the move
	 */
	public Point getMoveDelta() {
		return moveDelta;
	}

	/**
	 * Sets the move.
	 */
	public void setMoveDelta(Point delta) {
		moveDelta = delta;
	}
}
