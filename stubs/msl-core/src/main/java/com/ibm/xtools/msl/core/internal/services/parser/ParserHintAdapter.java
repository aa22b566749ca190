// Stands in for the host's model services layer core adapter that asks the parser service for a parser by hint.
package com.ibm.xtools.msl.core.internal.services.parser;

import com.ibm.xtools.common.core.internal.services.parser.IParser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * An element (or none) with the hint of the parser wanted: adapts to the hint (String), to the
 * element, and to the parser that an adapter factory contributes for the hint.
 */
public class ParserHintAdapter implements IAdaptable {

	private final EObject element;

	private final String hint;

	/**
	 * Creates the adapter of the element and hint.
	 */
	public ParserHintAdapter(EObject element, String hint) {
		this.element = element;
		this.hint = hint;
	}

	/** {@inheritDoc} */
	public Object getAdapter(Class adapter) {
		if (adapter == String.class) {
			return hint;
		}
		if (adapter == IParser.class) {
			return Platform.isRunning() ? Platform.getAdapterManager().loadAdapter(this, IParser.class.getName()) : null;
		}
		return adapter.isInstance(element) ? element : null;
	}
}
