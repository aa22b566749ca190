package com.ibm.xtools.uml.diagrams.activity.internal.figures;

import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Standard figure for Activity Partitions. This has a title label.
 */
public class PartitionFigure
	extends ShapeCompartmentFigure
{

	/**
	 * Creates a new instance of {@link PartitionFigure}
	 */
	public PartitionFigure(String labelText) {
		super(labelText);
	}
	
	/**
	 * When expanded, the minimum client size is the preferred size.
	 */
	public Dimension getMinClientDimension() {
		// A collapsed partition falls back to the compartment's own minimum instead of holding its
		// preferred size.
		if (isExpanded()) {
			return getPreferredSize();
		} else {
			return super.getMinClientDimension();
		}
	}
}
