package com.ibm.xtools.emf.msl.ocl.internal.helper;

import com.ibm.ocl.expressions.OclExpression;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface that helps in creating various OCL expressions.
 * <p>
 * <b>Note:</b> Invoke the
 * {@link OCLHelperUtil#createOclHelper(OclHelperType)} method in the
 * {@link OCLHelperUtil} class to create an
 * <code>IOclHelper</code> for a given OCL helper type.
 * <p>
 * 
 *
 */
public interface IOclHelper {

	/**
	 * Sets the context type.
	 * 
	 * @param eClass
	 *            <code>EClass</code> that specifies the context type.
	 */
	public void setContext(EClass eClass);

	/**
	 * Sets the context type.
	 * 
	 * @param eObject
	 *            Source for the <code>EClass</code> that specifies the
	 *            context type.
	 */
	public void setContext(EObject eObject);

	/**
	 * Get the syntax help(alternative <code>CompletionProposal</code>s)
	 * available for a given OCL path in the original ungrouped order.
	 * <p>
	 * <b>Note:</b> Parameter <i>path</i> may include the complete OCL path
	 * or a partial path segment. If the path is partially specified, then
	 * ucommitted OCL tokens will not be returned as part of the syntax help.
	 * The OCL path should not include the
	 * <code>EClass</code> that was set as the
	 * <code>context</code>.
	 * <p>
	 * The
	 * <code>List</code> contains zero or more
	 * <code>CompletionProposal</code>s that, if used to further qualify the
	 * OCL path, will more completely describe the expression. The list is an
	 * unorder list of the available choices.
	 * 
	 * @param path
	 *            Ocl expression by which to evaluate the syntax help.
	 * @return java.util.List that contains zero or more <code>CompletionProposal</code>s,
	 *         if any exist, otherwise {@link java.util.Collections#EMPTY_LIST
	 *         Collections.EMPTY_LIST}
	 */
	public List getSyntaxHelp(String path);
	
	/**
	 * Get the syntax help (alternative <code>CompletionProposal</code>s)
	 * available for a given OCL path in the original ungrouped order,
	 * relative to the given operation.
	 * <p>
	 * <b>Note:</b> Parameter <i>path</i> may include the complete OCL path
	 * or a partial path segment. If the path is partially specified, then
	 * ucommitted OCL tokens will not be returned as part of the syntax help.
	 * The OCL path should not include the
	 * <code>EClass</code> that was set as the
	 * <code>context</code>.
	 * <p>
	 * The
	 * <code>List</code> contains zero or more
	 * <code>CompletionProposal</code>s that, if used to further qualify the
	 * OCL path, will more completely describe the expression. The list is an
	 * unorder list of the available choices.
	 * 
	 * @param operation
	 *            Operation used as parameter's owner.
	 * @param path
	 *            Ocl expression by which to evaluate the syntax help.
	 * @return java.util.List that contains zero or more <code>CompletionProposal</code>s,
	 *         if any exist, otherwise {@link java.util.Collections#EMPTY_LIST
	 *         Collections.EMPTY_LIST}
	 */
	public List getSyntaxHelp(EObject operation, String path);

	/**
	 * Create an OCL invariant expression.
	 * 
	 * @param expressionString
	 *            OCL invariant expression in string form.
	 * @return individual <code>OclExpression</code> that results, otherwise
	 *         <code>null</code> if no expressions.
	 */
	public OclExpression createInvariant(String expressionString);

	/**
	 * Create an OCL precondition expression.
	 * 
	 * @param operation
	 *            EOperation object to compile the OCL expression.
	 * @param expressionString
	 *            OCL precondition expression in string form.
	 * @return individual <code>OclExpression</code> that results, otherwise
	 *         <code>null</code> if no expressions.
	 */
	public OclExpression createPrecondition(EObject operation, String expressionString);

	/**
	 * Create an OCL postcondition expression.
	 * 
	 * @param operation
	 *            EOperation object to compile the OCL expression.
	 * @param expressionString
	 *            OCL postcondition expression in string form.
	 * @return individual <code>OclExpression</code> that results, otherwise
	 *         <code>null</code> if no expressions.
	 */
	public OclExpression createPostcondition(EObject operation, String expressionString);

	/**
	 * Create an OCL body condition expression.
	 * 
	 * @param operation
	 *            EOperation object to compile the OCL expression.
	 * @param expressionString
	 *            OCL body condition expression in string form.
	 * @return individual <code>OclExpression</code> that results, otherwise
	 *         <code>null</code> if no expressions.
	 */
	public OclExpression createBodyCondition(EObject operation, String expressionString);

	/**
	 * Evaluates an expression against the given context object.
	 * 
	 * @param context
	 *            object to use as the
	 *            <i>self</i> variable for evaluation.
	 * @param expressionString
	 *            OCL query expression in string form.
	 * @return result of evaluating the expression against the context
	 *         EObject.
	 */
	public Object evaluate(EObject context, String expressionString);
}
