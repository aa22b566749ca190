// Stands in for the host's UML core parser provider: the parsers of UML elements by hint.
package com.ibm.xtools.uml.core.internal.providers.parser;

import com.ibm.xtools.common.core.internal.services.parser.IParser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Gives the parser service the parser a hint asks for (the hint the adaptable adapts to as a
 * String): <code>FromMultiplicity</code> and <code>ToMultiplicity</code>, the
 * {@link MultiplicityParser}.
 */
public class UMLParserAdapterFactory implements IAdapterFactory {

	/** {@inheritDoc} */
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		Object hint = adaptableObject instanceof IAdaptable ? ((IAdaptable) adaptableObject).getAdapter(String.class) : null;
		if (adapterType == IParser.class && ("FromMultiplicity".equals(hint) || "ToMultiplicity".equals(hint))) { //$NON-NLS-1$ //$NON-NLS-2$
			return adapterType.cast(MultiplicityParser.getInstance());
		}
		return null;
	}

	/** {@inheritDoc} */
	public Class<?>[] getAdapterList() {
		return new Class<?>[] {IParser.class};
	}
}
