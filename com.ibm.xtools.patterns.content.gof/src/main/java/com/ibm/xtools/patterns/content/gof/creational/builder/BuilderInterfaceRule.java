/*
 * Transform rule for the builder role when the builder is a UML interface. It finds the product
 * that the interface uses and adds a public getter for it to the target Java type, named by the
 * product role name. It matches BuilderClassRule except for the source type and the access flags,
 * and it also declares IBaseGoFRule. When no product is found the method returns before the base
 * interface rule's update, so neither the getter nor the base step happens.
 */
package com.ibm.xtools.patterns.content.gof.creational.builder;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.IBaseGoFRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 *         An implementation of {@link com.ibm.xtools.transform.core.ITransformRule}
 *         that contributes a getter for the product to the builder interface.
 */
public class BuilderInterfaceRule extends BaseInterfaceRule
	implements IBaseGoFRule, BuilderConstants
{
	/**
	 * Both fields are overwritten by every updateTarget call; the second holds the UML Interface
	 * source of the latest call.
	 */
	private IDOMType containerDOMType;
	private Interface sourceUMLClass;
	
	/**
	 * @throws ClassNotFoundException
	 */
	public BuilderInterfaceRule()
		throws ClassNotFoundException
	{
		super(BuilderInterfaceRule.class.getName(),
				BUILDER_INTERFACE_RULE_NAME,
				BUILDER_KEYWORD);
	}

	protected void updateTarget(
		ITransformContext ruleContext, 
		Object target)
		throws Exception
	{
		containerDOMType = (IDOMType) target;
		// The source must be a UML Interface, or this cast fails.
		sourceUMLClass = (Interface) ruleContext.getSource();			
		
		// get the product
		Classifier product = QueryModel.getSupplierInUsageRelationship(sourceUMLClass, BuilderConstants.PRODUCT_NAME, getPatternNavigator());
		
		// check for no product
		if ( product == null ) return;
		
		// create a wrapper for the return type
		AbstractParameterWrapper fieldParamWrap =
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(product);
		// Only AccPublic is passed here, whereas BuilderClassRule adds AccAbstract for the class
		// case.
		ensureGetterMethod(
			ruleContext, 
			containerDOMType,
			Flags.AccPublic,  
			fieldParamWrap,
			BUILD_ASSOCIATION_PRODUCT_ROLE_NAME);
		
		// Reached only when a product exists.
		super.updateTarget(ruleContext, target);
	}

	protected PatternNavigator.PatternFilter getPatternFilter(
		ITransformContext a_context)
	{
		ParameterableElement source = ((ParameterableElement) a_context.getSource());
		return new PatternNavigator.PatternFilter(
			source,
			new PatternIdentity("", "", BuilderPattern.class.getName(), GoFConstants.DEFAULT_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			BUILDER_NAME);
	}

	public String getPatternId()
	{
		return BuilderPattern.class.getName();
	}
}
