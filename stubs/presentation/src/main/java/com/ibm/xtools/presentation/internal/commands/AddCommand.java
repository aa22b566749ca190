// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.commands;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Moves a view into another container view.
 */
public class AddCommand extends AbstractModelCommand {

	private final IView container;

	private final IView child;

	/** Creates the command. */
	public AddCommand(IView container, IView child) {
		super(Messages.getString("AddCommand.Label"), container.getNotationView()); //$NON-NLS-1$
		this.container = container;
		this.child = child;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The container's canonical policy may have made a view of the element that moved in first:
		// the moved view, with its connectors, takes its place.
		for (Iterator i = container.getNotationView().getChildren().iterator(); i.hasNext();) {
			View other = (View) i.next();
			if (other.getElement() != null && other.getElement() == child.getNotationView().getElement()) {
				for (Iterator e = other.getDiagram().getEdges().iterator(); e.hasNext();) {
					Edge edge = (Edge) e.next();
					if (edge.getSource() == other) {
						edge.setSource(child.getNotationView());
					}
					if (edge.getTarget() == other) {
						edge.setTarget(child.getNotationView());
					}
				}
				i.remove();
			}
		}
		container.getNotationView().getChildren().add(child.getNotationView());
		return newOKCommandResult(child);
	}
}
