// Stands in for the host's UML core parser of operations.
package com.ibm.xtools.uml.core.internal.providers.parser;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Type;

/**
 * Prints an operation: its name and, with {@link ParserOptions#SHOW_SIGNATURE}, its parameters
 * <code>name : Type</code> and return type: <code>op(a : T, b : U) : R</code>.
 */
public class OperationParser implements IParser {

	private static final OperationParser INSTANCE = new OperationParser();

	/**
	 * @return the parser
	 */
	public static OperationParser getInstance() {
		return INSTANCE;
	}

	/** {@inheritDoc} */
	public String getPrintString(IAdaptable element, int flags) {
		Object object = element.getAdapter(EObject.class);
		if (!(object instanceof Operation)) {
			return ""; //$NON-NLS-1$
		}
		Operation operation = (Operation) object;
		StringBuffer result = new StringBuffer(String.valueOf(operation.getName() == null ? "" : operation.getName())); //$NON-NLS-1$
		if (ParserOptions.isSet(flags, ParserOptions.SHOW_SIGNATURE)) {
			Type returnType = null;
			String separator = ""; //$NON-NLS-1$
			result.append('(');
			for (Iterator it = operation.getOwnedParameters().iterator(); it.hasNext();) {
				Parameter parameter = (Parameter) it.next();
				if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
					returnType = parameter.getType();
					continue;
				}
				result.append(separator).append(parameter.getName());
				if (parameter.getType() != null) {
					result.append(" : ").append(parameter.getType().getName()); //$NON-NLS-1$
				}
				separator = ", "; //$NON-NLS-1$
			}
			result.append(')');
			if (returnType != null) {
				result.append(" : ").append(returnType.getName()); //$NON-NLS-1$
			}
		}
		return result.toString();
	}

	/** {@inheritDoc} */
	public String getEditString(IAdaptable element, int flags) {
		return getPrintString(element, flags);
	}

	/** {@inheritDoc} */
	public boolean isAffectingEvent(Object event, int flags) {
		return true;
	}
}
