// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A figure: bounds, children, a layout manager, a border; nothing is painted.
 */
public interface IFigure {

	/** Adds a child at the end. */
	void add(IFigure figure);

	/** Adds a child at the index (-1: at the end). */
	void add(IFigure figure, int index);

	/** Removes a child. */
	void remove(IFigure figure);

	/** @return the children */
	List getChildren();

	/** @return the parent, or null */
	IFigure getParent();

	/** Sets the parent (called by add and remove). */
	void setParent(IFigure parent);

	/** @return the bounds */
	Rectangle getBounds();

	/** Sets the bounds. */
	void setBounds(Rectangle bounds);

	/** @return the size */
	Dimension getSize();

	/** Sets the size. */
	void setSize(int width, int height);

	/** @return the preferred size */
	Dimension getPreferredSize();

	/** @return the preferred size for the hints */
	Dimension getPreferredSize(int wHint, int hHint);

	/** Sets the preferred size. */
	void setPreferredSize(Dimension size);

	/** @return the layout manager */
	LayoutManager getLayoutManager();

	/** Sets the layout manager. */
	void setLayoutManager(LayoutManager manager);

	/** @return the border */
	Border getBorder();

	/** Sets the border. */
	void setBorder(Border border);

	/** @return whether the figure is shown */
	boolean isVisible();

	/** Shows or hides the figure. */
	void setVisible(boolean visible);

	/** @return whether the figure fills its background */
	boolean isOpaque();

	/** Sets whether the figure fills its background. */
	void setOpaque(boolean opaque);

	/** Lays out the children with the layout manager. */
	void validate();
}
