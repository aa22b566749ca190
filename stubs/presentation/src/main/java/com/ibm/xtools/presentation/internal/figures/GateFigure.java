// Stands in for the host presentation framework (com.ibm.xtools.presentation): figures without painting.
package com.ibm.xtools.presentation.internal.figures;

import com.ibm.xtools.gef.internal.figures.NodeFigure;

/**
 * A figure on the border of its parent.
 */
public class GateFigure extends NodeFigure {
}
