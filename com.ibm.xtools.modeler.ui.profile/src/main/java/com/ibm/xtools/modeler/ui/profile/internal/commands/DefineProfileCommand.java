package com.ibm.xtools.modeler.ui.profile.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Profile;

/**
 * Represents a command to define a profile.
 */

public class DefineProfileCommand extends AbstractCommand {
	private Profile profile;

	/**
	 * Creates the command
	 * @param label a command label
	 * @param profile the profile that the command will define
	 */
	public DefineProfileCommand(String label, Profile profile) {
		super(label);
		this.profile = profile;
	}

	/**
	 * The define runs inside OperationUtil.runAsUnchecked rather than directly. This command
	 * extends AbstractCommand, not AbstractModelCommand.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		OperationUtil.runAsUnchecked(new Runnable() {
			public void run() {
				ProfileOperations.define(profile);
			}
		});
		return newOKCommandResult();
	}
}
