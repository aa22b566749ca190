// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

/**
 * A ring of a diameter, the inner circle a ratio of it.
 */
public class DoughnutFigure extends DefaultSizeNodeFigure {

	private final float ratio;

	/** Creates the figure. */
	public DoughnutFigure(int diameter, float ratio) {
		super(diameter, diameter);
		this.ratio = ratio;
	}

	/** @return the inner ratio */
	public float getRatio() {
		return ratio;
	}
}
