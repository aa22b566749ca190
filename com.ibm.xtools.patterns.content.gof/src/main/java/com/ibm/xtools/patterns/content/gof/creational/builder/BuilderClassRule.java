/*
 * Transform rule for the builder role of the Builder pattern when the builder is a UML class. For
 * each target Java type it finds the product the builder uses and adds a public abstract getter
 * that returns the product, named by the product role name. The base class rule's update runs only
 * after the getter step, and it does not run at all when no product is found. getPatternFilter and
 * getPatternId both name BuilderPattern, so the rule applies to elements bound to that pattern's
 * builder parameter.
 */
package com.ibm.xtools.patterns.content.gof.creational.builder;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

/**
 *         An implementation of {@link com.ibm.xtools.transform.core.ITransformRule}
 *         that contributes an abstract getter for the product to the builder class.
 */
public class BuilderClassRule extends BaseClassRule
	implements BuilderConstants
{
	/**
	 * Both fields are overwritten on every updateTarget call, so they only ever hold the target
	 * and source of the latest call.
	 */
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;
	
	/**
	 * @throws ClassNotFoundException
	 */
	public BuilderClassRule()
		throws ClassNotFoundException
	{
		super(BuilderClassRule.class.getName(),
				BUILDER_CLASS_RULE_NAME,
				BUILDER_KEYWORD);
	}

	protected void updateTarget(
		ITransformContext ruleContext, 
		Object target)
		throws Exception
	{
		containerDOMType = (IDOMType) target;
		// The source must be a UML class, or this cast fails. BuilderInterfaceRule performs the
		// same step for an Interface source.
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();			
		
		// get the product
		Classifier product = QueryModel.getSupplierInUsageRelationship(sourceUMLClass, BuilderConstants.PRODUCT_NAME, getPatternNavigator());
		
		// check for no product
		if ( product == null ) return;
		
		// create a wrapper for the return type
		AbstractParameterWrapper fieldParamWrap =
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(product);

		// Combining AccPublic and AccAbstract with a bitwise OR makes the getter public and
		// abstract. ConcreteBuilderClassRule adds a getter on the concrete builder class.
		ensureGetterMethod(
			ruleContext, 
			containerDOMType,
			Flags.AccPublic | Flags.AccAbstract,  
			fieldParamWrap,
			BUILD_ASSOCIATION_PRODUCT_ROLE_NAME);

		// Reached only when a product was found.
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
