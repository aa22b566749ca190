// Stands in for the host's common core console utility: one message console per category in the Console view.
package com.ibm.xtools.common.core.internal.util;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Writes lines to the message console named by a category, creating it on first use.
 */
public final class ConsoleUtil {

	private ConsoleUtil() {
		super();
	}

	private static MessageConsole getConsole(String category) {
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		IConsole[] consoles = manager.getConsoles();
		for (int i = 0; i < consoles.length; i++) {
			if (consoles[i] instanceof MessageConsole && category.equals(consoles[i].getName())) {
				return (MessageConsole) consoles[i];
			}
		}
		MessageConsole console = new MessageConsole(category, null);
		manager.addConsoles(new IConsole[] {console});
		return console;
	}

	/**
	 * Writes a line to the console of the category.
	 */
	public static void println(String category, String message) {
		MessageConsoleStream stream = getConsole(category).newMessageStream();
		stream.println(message);
	}

	/**
	 * Brings the console of the category to the front.
	 */
	public static void showConsole(String category) {
		ConsolePlugin.getDefault().getConsoleManager().showConsoleView(getConsole(category));
	}
}
