// Stands in for the host presentation's workbench part that shows a diagram.
package com.ibm.xtools.presentation.internal.ui.parts;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;

import org.eclipse.ui.IWorkbenchPart;

/**
 * A workbench part that shows a diagram.
 */
public interface IDiagramWorkbenchPart extends IWorkbenchPart {

	/**
	 * @return the edit part of the diagram shown
	 */
	DiagramEditPart getDiagramEditPart();
}
