// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.PolylineDecoration;

/**
 * An open arrow at the end of a connection.
 */
public class OpenArrowDecoration extends PolylineDecoration {
}
