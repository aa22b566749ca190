// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * An edit part of a diagram, over its view.
 */
public interface IGraphicalEditPart extends EditPart {

	/**
	 * @return the view of this edit part
	 */
	IView getView();

	/** @return the figure */
	IFigure getFigure();

	/** @return the model element of the view */
	EObject resolveSemanticElement();

	/** @return the child edit part whose view has the hint, or null */
	IGraphicalEditPart getChildBySemanticHint(String hint);
}
