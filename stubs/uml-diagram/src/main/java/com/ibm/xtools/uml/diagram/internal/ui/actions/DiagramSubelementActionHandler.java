// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.ui.actions;

import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.uml.core.internal.util.IUMLType;

/**
 * Adds a subelement (such as a partition) of a type to the selected shape's element.
 */
public class DiagramSubelementActionHandler extends CreateViewAndElementAction {

	/** Creates the action. */
	public DiagramSubelementActionHandler(IWorkbenchPage page, IUMLType type, String id, String label) {
		super(page, type, null, id, label);
	}
}
