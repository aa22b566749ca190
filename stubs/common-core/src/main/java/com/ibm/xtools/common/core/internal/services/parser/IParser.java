// Stands in for the host's common core parser interface.
package com.ibm.xtools.common.core.internal.services.parser;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Gives the text of an element and tells which changes alter it.
 */
public interface IParser {

	/**
	 * @return the text shown for the element, with the options (bit flags of
	 *         {@link ParserOptions})
	 */
	String getPrintString(IAdaptable element, int flags);

	/**
	 * @return the text edited for the element
	 */
	String getEditString(IAdaptable element, int flags);

	/**
	 * @return whether the change (an EMF notification) alters the print string
	 */
	boolean isAffectingEvent(Object event, int flags);

	/**
	 * @return the error message of the edit string, or null where the parser takes it
	 */
	default String isValidEditString(IAdaptable element, String editString) {
		return null;
	}

	/**
	 * @return the command that sets the element from the edit string, or null where the parser
	 *         sets nothing
	 */
	default com.ibm.xtools.common.core.internal.command.ICommand getParseCommand(IAdaptable element, String newString, int flags) {
		return null;
	}
}
