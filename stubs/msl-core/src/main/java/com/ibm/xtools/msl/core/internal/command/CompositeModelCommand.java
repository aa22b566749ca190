// Stands in for the host's model services layer core composite model command.
package com.ibm.xtools.msl.core.internal.command;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Model commands run one after the other in one undo interval with the composite's label.
 */
public class CompositeModelCommand extends CompositeCommand {

	/**
	 * Creates an empty composite with the label.
	 */
	public CompositeModelCommand(String label) {
		super(label);
	}

	/** {@inheritDoc} */
	public void execute(final IProgressMonitor progressMonitor) {
		OperationUtil.runInUndoInterval(getLabel(), new Runnable() {

			public void run() {
				CompositeModelCommand.super.execute(progressMonitor);
			}
		});
	}

	/**
	 * @return the one command it holds, or itself where it holds several
	 */
	public ICommand unwrap() {
		List commands = listCommands();
		return commands.size() == 1 ? (ICommand) commands.get(0) : this;
	}
}
