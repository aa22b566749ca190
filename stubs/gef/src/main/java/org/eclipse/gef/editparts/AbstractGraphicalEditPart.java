// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

/**
 * An edit part with a figure; the children's figures go into its content pane.
 */
public abstract class AbstractGraphicalEditPart extends AbstractEditPart {

	private IFigure figure;

	/**
	 * @return the figure, created on first use
	 */
	public IFigure getFigure() {
		if (figure == null) {
			figure = createFigure();
		}
		return figure;
	}

	/**
	 * @return a new figure
	 */
	protected abstract IFigure createFigure();

	/**
	 * @return the figure that holds the children's figures
	 */
	public IFigure getContentPane() {
		return getFigure();
	}

	protected void addChildVisual(EditPart child, int index) {
		if (child instanceof AbstractGraphicalEditPart) {
			IFigure childFigure = ((AbstractGraphicalEditPart) child).getFigure();
			IFigure pane = getContentPane();
			pane.add(childFigure, index > pane.getChildren().size() ? -1 : index);
		}
	}

	protected void removeChildVisual(EditPart child) {
		if (child instanceof AbstractGraphicalEditPart) {
			IFigure childFigure = ((AbstractGraphicalEditPart) child).getFigure();
			if (childFigure.getParent() != null) {
				childFigure.getParent().remove(childFigure);
			}
		}
	}
}
