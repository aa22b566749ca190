package com.ibm.xtools.emf.query.ocl.internal;

import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.QueryStatement;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.emf.query.ocl.IOclQueryHelper;
import com.ibm.xtools.emf.query.ocl.InvalidOclExpressionException;
import com.ibm.xtools.emf.query.ocl.conditions.OclConstraintCondition;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Class which acts as a helper for OCL Operations - namely, the evaluation and execution of OCL Statements and Filter Conditions
 */
public class OclQueryHelper
    implements IOclQueryHelper {

    /**
     * Executes an OCL Filter Condition stating from a given context (<code>queryRoot</code>) EObject and using.
     * The expected EClassifier of the starting EObject is identified in the OCL Query.
     * @param queryRoot A non-<code>null</code> EObject
     * @param oclFilter A valid OCL expression
     * @param monitor
     * @return Set of objects which, when interpreted as EObjects, satisfy the provided OCL Contraint
     * @throws InterruptedException if a user cancel is detected on the progress monitor
     * @throws InvalidOclExpressionException
     */
    public Set executeQueryUsingOclFilter(EObject queryRoot, EClass selfType, String oclFilter,
            IProgressMonitor monitor) throws InterruptedException, InvalidOclExpressionException {

        // All checks run before the condition is built, so bad arguments surface as
        // NullPointerException or IllegalArgumentException, not as InvalidOclExpressionException.
        // Unlike evaluate(), a null monitor is rejected here. selfType is not checked.
        if (queryRoot == null) {
            throw new NullPointerException("Argument 'queryRoot' was null");
        } // if
        if (oclFilter == null) {
            throw new NullPointerException("Argument 'oclFilter' was null");
        } // if
        if (oclFilter.length() == 0) {
            throw new IllegalArgumentException("Argument 'oclFilter' was empty");
        } // if
        if (monitor == null) {
            throw new NullPointerException("Argument 'monitor' was null");
        } // if

        OclConstraintCondition oclCondition = null;
        try {
            // Any exception thrown while building the condition, including runtime ones, is
            // reported as an invalid OCL expression.
            oclCondition = new OclConstraintCondition(
                    oclFilter,
                    selfType, new EStructuralFeatureValueGetter());
        } catch (Exception x) {
            throw new InvalidOclExpressionException("Invalid OCL expression", x);
        } // try

        // Starts the search at queryRoot and keeps the objects that satisfy the OCL condition. The
        // monitor goes to the statement, so progress and cancellation are handled during
        // execute().
        QueryStatement statement = new SELECT(
                0,
                true,
                new FROM(queryRoot),
                new WHERE(oclCondition),
                monitor);

        return statement.execute();
    }

    /**
     * Executes a OCL statement stating from a given context (<code>referenceEObject</code>) EObject.
     * @param referenceEObject A non-<code>null</code> context object for the statement
     * @param context
     * @param oclStatement A valid OCL statement
     * @return Set of objects which, when interpreted as EObjects, meet the provided OCL query
     * while also attempting to resolve OCL operations (without a throw) as best as possible
     */
    public Set executeOclStatement(EObject referenceEObject, EClass context, String oclStatement,
            IProgressMonitor monitor) throws InterruptedException, InvalidOclExpressionException {

        // Argument validation happens in evaluate()
        Object result = evaluate(referenceEObject, oclStatement, monitor);

        // Normalizes the raw result into a set. A collection is copied into it, which drops
        // duplicates and order, so a list [a, a, b] gives {a, b}. A single non-null value becomes
        // a one-element set, and null gives an empty set.
        Set resultSet = new HashSet();
        if (result instanceof Collection) {
            resultSet.addAll((Collection) result);
        } else if (result != null) {
            resultSet.add(result);
        } // if

        return resultSet;
    }

    /**
     * Evaluates a OCL statement stating from a given object (<code>selfEObject</code>) EObject.
     * @param selfEObject A non-<code>null</code> context object for the statement
     * @param oclExpression A valid OCL statement
     * @return Result of evaluating the OCL expression upon <code>selfEObject</code>
     */
    public Object evaluate(EObject selfEObject, String oclExpression, IProgressMonitor monitor)
            throws InterruptedException, InvalidOclExpressionException {

        // Same argument rules as executeQueryUsingOclFilter, except that a null monitor is
        // accepted.
        if (selfEObject == null) {
            throw new NullPointerException("Argument 'self' was null");
        } // if
        if (oclExpression == null) {
            throw new NullPointerException("Argument 'oclExpression' was null");
        } // if
        if (oclExpression.length() == 0) {
            throw new IllegalArgumentException("Argument 'oclStatement' was empty");
        } // if
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        } // if

        OclConstraintCondition oclCondition = null;
        try {
            // The expression is built against selfEObject's own EClass, so self always has the
            // object's exact type.
            oclCondition = new OclConstraintCondition(
                    oclExpression,
                    selfEObject.eClass(),
                    new EStructuralFeatureValueGetter());
        } catch (Exception x) {
            throw new InvalidOclExpressionException("Invalid OCL statement", x);
        } // try

        // Returns the raw evaluation result rather than a boolean check. It may be null, a
        // collection or a single value.
        return oclCondition.evaluate(selfEObject);
    }
}
