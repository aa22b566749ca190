package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.figures.PinFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.uml2.InputPin;

/**
 * An input pin: a small square on its action's border, with an arrow while no flow comes in.
 */
public class InputPinEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Creates the edit part of the pin's view.
	 */
	public InputPinEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createGateFigure();
	}

	/**
	 * @return the pane that holds the pin's figure
	 */
	protected GateFigure createGateFigure() {
		PinFigure pf = PinFigure.createInputPinFigure();
		final int SIZE = MapMode.DPtoLP(10);
		pf.setSize(SIZE, SIZE);
		InputPin input = (InputPin) resolveSemanticElement();
		if (input != null) {
			pf.enableDecoration(input.getIncomings().isEmpty());
		}
		return new GatedPaneFigure(pf);
	}

	/**
	 * @return the pin's figure
	 */
	protected PinFigure getPinFigure() {
		return (PinFigure) ((GatedPaneFigure) getFigure()).getElementPane();
	}

	/**
	 * Shows the arrow while no flow comes into the pin.
	 */
	protected void refreshFigureDecoration() {
		InputPin input = (InputPin) resolveSemanticElement();
		getPinFigure().enableDecoration(input.getIncomings().isEmpty());
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		if (resolveSemanticElement() != null) {
			refreshFigureDecoration();
		}
	}

	protected void handleNotificationEvent(NotificationEvent event) {
		if (resolveSemanticElement() != null) {
			refreshFigureDecoration();
		}
		super.handleNotificationEvent(event);
	}
}
