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
}
