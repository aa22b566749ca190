package com.ibm.xtools.patterns.ui.apply.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Command labelled as removing the pattern instance application history of a
 * pattern instance. Executing it makes no model changes and reports success.
 */
public class RemovePatternHistoryCommand extends AbstractModelCommand {

	/**
	 * The label is looked up once, when the class loads, so every instance of this command shares
	 * the same localized text.
	 */
	private static final String DEFAULT_COMMAND_LABEL = ResourceManager
			.getI18NString("RemovePatternHistoryCommand.CommandLabel"); //$NON-NLS-1$

	/**
	 * Instantiates a new remove pattern history command.
	 * 
	 * @param patternInst
	 *            the pattern instance
	 */
	public RemovePatternHistoryCommand(AbstractPatternInstance patternInst) {
		// The pattern instance goes to the base command together with the shared label, and is
		// kept for doExecute.
		super(DEFAULT_COMMAND_LABEL, patternInst);
		this.patternInst = patternInst;
	}

	private final AbstractPatternInstance patternInst;

	/**
	 * Do execute.
	 * 
	 * @param progressMonitor
	 *            the progress monitor
	 * 
	 * @return the command result
	 * 
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Turning the trace off removes the instance's "PatternTraceInstance" annotation.
		IStatus status = patternInst.setTraceabilityEnabled(false);
		return status.isOK() ? newOKCommandResult() : new CommandResult(status);
	}
}
