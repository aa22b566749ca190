package com.ibm.xtools.emf.query.ocl;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface for helper which executes OCL statements.
 *
 */
public interface IOclQueryHelper {

    /**
     * Executes an OCL Filter Condition stating from a given context (<code>queryRoot</code>) EObject and using.
     * The expected EClassifier of the starting EObject is identified in the OCL Query.
     * @param queryRoot A non-<code>null<code> EObject
     * @param selfClassifier Starting classifier for OCL expression
     * @param oclFilter A valid OCL expression
     * @param monitor
     * @return
     * @throws InterruptedException
     * @throws InvalidOclExpressionException
     */
    Set executeQueryUsingOclFilter(EObject queryRoot, EClass selfClassifier, String oclFilter, IProgressMonitor monitor)
            throws InterruptedException, InvalidOclExpressionException;

    /**
     * Executes a generic OCL Statement stating from a given context (<code>referenceEObject</code>) EObject;
     * @param referenceEObject Context EObject for the expression, critical for OCL to interpret the expression
     * @param context
     * @param oclStatement
     * @return Result of the expression as an EObject (Note: this can be cast to the appropriate type dynamically).
     */
    Set executeOclStatement(EObject referenceEObject, EClass context, String oclStatement, IProgressMonitor monitor)
            throws InterruptedException, InvalidOclExpressionException;

    /**
     * Evaluates a generic OCL Statement stating from a given context (<code>selfEObject</code>) EObject;
     * @param selfEObject Context EObject for the expression, critical for OCL to interpret the expression
     * @param oclExpression
     * @param monitor
     * @return Result of the expression as an EObject (Note: this can be cast to the appropriate type dynamically).
     */
    Object evaluate(EObject selfEObject, String oclExpression, IProgressMonitor monitor) throws InterruptedException,
            InvalidOclExpressionException;
}
