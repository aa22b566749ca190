package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.diagram.internal.editpolicies.NonCollapsableCompartmentEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.PartitionEditPart;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Resize edit policy for partitions that refuses to shrink a partition below its preferred size
 * along the partition's orientation.
 */
public class PartitionResizeEditPolicy
		extends NonCollapsableCompartmentEditPolicy {

	protected boolean isHorizontal() {
		EditPart theHost = getHost();

		if (theHost instanceof PartitionEditPart) {
			PartitionEditPart partitionEditPart = (PartitionEditPart) theHost;
			return !partitionEditPart.isVertical();
		}
		return super.isHorizontal();
	}

	protected Command getResizeCommand(ChangeBoundsRequest request) {

		// Go through the request to make sure that the new size is not smaller then the preferred size
		for (Iterator iter = request.getEditParts().iterator(); iter.hasNext();) {
			IGraphicalEditPart targetEP = (IGraphicalEditPart) iter.next();
			IFigure targetFig = targetEP.getFigure();
			// Copies are taken so expand does not change the figure's own dimensions.
			Dimension prefSize = targetFig.getPreferredSize().getCopy();

			// The size delta arrives in device units and is converted to logical units to match
			// the figure size. For example, a height of 100 with a delta of -30 gives 70; against
			// a preferred height of 80 the difference is -10 and the resize is refused.
			Dimension newSize = targetFig.getSize().getCopy().expand(
				MapMode.DPtoLP(request.getSizeDelta().width),
				MapMode.DPtoLP(request.getSizeDelta().height));
			// Fast escape, we shrunk and have a problem.
			// Based on the orientation only the height or the width is checked
			Dimension delta = newSize.getDifference(prefSize);
			// The orientation comes from the host, not from each edit part in the request. A
			// vertical partition checks only height, a horizontal one only width.
			if (!isHorizontal()) {
				if (delta.height < 0) {
					// A single part below its preferred size refuses the whole request, and no
					// command is returned.
					return null;
				}
			} else {
				if (delta.width < 0) {
					return null;
				}
			}

		}
		return super.getResizeCommand(request);
	}
}
