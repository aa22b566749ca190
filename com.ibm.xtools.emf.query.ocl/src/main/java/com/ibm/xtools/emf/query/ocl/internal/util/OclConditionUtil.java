package com.ibm.xtools.emf.query.ocl.internal.util;

import com.ibm.ocl.expressions.impl.ExpressionsPackageImpl;
import com.ibm.ocl.query.OclQueryImpl;
import com.ibm.ocl.query.Query;
import com.ibm.ocl.types.impl.TypesPackageImpl;
import com.ibm.uml.impl.UmlPackageImpl;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.emf.query.internal.EMFQueryPlugin;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EClass;

/**
 * @OCL Condition Util Contains convenience methods to construct OCL expressions.
 */
public final class OclConditionUtil {

	/** Ensure that the OCL packages are initialized */
	static {
		// Runs once before any query is built, so the OCL metamodel packages exist when
		// OclQueryImpl parses the text.
		ExpressionsPackageImpl.init();
		TypesPackageImpl.init();
		UmlPackageImpl.init();
	}

	/**
	 * Keys are held weakly, so a cached string is dropped once its EClass is no longer referenced
	 * elsewhere.
	 */
	private static final Map oclExpressionContexts = new WeakHashMap();
	private static final Map oclExpressionPackages = new WeakHashMap();
	private static final String PACKAGE = "package "; //$NON-NLS-1$
	private static final String ENDPACKAGE = new StringBuffer(
		String.valueOf(StringStatics.PLATFORM_NEWLINE)).append(" endpackage").toString(); //$NON-NLS-1$

	private static final String CONTEXT = "context "; //$NON-NLS-1$
	private static final String INV = " inv:"; //$NON-NLS-1$
	private static final String DOUBLE_COLON = "::"; //$NON-NLS-1$
	private static final String SPACE = " "; //$NON-NLS-1$
	private static final String PERIOD = "."; //$NON-NLS-1$

	/**
	 * Do not allow instantiation
	 */
	private OclConditionUtil() {
		super();
	}

	/**
	 * Generate an OCL query for the given expression
	 * 
	 * @param oclExpressionString
	 *            An OCL expression string
	 * @param contextEObjectType
	 *            The context for the expression
	 */
	public static Query makeOclQuery(String oclExpressionString, EClass contextEObjectType) {
		// For an EClass Book whose package nsPrefix is a.b, the parsed text is "package a::b
		// context Book inv:" followed by the expression, a newline and " endpackage".
		try {
			return new OclQueryImpl(new StringBuffer(getOclExpressionPackage(contextEObjectType))
				.append(getOclExpressionContext(contextEObjectType)).append(oclExpressionString)
				.append(ENDPACKAGE).toString());
		} catch (Exception ex) {
			// Any failure, including a null nsPrefix or a parse error, is logged and rethrown as
			// IllegalArgumentException carrying the original exception text.
			EMFQueryPlugin.catching(OclConditionUtil.class, "makeOclQuery", ex); //$NON-NLS-1$ 
			IllegalArgumentException rtex = new IllegalArgumentException(ex.toString());
			EMFQueryPlugin.throwing(OclConditionUtil.class, "makeOclQuery", rtex); //$NON-NLS-1$
			throw rtex;
		}
	}

	/**
	 * Get the OCL namespace package declaration for this EClass
	 * 
	 * @param contextEObjectType
	 * @return available cached expression package
	 */
	private static String getOclExpressionPackage(EClass contextEObjectType) {
		String result = (String)oclExpressionPackages.get(contextEObjectType);
		if (result == null) {
			StringBuffer buffer = new StringBuffer(PACKAGE);
			buffer.append(dotsToDoubleColons(contextEObjectType.getEPackage().getNsPrefix()));
			// The trailing space separates the package name from the context clause appended after
			// it.
			buffer.append(SPACE);
			result = buffer.toString();
			oclExpressionPackages.put(contextEObjectType, result);
		}
		return result;
	}

	/**
	 * Convert into a form acceptable to OCL
	 */
	private static String dotsToDoubleColons(String qualifiedName) {
		StringBuffer result = new StringBuffer(qualifiedName.length());
		// StringTokenizer skips empty segments, so "a..b" and "a.b" both become a::b.
		StringTokenizer tokenizer = new StringTokenizer(qualifiedName, PERIOD);
		while (tokenizer.hasMoreTokens()) {
			result.append(tokenizer.nextToken());
			if (tokenizer.hasMoreTokens()) {
				result.append(DOUBLE_COLON);
			}
		}
		return result.toString();
	}

	/**
	 * Get the OCL invariant context declaration for this EClass
	 */
	private static String getOclExpressionContext(EClass contextEObjectType) {
		String oclExpressionContextString = (String)oclExpressionContexts.get(contextEObjectType);
		if (oclExpressionContextString == null) {
			StringBuffer buffer = new StringBuffer(CONTEXT);
			buffer.append(contextEObjectType.getName());
			oclExpressionContextString = buffer.append(INV).toString();
			oclExpressionContexts.put(contextEObjectType, oclExpressionContextString);
		}

		return oclExpressionContextString;
	}

}
