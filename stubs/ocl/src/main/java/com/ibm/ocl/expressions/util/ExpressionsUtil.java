// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions.util;

import antlr.ANTLRException;
import antlr.SemanticException;

import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.internal.OclParser;
import com.ibm.ocl.types.impl.TypesPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;

/**
 * Parses the constraints of a context: invariants of a classifier, and the pre-, post- and body
 * conditions of one of its operations. Positions in the expressions are offsets into the text.
 */
public final class ExpressionsUtil {

	private ExpressionsUtil() {
		super();
	}

	/**
	 * Parses an invariant (or any query expression) on instances of the context class.
	 * 
	 * @param context the type of self
	 * @param text the expression
	 * @param validate whether names and types are checked (they always are)
	 * @return the expression
	 * @throws ANTLRException where the text is not OCL or names what the context does not have
	 */
	public static OclExpression createInvariant(EClass context, String text, boolean validate) throws ANTLRException {
		return parse(context, null, text, false);
	}

	/**
	 * Parses a precondition of an operation: self and the parameters are defined.
	 */
	public static OclExpression createPrecondition(EClass context, EOperation operation, String text, boolean validate)
			throws ANTLRException {
		return parse(context, operation, text, false);
	}

	/**
	 * Parses a postcondition of an operation: self, the parameters and result are defined, and
	 * @pre may mark a navigation.
	 */
	public static OclExpression createPostcondition(EClass context, EOperation operation, String text, boolean validate)
			throws ANTLRException {
		return parse(context, operation, text, true);
	}

	/**
	 * Parses the body condition of a query operation: self, the parameters and result are defined.
	 */
	public static OclExpression createBodyCondition(EClass context, EOperation operation, String text, boolean validate)
			throws ANTLRException {
		return parse(context, operation, text, true);
	}

	private static OclExpression parse(EClass context, EOperation operation, String text, boolean withResult)
			throws ANTLRException {
		TypesPackageImpl.init();
		if (context == null) {
			throw new SemanticException("No context classifier"); //-NLS-1$
		}
		OclParser parser = new OclParser(text);
		parser.setContext(context);
		if (operation != null) {
			parser.setOperation(operation, withResult);
		}
		return parser.parseExpressionText();
	}
}
