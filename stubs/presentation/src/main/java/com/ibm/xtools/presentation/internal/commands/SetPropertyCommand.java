// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Sets a property of a view.
 */
public class SetPropertyCommand extends AbstractModelCommand {

	private final IView view;

	private final String id;

	private final Object value;

	/** Creates the command. */
	public SetPropertyCommand(IView view, String id, String label, Object value) {
		super(label, view.getNotationView());
		this.view = view;
		this.id = id;
		this.value = value;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		view.setPropertyValue(id, value);
		return newOKCommandResult();
	}
}
