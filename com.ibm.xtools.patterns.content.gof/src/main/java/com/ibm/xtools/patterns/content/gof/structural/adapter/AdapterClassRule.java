/*
 * Generates Java members for a class bound to the Adapter pattern's adapter parameter.
 * updateTarget records the target DOM type and the source UML class in fields. It then ensures a
 * public no-argument constructor, a constructor taking the adaptee and a setter for the adaptee
 * field, and only then lets the base rule update the target. The adaptee is found by querying the
 * source class's associations for a supplier bound to the adaptee parameter. When there is none,
 * the adaptee constructor and the setter are skipped.
 */
package com.ibm.xtools.patterns.content.gof.structural.adapter;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 * Class Rule 
 * 
 */
public class AdapterClassRule extends BaseClassRule implements AdapterConstants
{
	/**
	 * Both fields are assigned in updateTarget and read by the helpers it calls, so those helpers
	 * work only after updateTarget has set them.
	 */
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;

	public AdapterClassRule()
		throws ClassNotFoundException
	{
		super(AdapterClassRule.class.getName(),
			AdapterConstants.ADAPTER_CLASS_RULE_NAME,
			AdapterConstants.ADAPTER_KEYWORD);
	}

	/**
	 * Restricts matching to the Adapter pattern identity at the default version and to the adapter
	 * keyword; AdapterImplementationRule builds the same filter.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement source = (ParameterableElement)a_context.getSource();
		return new PatternNavigator.PatternFilter(source, new PatternIdentity("", "", AdapterPattern.class.getName(), //$NON-NLS-1$ //$NON-NLS-2$
			GoFConstants.DEFAULT_VERSION), AdapterConstants.ADAPTER_KEYWORD);
	}

	protected void updateTarget(ITransformContext ruleContext, Object target)
		throws Exception
	{
		// The fields are set before any ensure call because getAdapteeClass reads sourceUMLClass.
		containerDOMType = (IDOMType)target;
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
		ensurePublicConstructor(ruleContext, containerDOMType);
		// this constructor sets the Adaptee to the desired value.
		ensurePublicSetConstructor(ruleContext, containerDOMType);
		ensureSetterMethod(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}

	private void ensurePublicConstructor(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		ensureConstructor(ruleContext, targetDOMType, 1,
			BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
			new String[]{}, ""); //$NON-NLS-1$
	}

	private void ensurePublicSetConstructor(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		org.eclipse.uml2.Class adapteeClass = getAdapteeClass();
		if(adapteeClass == null) return;
		String adapteeClassName = adapteeClass.getName();
		
		// For an adaptee class named Legacy this gives the parameter aLegacy and the body
		// this.<adaptee role name> = aLegacy;.
		String adapteeArgName = new StringBuffer("a").append(adapteeClassName).toString(); //$NON-NLS-1$
		String theAdapteeName = new StringBuffer("this.").append(AdapterConstants.ADAPTEE_ASSOCIATION_ADAPTEE_ROLE_NAME).toString(); //$NON-NLS-1$
		AbstractParameterWrapper[] paramWraps = { BaseClassifierRule.ParameterWrappers
			.createUmlWrapper(adapteeClass)};
		String[] paramNames = { adapteeArgName};
		String setConstructorBody = new StringBuffer(theAdapteeName).append(" = ") //$NON-NLS-1$
			.append(adapteeArgName).append(";").toString(); //$NON-NLS-1$
		ensureConstructor(ruleContext, targetDOMType, 1, paramWraps,
			paramNames, setConstructorBody);
	}


	/**
	 * Adds a setter for the adaptee field when an adaptee class is bound and the
	 * field exists.
	 */
	private void ensureSetterMethod(ITransformContext ruleContext, IDOMType targetDOMType) {
		org.eclipse.uml2.Class targetClass = getAdapteeClass();
		if(targetClass == null) return;
		// The field is looked up by the adaptee association role name; if no such field exists, no
		// setter is generated.
		IDOMField domField = (IDOMField)targetDOMType.getChild(
			AdapterConstants.ADAPTEE_ASSOCIATION_ADAPTEE_ROLE_NAME);
		if(domField == null) return;
		AbstractParameterWrapper fieldParamWrap = 
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(targetClass);
		ensureSetterMethod(ruleContext, targetDOMType, fieldParamWrap, domField);
	}



	/**
	 * Returns the adaptee class associated with the source class, or null.
	 */
	private org.eclipse.uml2.Class getAdapteeClass()
	{
		// More than one bound associated supplier fails the assertion inside the query, and the
		// single result is cast to a UML Class.
		org.eclipse.uml2.Class adapteeClass = (org.eclipse.uml2.Class)
			QueryModel.getSupplierInAssociationRelationship(this.sourceUMLClass,
				AdapterConstants.ADAPTEE_NAME, this.getPatternNavigator());
		return adapteeClass;
	}


	public String getPatternId() {
		return AdapterPattern.class.getName();
	}
}
