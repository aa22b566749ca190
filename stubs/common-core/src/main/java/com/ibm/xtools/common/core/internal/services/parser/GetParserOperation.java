// Stands in for the host's parser service operation: get the parser of a hint.
package com.ibm.xtools.common.core.internal.services.parser;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The operation that asks a parser provider for the parser of a hint.
 */
public class GetParserOperation implements IOperation {

	private final IAdaptable hint;

	/**
	 * @param hint adapts to the element parsed or to its hint string
	 */
	public GetParserOperation(IAdaptable hint) {
		this.hint = hint;
	}

	/** @return the hint */
	public IAdaptable getHint() {
		return hint;
	}

	/**
	 * @return the parser the provider gives for the hint, where it adapts to a parser
	 */
	public Object execute(IProvider provider) {
		return provider instanceof IAdaptable ? ((IAdaptable) provider).getAdapter(IParser.class) : null;
	}
}
