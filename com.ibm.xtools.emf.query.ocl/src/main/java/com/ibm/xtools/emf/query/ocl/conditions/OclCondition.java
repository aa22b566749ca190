package com.ibm.xtools.emf.query.ocl.conditions;

import com.ibm.ocl.query.Query;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.handlers.PruneHandler;
import com.ibm.xtools.emf.query.ocl.internal.util.OclConditionUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The base of the OCL conditions: an OCL expression parsed, when the condition is built, with
 * instances of a context class as self. Objects are reached through the value getter, and only
 * those of the context class are taken to the expression.
 */
public abstract class OclCondition extends EObjectCondition {

	private final Query oclQuery;

	private final EClass contextEObjectType;

	private final IEStructuralFeatureValueGetter eStructuralFeatureValueGetter;

	/**
	 * Parses the expression.
	 * 
	 * @param oclExpressionString the OCL expression, or null for a condition with no query
	 * @param contextEObjectType the class of self
	 * @param eStructuralFeatureValueGetter how objects are reached
	 * @param pruneHandler which subtrees the query leaves out
	 * @throws IllegalArgumentException where the expression does not parse in the context
	 */
	protected OclCondition(String oclExpressionString, EClass contextEObjectType,
			IEStructuralFeatureValueGetter eStructuralFeatureValueGetter, PruneHandler pruneHandler) {
		super(pruneHandler);
		this.contextEObjectType = contextEObjectType;
		this.eStructuralFeatureValueGetter = eStructuralFeatureValueGetter;
		this.oclQuery = oclExpressionString == null ? null : OclConditionUtil.makeOclQuery(oclExpressionString,
			contextEObjectType);
	}

	/**
	 * @return the parsed OCL query
	 */
	public Query getOclQuery() {
		return oclQuery;
	}

	/**
	 * @return how objects are reached
	 */
	public IEStructuralFeatureValueGetter getEStructuralFeatureValueGetter() {
		return eStructuralFeatureValueGetter;
	}

	/**
	 * @return whether the object (as the value getter resolves it) is of the context class
	 */
	public boolean isSatisfied(EObject eObject) {
		return contextEObjectType.isInstance(eStructuralFeatureValueGetter.resolve(eObject));
	}

	/**
	 * @return the value of the expression with the object (as the value getter resolves it) as self
	 */
	public Object evaluate(EObject eObject) {
		return oclQuery.evaluate(eStructuralFeatureValueGetter.resolve(eObject));
	}
}
