package com.ibm.xtools.patterns.content.gof.framework.jdom;

import com.ibm.xtools.patterns.content.gof.GoFPatternsLibrary;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.rules.OperationRule;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.uml2.Classifier;

/**
 * Base support for operations.
 *
 */

public abstract class BaseOperationRule
		extends OperationRule
		implements IBaseGoFRule, FrameworkConstants {

	/** 
	 * Keyword by which this pattern can be identified.
	 * This keyword MUST occur on the type of the associated operation
	 * for this operation rule to be approved.
	 */
	private String keyword = getKeyword();

	/**
	 * Constructs a base operation rule set up with given source id and
	 * name.
	 * @param id
	 * @param name
	 */
	public BaseOperationRule(String id, String name) {
		super(id, name);
	}
	
	/**
	 * Implemented by sub classes to instruct the base what keyword to search
	 * for on the end point classes.
	 */
	protected abstract String getKeyword();

	/**
	 * Makes sure that the method body exactly matches the body.
	 * @param jdtMethod
	 * @param newBody
	 */
	public void ensureMethodBody(IDOMMethod jdtMethod, String newBody) {		
		// A line separator follows the opening brace but none is added before the closing brace,
		// so newBody should end with its own. For example, "return x;" becomes "{", separator,
		// "return x;}", separator.
		StringBuffer bodyString = new StringBuffer();
		
		bodyString.append(JAVA_BEGIN_BRACE)
			.append(JAVA_NEW_LINE)
			.append(newBody);
		
		bodyString.append(JAVA_END_BRACE)
			.append(JAVA_NEW_LINE);
			
		jdtMethod.setBody(bodyString.toString());
	}
	
	/**
	 * This base assumes target is there, so no create.
	 */
	protected Object createTarget(ITransformContext ruleContext) {
		// This check fails on every call; this rule works only on methods that findTarget locates.
		Assert.isLegal(false, BASE_OPERATION_RULE_ERROR_CREATE_TARGET_WAS_CALLED);
		return null;
	}
	
	/**
	 * Figure out what the resulting DOM method is for a given UML 
	 * operation.
	 * 
	 * @param context the transformation context
	 * @return Object the DOM method for this operation.
	 */
	protected Object findTarget(ITransformContext context) {
		// The owning classifier must already be in the type map, or the DOM type is null and the
		// lookup below throws. The method is found by name and parameter types, as the Java
		// transformation made it, so overloads are told apart.
		IDOMMethod method = (IDOMMethod) super.findTarget(context);
		return method;
	}
	
	/**
	 * Determines if the context is of an applicable Operation and if the
	 * containing type has an interesting keyword.
	 */
	public boolean canAccept(ITransformContext context) {		
		// The source's container must be a Classifier. The keyword check comes first, so the
		// superclass is consulted only for classes carrying it.
		Classifier basicClass = (Classifier) ((EObject)context.getSource()).eContainer();
		if (basicClass.hasKeyword(keyword) && super.canAccept(context)) {
			return true;
		}		
		return false;
	}
	
	protected void updateTarget(
			ITransformContext ruleContext, 
			Object target)
			throws Exception {

		super.updateTarget(ruleContext, target);		
	}
	
	public String getPatternName() {
		return GoFPatternsLibrary.getPatternDefinition(getPatternId()).getName();
	}
}
