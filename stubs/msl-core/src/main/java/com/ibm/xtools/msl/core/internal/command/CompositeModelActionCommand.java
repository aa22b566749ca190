// Stands in for the host's model services layer composite command: model commands run in one undo interval and write action.
package com.ibm.xtools.msl.core.internal.command;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Model commands run in order in one undo interval and one write action.
 */
public class CompositeModelActionCommand extends CompositeCommand {

	/**
	 * @param label the label
	 */
	public CompositeModelActionCommand(String label) {
		super(label);
	}

	/**
	 * @return the only command where there is one, else this
	 */
	public ICommand unwrap() {
		return listCommands().size() == 1 ? (ICommand) listCommands().get(0) : this;
	}

	public void execute(final IProgressMonitor progressMonitor) {
		OperationUtil.runInUndoInterval(getLabel(), new Runnable() {

			public void run() {
				try {
					OperationUtil.runAsWrite(new Runnable() {

						public void run() {
							CompositeModelActionCommand.super.execute(progressMonitor);
						}
					});
				} catch (MSLActionAbandonedException e) {
					// the changes were rolled back
				}
			}
		});
	}
}
