// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.query;

import antlr.ANTLRException;

import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.internal.OclEvaluator;
import com.ibm.ocl.internal.OclParser;
import com.ibm.ocl.types.impl.TypesPackageImpl;

import java.util.Map;


/**
 * A query on a parsed expression, or on a constraint text "package p context C inv: e endpackage".
 */
public class OclQueryImpl implements Query {

	private final OclExpression expression;

	private Map extentMap;

	/**
	 * @param expression the parsed expression
	 */
	public OclQueryImpl(OclExpression expression) {
		this.expression = expression;
	}

	/**
	 * Parses the constraint text, whose context classifier is looked up in the registered packages.
	 * 
	 * @throws ANTLRException where the text is not OCL or names what its context does not have
	 */
	public OclQueryImpl(String text) throws ANTLRException {
		TypesPackageImpl.init();
		OclParser parser = new OclParser(text);
		this.expression = parser.parseDocument();
	}

	/**
	 * @return the parsed expression
	 */
	public OclExpression getExpression() {
		return expression;
	}

	public void setExtentMap(Map extentMap) {
		this.extentMap = extentMap;
	}

	public Map getExtentMap() {
		return extentMap;
	}

	public Object evaluate(Object object) {
		return new OclEvaluator(object, extentMap).evaluate(expression);
	}

	public boolean check(Object object) {
		return Boolean.TRUE.equals(evaluate(object));
	}
}
