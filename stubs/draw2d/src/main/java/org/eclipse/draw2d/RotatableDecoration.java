// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * The decoration at an end of a connection.
 */
public interface RotatableDecoration extends IFigure {
}
