/*
 * Answers an open request on the host by opening the diagram stored with the host's semantic
 * element. getDiagram finds that diagram as the first content of the element's uml2.diagrams
 * annotation. getCommand wraps the opening in a command that cannot be undone. Requests of other
 * types, and elements without such a diagram, give a null command.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Opens the diagram of a state's entry, do or exit activity (the first diagram of its
 * "uml2.diagrams" annotation).
 */
public class OpenStateActivityDiagramEditPolicy
	extends AbstractEditPolicy {

	/**
	 * @return the activity's diagram, or null
	 */
	public static Diagram getDiagram(EObject activity) {
		if (activity instanceof EModelElement) {
			EAnnotation annotation = ((EModelElement) activity).getEAnnotation("uml2.diagrams"); //$NON-NLS-1$
			if (annotation != null) {
				EList contents = annotation.getContents();
				// Only the first content is checked; if it is not a Diagram, the result is null
				// even when a later content is one.
				if (!contents.isEmpty() && contents.get(0) instanceof Diagram) {
					return (Diagram) contents.get(0);
				}
			}
		}
		return null;
	}

	public Command getCommand(Request request) {
		if (!RequestConstants.REQ_OPEN.equals(request.getType())) {
			return null;
		}
		final Diagram diagram = getDiagram(((IGraphicalEditPart) getHost()).resolveSemanticElement());
		if (diagram == null) {
			return null;
		}
		return new Command() {

			public void execute() {
				// The diagram is opened through the command manager only when this GEF command
				// executes, not when it is built.
				CommandManager.getDefault().execute(new OpenDiagramCommand(diagram));
			}

			public boolean canUndo() {
				return false;
			}
		};
	}
}
