// Stands in for GEF's org.eclipse.gef.commands.UnexecutableCommand: the command that can never run.
package org.eclipse.gef.commands;

/**
 * The command that can never run.
 */
public final class UnexecutableCommand extends Command {

	/** The one instance. */
	public static final UnexecutableCommand INSTANCE = new UnexecutableCommand();

	private UnexecutableCommand() {
	}

	public boolean canExecute() {
		return false;
	}

	public boolean canUndo() {
		return false;
	}
}
