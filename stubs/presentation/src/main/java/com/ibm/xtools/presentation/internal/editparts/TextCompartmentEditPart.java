// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A text compartment: a label showing the element's name.
 */
public class TextCompartmentEditPart extends GraphicalEditPart {

	/** Creates the edit part. */
	public TextCompartmentEditPart(IView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createWrapLabel();
	}

	/** @return a new label */
	protected WrapLabel createWrapLabel() {
		return new WrapLabel();
	}

	/** @return the label, or null when the figure is none */
	public WrapLabel getLabel() {
		return getFigure() instanceof WrapLabel ? (WrapLabel) getFigure() : null;
	}

	/** @return the parser options */
	protected ParserOptions buildParserOptions() {
		return new ParserOptions();
	}

	/** @return whether the change affects the parser options */
	protected boolean isAffectingParserOptions(PropertyChangeEvent event) {
		return false;
	}

	/** @return the text shown */
	public String getLabelText() {
		EObject element = resolveSemanticElement();
		String name = element == null ? null : EObjectUtil.getName(element);
		return name == null ? "" : name; //$NON-NLS-1$
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getLabel() != null) {
			getLabel().setText(getLabelText());
		}
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		if (isAffectingParserOptions(event)) {
			buildParserOptions();
			refreshVisuals();
		}
		super.handlePropertyChangeEvent(event);
	}
}
