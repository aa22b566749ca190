package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figures.RoundedNodeFigure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Figure for a StructuredActivityNode
 */
final class StructuredActivityNodeFigure
    extends RoundedNodeFigure
{

    /**
     * The owning edit part.
     */
    final StructuredActivityNodeEditPart editPart;

    /**
     * Figure for a StructuredActivityNode
     * @param editPart editpart
     */
    StructuredActivityNodeFigure(StructuredActivityNodeEditPart editPart)
    {
        this.editPart = editPart;
    }

    /**
     * Paint the figure.
     * @param graphics graphics to paint into.
     */
    protected void paintFigure(Graphics graphics)
    {
        // The saved state is restored at the end, so the changed line style does not affect
        // figures painted later.
        graphics.pushState();
        graphics.setLineStyle(2);
        // The bounds are copied because shrinking r below must not resize the figure.
        Rectangle r = getBounds().getCopy();
        graphics.fillRoundRectangle(r, getArcWidth(), getArcHeight());
        // The width and height are reduced by one so the right and bottom edges of the outline
        // fall inside the bounds.
        r.width--;
        r.height--;
        // The outline is drawn only for a non-opaque figure; an opaque one shows just the fill.
        if(!isOpaque())
            graphics.drawRoundRectangle(r, getArcWidth(), getArcHeight());
        graphics.popState();
    }
}
