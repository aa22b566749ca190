package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.activity.internal.figures.PinFigure;

import org.eclipse.uml2.OutputPin;

/**
 * Output pin; it differs from its input pin base only in the pin figure and in how decoration is
 * driven.
 */
public class OutputPinEditPart
    extends InputPinEditPart
{

    public OutputPinEditPart(IShapeView view)
    {
        super(view);
    }

    /**
     * Overrides to specify <code>PinFigure</code> wrapped in a <code>GatedPaneFigure</code>.
     * @return
     */
    protected GateFigure createGateFigure()
    {
        PinFigure pf = PinFigure.createOutputPinFigure();
        // The size is 10 device pixels, converted to logical units so the pin keeps the same
        // on-screen size.
        final int SIZE = MapMode.DPtoLP(10);
        pf.setSize(SIZE, SIZE);
        OutputPin output = (OutputPin) resolveSemanticElement();
        // Decoration is on only while the pin has no outgoing edges. It is left unset when the
        // semantic element cannot be resolved.
        if(output != null)
            pf.enableDecoration(output.getOutgoings().isEmpty());
        return new GatedPaneFigure(pf);
    }

    /**
     * Update "decorator"'s State of <code>Outgoings</code> for this <code>Pin</code>.
     */
    protected void refreshFigureDecoration()
    { // Query the Output Pin
        OutputPin output = (OutputPin) resolveSemanticElement();
        // Enable/Disable "decorator" according to whether the Output Pin has outgoings
        getPinFigure().enableDecoration(output.getOutgoings().isEmpty());
    }
}
