// Stands in for the host's common core command manager.
package com.ibm.xtools.common.core.internal.command;

import java.util.LinkedList;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Executes commands and keeps the undo and redo stacks of those that ran.
 */
public class CommandManager {

	private static final CommandManager DEFAULT = new CommandManager();

	private final LinkedList undoStack = new LinkedList();

	private final LinkedList redoStack = new LinkedList();

	/**
	 * @return the manager shared by the workbench
	 */
	public static CommandManager getDefault() {
		return DEFAULT;
	}

	/**
	 * Executes the command when it is executable and, when it succeeded, puts it on the undo
	 * stack.
	 * 
	 * @return the command's result, or a cancelled result when it was not executable
	 */
	public synchronized CommandResult execute(ICommand command) {
		if (!command.isExecutable()) {
			return CommandResult.newCancelledCommandResult();
		}
		command.execute(new NullProgressMonitor());
		CommandResult result = command.getCommandResult();
		if (result == null) {
			result = CommandResult.newOKCommandResult();
		}
		if (result.getStatus().isOK() && command.isUndoable()) {
			undoStack.addLast(command);
			redoStack.clear();
		}
		return result;
	}

	/**
	 * @return whether a command can be undone
	 */
	public synchronized boolean canUndo() {
		return !undoStack.isEmpty();
	}

	/**
	 * @return whether a command can be redone
	 */
	public synchronized boolean canRedo() {
		return !redoStack.isEmpty();
	}

	/**
	 * Undoes the last command executed.
	 */
	public synchronized void undo() {
		if (canUndo()) {
			ICommand command = (ICommand) undoStack.removeLast();
			state = State.UNDOING;
			try {
				command.undo(new NullProgressMonitor());
			} finally {
				state = State.IDLE;
			}
			redoStack.addLast(command);
		}
	}

	/**
	 * Redoes the last command undone.
	 */
	public synchronized void redo() {
		if (canRedo()) {
			ICommand command = (ICommand) redoStack.removeLast();
			state = State.REDOING;
			try {
				command.redo(new NullProgressMonitor());
			} finally {
				state = State.IDLE;
			}
			undoStack.addLast(command);
		}
	}

	/**
	 * What the manager is doing.
	 */
	public static final class State {

		/** States. */
		public static final State IDLE = new State(), UNDOING = new State(), REDOING = new State();

		private State() {
			super();
		}
	}

	private State state = State.IDLE;

	/**
	 * @return whether the manager is undoing, redoing or idle
	 */
	public synchronized State getState() {
		return state;
	}
}
