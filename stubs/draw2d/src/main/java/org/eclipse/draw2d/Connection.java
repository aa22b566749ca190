// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * A figure that joins two anchors.
 */
public interface Connection extends IFigure {

	/** @return the source anchor */
	ConnectionAnchor getSourceAnchor();

	/** Sets the source anchor. */
	void setSourceAnchor(ConnectionAnchor anchor);

	/** @return the target anchor */
	ConnectionAnchor getTargetAnchor();

	/** Sets the target anchor. */
	void setTargetAnchor(ConnectionAnchor anchor);
}
