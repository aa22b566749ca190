// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * A border around a figure.
 */
public interface Border {
}
