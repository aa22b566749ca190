// Stands in for the host presentation's edit part of a diagram.
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * The edit part of a diagram: it answers requests with commands.
 */
public interface DiagramEditPart extends IGraphicalEditPart, IAdaptable {

	/**
	 * @param request a request
	 * @return the command that carries it out
	 */
	Command getCommand(Request request);
}
