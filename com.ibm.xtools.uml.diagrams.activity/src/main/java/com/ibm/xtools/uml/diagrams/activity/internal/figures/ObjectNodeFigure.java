/*
 * Draws an activity-diagram object node as a filled and outlined polygon that spans the figure's
 * bounds. The shape is a plain rectangle, or an outline with a point on the right edge and a notch
 * in the left edge when the signal flag is set. paintFigure and the IPolygonAnchorableFigure
 * contract both get their outline from getPolygonPoints. Connection anchors are PolygonAnchor
 * instances built on this figure.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.figures;

import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.IPolygonAnchorableFigure;
import com.ibm.xtools.gef.internal.figures.PolygonAnchor;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class ObjectNodeFigure extends DefaultSizeNodeFigure implements
        IPolygonAnchorableFigure {

    /**
     * Selects which outline getPolygonPoints builds. It is read each time the points are computed,
     * so a change shows only when the figure is next painted or anchored.
     */
    private boolean _signal = false;

    /**
     * Fraction of the width used as the depth of the left notch. The right-hand corners use the
     * same 0.15 written as a literal.
     */
    private static final double DEFAULT_CONVEX_RATIO = 0.15;

    public ObjectNodeFigure(boolean signal) {
        setOpaque(true);
        setIsSignalType(signal);
    }

    public final void setIsSignalType(boolean signal) {
        _signal = signal;
    }

    protected void paintFigure(Graphics graphics) {
        // The fill comes first and the outline second, so the border is drawn on top of the fill
        // and stays visible.
        PointList points = getPolygonPoints();
        graphics.fillPolygon(points);
        graphics.drawPolygon(points);
    }

    public PointList getPolygonPoints() {
        PointList ptList = new PointList();

        Rectangle fBounds = getBounds();

        if (_signal) {
            // arrow-like outline: pointed on the right, notched on the left
            ptList.addPoint(new Point(fBounds.x, fBounds.y));
            // With bounds at 0,0 and size 100x40, this gives
            // (0,0),(85,0),(100,20),(85,40),(0,40),(15,20) and then back to (0,0). The height is
            // halved with integer division, so a height of 41 still puts the tip at y 20.
            ptList.addPoint(new Point(fBounds.x + fBounds.width * (1 - .15),
                fBounds.y));
            ptList.addPoint(new Point(fBounds.x + fBounds.width, fBounds.y
                + fBounds.height / 2));
            ptList.addPoint(new Point(fBounds.x + fBounds.width * (1 - .15),
                fBounds.y + fBounds.height));
            ptList.addPoint(new Point(fBounds.x, fBounds.y + fBounds.height));
            ptList.addPoint(new Point(fBounds.x + fBounds.width
                * DEFAULT_CONVEX_RATIO, fBounds.y + fBounds.height / 2));
            ptList.addPoint(new Point(fBounds.x, fBounds.y));
        } else {
            ptList.addPoint(fBounds.x, fBounds.y);
            ptList.addPoint(fBounds.x + fBounds.width, fBounds.y);
            ptList.addPoint(fBounds.x + fBounds.width,
                fBounds.y + fBounds.height);
            ptList.addPoint(fBounds.x, fBounds.y + fBounds.height);
            // The first point is repeated, so the point list closes the outline explicitly.
            ptList.addPoint(fBounds.x, fBounds.y);
        }

        return ptList;
    }
    
	/**
	 * The point p is ignored, so every connection gets an anchor on the same polygon outline.
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		return new PolygonAnchor(this);
	}

}
