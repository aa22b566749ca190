// Stands in for GEF's org.eclipse.gef.commands.CompoundCommand: commands run in order, undone in reverse.
package org.eclipse.gef.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands run in order and undone in reverse order.
 */
public class CompoundCommand extends Command {

	private final List commands = new ArrayList();

	/** Creates an empty compound command. */
	public CompoundCommand() {
	}

	/** @param label the label */
	public CompoundCommand(String label) {
		super(label);
	}

	/** @param command a command; null is ignored */
	public void add(Command command) {
		if (command != null)
			commands.add(command);
	}

	/** @return the commands */
	public List getCommands() {
		return commands;
	}

	/** @return whether there is no command */
	public boolean isEmpty() {
		return commands.isEmpty();
	}

	/** @return the number of commands */
	public int size() {
		return commands.size();
	}

	public boolean canExecute() {
		if (commands.isEmpty())
			return false;
		for (int i = 0; i < commands.size(); i++)
			if (!((Command) commands.get(i)).canExecute())
				return false;
		return true;
	}

	public boolean canUndo() {
		for (int i = 0; i < commands.size(); i++)
			if (!((Command) commands.get(i)).canUndo())
				return false;
		return true;
	}

	public void execute() {
		for (int i = 0; i < commands.size(); i++)
			((Command) commands.get(i)).execute();
	}

	public void undo() {
		for (int i = commands.size() - 1; i >= 0; i--)
			((Command) commands.get(i)).undo();
	}

	public void redo() {
		for (int i = 0; i < commands.size(); i++)
			((Command) commands.get(i)).redo();
	}

	/** @return the only command where there is one, else this */
	public Command unwrap() {
		return commands.size() == 1 ? (Command) commands.get(0) : this;
	}
}
