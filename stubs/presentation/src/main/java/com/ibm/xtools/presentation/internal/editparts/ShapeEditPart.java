// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeResizableEditPolicy;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a shape; its figure takes the bounds of the view.
 */
public class ShapeEditPart extends GraphicalEditPart {

	/** Creates the edit part. */
	public ShapeEditPart(IView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new DefaultSizeNodeFigure();
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, getPrimaryDragEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new SemanticEditPolicy());
	}

	/** @return the policy that moves and resizes the shape */
	public EditPolicy getPrimaryDragEditPolicy() {
		return new ShapeResizableEditPolicy();
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getView().getNotationView() != null && getView().getNotationView().getLayoutConstraint() instanceof Bounds) {
			Bounds b = (Bounds) getView().getNotationView().getLayoutConstraint();
			getFigure().setBounds(new org.eclipse.draw2d.geometry.Rectangle(b.getX(), b.getY(),
				b.getWidth() < 0 ? getFigure().getSize().width : b.getWidth(),
				b.getHeight() < 0 ? getFigure().getSize().height : b.getHeight()));
		}
	}

	/** @return the shape view */
	public IShapeView getShapeView() {
		return (IShapeView) getView();
	}
}
