// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Stacks the children one under the other (vertical) or side by side.
 */
public class ToolbarLayout implements LayoutManager {

	/** Minor alignments. */
	public static final int ALIGN_TOPLEFT = 0, ALIGN_CENTER = 1, ALIGN_BOTTOMRIGHT = 2;

	private boolean vertical = true;

	private boolean stretchMinor;

	private int minorAlignment = ALIGN_TOPLEFT;

	/**
	 * Creates a vertical layout.
	 */
	public ToolbarLayout() {
		super();
	}

	/**
	 * Sets the direction.
	 */
	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * Stretches the children across.
	 */
	public void setStretchMinorAxis(boolean stretch) {
		stretchMinor = stretch;
	}

	/**
	 * Sets the alignment across.
	 */
	public void setMinorAlignment(int alignment) {
		minorAlignment = alignment;
	}

	/**
	 * @return the alignment across
	 */
	public int getMinorAlignment() {
		return minorAlignment;
	}

	public void layout(IFigure container) {
		Rectangle area = container.getBounds();
		int offset = 0;
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			if (!child.isVisible()) {
				continue;
			}
			Dimension size = child.getPreferredSize();
			if (vertical) {
				child.setBounds(new Rectangle(area.x, area.y + offset, stretchMinor ? area.width : size.width, size.height));
				offset += size.height;
			} else {
				child.setBounds(new Rectangle(area.x + offset, area.y, size.width, stretchMinor ? area.height : size.height));
				offset += size.width;
			}
		}
	}
}
