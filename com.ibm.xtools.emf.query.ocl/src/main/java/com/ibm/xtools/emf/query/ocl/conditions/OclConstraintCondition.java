package com.ibm.xtools.emf.query.ocl.conditions;

import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.handlers.PruneHandler;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * OCL Condition which, when evaluated, results in a standard Java boolean.
 *
 */
public class OclConstraintCondition extends OclCondition {

    /**
     * Empty OCL Condition, intended for use where no condition is required.
     */
    public static final OclConstraintCondition NULL_CONDITION = new OclConstraintCondition(null, null, null) {

        /**
         * @see com.ibm.xtools.emf.query.ocl.conditions.OclCondition#evaluate(org.eclipse.emf.ecore.EObject)
         */
        public Object evaluate(EObject eObject) {
            // Do nothing
            return null;
        }

        /**
         * @see com.ibm.xtools.emf.query.ocl.conditions.OclCondition#isSatisfied(org.eclipse.emf.ecore.EObject)
         */
        public boolean isSatisfied(EObject eObject) {
            // Accepts every EObject without running any OCL, so using it as a filter keeps
            // everything. Its evaluate() always returns null.
            return true;
        }

    };

    /**
     * Constructs a condition using the given OCL and context.
     * @param oclExpressionString A valid OCL expression string
     * @param contextEObjectType The EClass on which the OCL expression takes effect
     * @param eStructuralFeatureValueGetter Used to map EStructuralFeatures of EObjects under consideration into the equivalent Java attribute structure
     */
    public OclConstraintCondition(String oclExpressionString, EClass contextEObjectType,
            IEStructuralFeatureValueGetter eStructuralFeatureValueGetter) {
        // Same as the four-argument constructor, with PruneHandler.NEVER as the prune handler.
        this(oclExpressionString, contextEObjectType, eStructuralFeatureValueGetter, PruneHandler.NEVER);
    }

    /**
     * Constructs a condition using the given OCL and context.
     * @param oclExpressionString A valid OCL expression string
     * @param contextEObjectType The EClass on which the OCL expression takes effect
     * @param eStructuralFeatureValueGetter Used to map EStructuralFeatures of EObjects under consideration into the equivalent Java attribute structure
     * @param pruneHandler
     */
    public OclConstraintCondition(String oclExpressionString, EClass contextEObjectType,
            IEStructuralFeatureValueGetter eStructuralFeatureValueGetter, PruneHandler pruneHandler) {

        // All four values are handed to OclCondition; nothing is checked here, so the null values
        // of NULL_CONDITION are accepted.
        super(oclExpressionString, contextEObjectType, eStructuralFeatureValueGetter, pruneHandler);
    }

    /**
     * Indicates whether the given EObject satisfies the underlying OCL Expression by attempting to interpret
     * the result of execution as a boolean value
     * @param eObject A valid EObject
     * @return <code>true</code> if, when executed upon <code>eObject</code>, the OCL Expression either returns <code>true</code> or
     * a <code>null</code> value; <code>false</code> otherwise
     */
    public boolean isSatisfied(EObject eObject) {
        // The base condition is checked first; when it rejects the object the OCL query is never
        // run. The query checks the object returned by the value getter, which need not be eObject
        // itself.
        if (super.isSatisfied(eObject)) {
            return getOclQuery().check(getEStructuralFeatureValueGetter().resolve(eObject));
        }
        return false;
    }

}
