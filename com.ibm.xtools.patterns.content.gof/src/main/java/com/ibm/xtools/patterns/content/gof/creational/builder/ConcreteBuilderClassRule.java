/*
 * Transform rule for the concrete builder role of the Builder pattern. It finds the product
 * associated with the concrete builder class and the field named by the product role name in the
 * target Java type, then adds a getter for that field that returns the product type. Either lookup
 * can come back empty, and each miss returns before the base class rule's update runs. The filter
 * names the concrete builder parameter of BuilderPattern.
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

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

/**
 *         An implementation of {@link com.ibm.xtools.transform.core.ITransformRule}
 *         that contributes a getter for the product field to the concrete builder class.
 */
public class ConcreteBuilderClassRule extends BaseClassRule
	implements BuilderConstants
{
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;
	
	/**
	 * @throws ClassNotFoundException
	 */
	public ConcreteBuilderClassRule()
		throws ClassNotFoundException
	{
		super(ConcreteBuilderClassRule.class.getName(),
				CONCRETE_BUILDER_CLASS_RULE_NAME,
				CONCRETE_BUILDER_KEYWORD);
	}

	protected void updateTarget(
		ITransformContext ruleContext, 
		Object target)
		throws Exception
	{
		containerDOMType = (IDOMType) target;
		// The source must be a UML class. The product is then read from an association rather than
		// a usage relationship as in the builder rules, matching the aggregate association that
		// BuilderPattern gives the concrete builder.
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();			
		
		// get the product
		Classifier product = QueryModel.getSupplierInAssociationRelationship(sourceUMLClass, BuilderConstants.PRODUCT_NAME, getPatternNavigator());
		
		// check for no product
		if ( product == null ) return;

		// get the field
		IDOMField domField = (IDOMField) containerDOMType.getChild(BuilderConstants.BUILD_ASSOCIATION_PRODUCT_ROLE_NAME);
		
		// check for no field
		if ( domField == null ) return;
		
		// create a wrapper for the return type
		AbstractParameterWrapper fieldParamWrap =
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(product);
		// This getter overload takes the existing field instead of a role name. getChild returns
		// null when no child has that name, which the check above handles; a child of that name
		// that is not a field would fail the IDOMField cast.
		ensureGetterMethod(
			ruleContext, 
			containerDOMType, 
			fieldParamWrap, 
			domField);
		
		// Reached only when both the product and the field were found.
		super.updateTarget(ruleContext, target);
	}

	protected PatternNavigator.PatternFilter getPatternFilter(
		ITransformContext a_context)
	{
		ParameterableElement source = ((ParameterableElement) a_context.getSource());
		return new PatternNavigator.PatternFilter(
			source,
			new PatternIdentity("", "", BuilderPattern.class.getName(), GoFConstants.DEFAULT_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			CONCRETE_BUILDER_NAME);
	}

	public String getPatternId()
	{
		return BuilderPattern.class.getName();
	}
}
