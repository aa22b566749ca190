// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Gives every child the bounds of the container.
 */
public class StackLayout implements LayoutManager {

	public void layout(IFigure container) {
		Rectangle r = container.getBounds();
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			((IFigure) i.next()).setBounds(r.getCopy());
		}
	}
}
