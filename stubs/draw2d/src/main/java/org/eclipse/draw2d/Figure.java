// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A plain figure.
 */
public class Figure implements IFigure {

	private final List children = new ArrayList();

	private IFigure parent;

	private final Rectangle bounds = new Rectangle(0, 0, 64, 36);

	private Dimension preferredSize;

	private LayoutManager layoutManager;

	private Border border;

	private boolean visible = true;

	private boolean opaque;

	public void add(IFigure figure) {
		add(figure, -1);
	}

	public void add(IFigure figure, int index) {
		if (figure.getParent() != null) {
			figure.getParent().remove(figure);
		}
		// In this stub an index out of range appends the figure, where draw2d throws an
		// IndexOutOfBoundsException.
		if (index < 0 || index > children.size()) {
			children.add(figure);
		} else {
			children.add(index, figure);
		}
		figure.setParent(this);
	}

	public void remove(IFigure figure) {
		if (children.remove(figure)) {
			figure.setParent(null);
		}
	}

	public List getChildren() {
		// This stub gives a read-only view, where draw2d returns its live list of children.
		return Collections.unmodifiableList(children);
	}

	public IFigure getParent() {
		return parent;
	}

	public void setParent(IFigure parent) {
		this.parent = parent;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle r) {
		bounds.x = r.x;
		bounds.y = r.y;
		bounds.width = r.width;
		bounds.height = r.height;
	}

	public Dimension getSize() {
		return bounds.getSize();
	}

	public void setSize(int width, int height) {
		bounds.width = width;
		bounds.height = height;
	}

	public Dimension getPreferredSize() {
		return getPreferredSize(-1, -1);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		// Without a preferred size, this stub gives the current size, where draw2d first asks the
		// layout manager.
		return preferredSize != null ? preferredSize.getCopy() : getSize();
	}

	public void setPreferredSize(Dimension size) {
		preferredSize = size;
	}

	/**
	 * @return the smallest size
	 */
	public Dimension getMinimumSize() {
		return new Dimension(0, 0);
	}

	public LayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setLayoutManager(LayoutManager manager) {
		layoutManager = manager;
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isOpaque() {
		return opaque;
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public void validate() {
		if (layoutManager != null) {
			layoutManager.layout(this);
		}
		for (int i = 0; i < children.size(); i++) {
			((IFigure) children.get(i)).validate();
		}
	}

	/**
	 * Paints the figure: nothing, as no renderer runs.
	 */
	protected void paintFigure(Graphics graphics) {
		// no painting
	}
}
