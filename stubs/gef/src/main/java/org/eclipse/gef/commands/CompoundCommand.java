// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands executed in order and undone in reverse.
 */
public class CompoundCommand extends Command {

	private final List commands = new ArrayList();

	/**
	 * Creates an empty compound command.
	 */
	public CompoundCommand() {
		super();
	}

	/**
	 * Creates an empty compound command with the label.
	 */
	public CompoundCommand(String label) {
		super(label);
	}

	/**
	 * Adds a command; null is ignored.
	 */
	public void add(Command command) {
		if (command != null) {
			commands.add(command);
		}
	}

	/**
	 * @return the commands
	 */
	public List getCommands() {
		return commands;
	}

	/**
	 * @return whether it holds no command
	 */
	public boolean isEmpty() {
		return commands.isEmpty();
	}

	/**
	 * @return the single command it holds, or itself
	 */
	public Command unwrap() {
		return commands.size() == 1 ? (Command) commands.get(0) : this;
	}

	public boolean canExecute() {
		if (commands.isEmpty()) {
			return false;
		}
		for (int i = 0; i < commands.size(); i++) {
			if (!((Command) commands.get(i)).canExecute()) {
				return false;
			}
		}
		return true;
	}

	public boolean canUndo() {
		for (int i = 0; i < commands.size(); i++) {
			if (!((Command) commands.get(i)).canUndo()) {
				return false;
			}
		}
		return true;
	}

	public void execute() {
		for (int i = 0; i < commands.size(); i++) {
			((Command) commands.get(i)).execute();
		}
	}

	public void undo() {
		for (int i = commands.size() - 1; i >= 0; i--) {
			((Command) commands.get(i)).undo();
		}
	}

	public void redo() {
		for (int i = 0; i < commands.size(); i++) {
			((Command) commands.get(i)).redo();
		}
	}
}
