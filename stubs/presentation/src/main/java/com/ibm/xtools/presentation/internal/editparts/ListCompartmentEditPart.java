// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.TitleStyle;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A compartment of items with a title.
 */
public class ListCompartmentEditPart extends GraphicalEditPart {

	/** Creates the edit part. */
	public ListCompartmentEditPart(IView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new ResizableCompartmentFigure(getTitleName());
	}

	/** @return the title */
	protected String getTitleName() {
		return ""; //$NON-NLS-1$
	}

	/** @return the compartment figure */
	public ResizableCompartmentFigure getCompartmentFigure() {
		return (ResizableCompartmentFigure) getFigure();
	}

	public IFigure getContentPane() {
		return getCompartmentFigure().getContentPane();
	}

	/** @return whether the change adds or removes children */
	protected boolean hasModelChildrenChanged(PropertyChangeEvent event) {
		return false;
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		if (hasModelChildrenChanged(event)) {
			refreshChildren();
		}
		super.handlePropertyChangeEvent(event);
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshShowCompartmentTitle();
	}

	/** Shows the title as the title style says. */
	protected void refreshShowCompartmentTitle() {
		TitleStyle style = (TitleStyle) getView().getStyle(NotationPackage.eINSTANCE.getTitleStyle());
		setShowCompartmentTitle(style != null && style.isShowTitle());
	}

	/** Shows or hides the title. */
	protected void setShowCompartmentTitle(boolean show) {
		getCompartmentFigure().setTitleVisibility(show);
	}
}
