/*
 * Transform rule for a class bound as a leaf of the Composite pattern. It finds the leaf's
 * component base class. If the component exists, the rule looks for the composite that the
 * component uses and, when it is found, adds a getComposite method returning null. It then adds a
 * void method for each bound operation through CompositeUtil. The base rule's update always runs
 * at the end.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * The transform rule used to transform the Leaf in the Composite pattern.
 */

public class LeafRule
	extends BaseClassRule
	implements CompositeConstants
{
	public LeafRule()
		throws ClassNotFoundException
	{
		super(LeafRule.class.getName(), I18N.RULE_NAME_LEAF, "");
	}

	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// Matches the pattern instance that binds the source as its leaf parameter, using the same
		// identity as CompositeRule.
		org.eclipse.uml2.ParameterableElement source = (org.eclipse.uml2.ParameterableElement) a_context.getSource();
		PatternNavigator.PatternFilter patternFilter = 
			new PatternNavigator.PatternFilter(source,
	 				new PatternIdentity("", "", CompositePattern.class.getName(), CompositeConstants.PATTERN_VERSION),
	 				I18N.PARAM_NAME_LEAF);
		return patternFilter;
	}

	protected void updateTarget(ITransformContext a_ruleContext, Object a_target)
		throws Exception
	{
		org.eclipse.uml2.Class theLeaf = (org.eclipse.uml2.Class) a_ruleContext.getSource();

		// Null when no component base class is bound; the leaf then gets only the base rule's
		// update.
		org.eclipse.uml2.Class theComponent = QueryModel.getBaseClass(theLeaf, I18N.PARAM_NAME_COMPONENT, getPatternNavigator());

		org.eclipse.uml2.Classifier theComposite = null;

		if( theComponent != null )
		{
			// The composite is the supplier of a usage from the component, as CompositeParameter
			// sets up; without it getComposite has no return type and is not added.
			theComposite = QueryModel.getSupplierInUsageRelationship(theComponent, I18N.PARAM_NAME_COMPOSITE, getPatternNavigator());

			if (theComposite != null)
			{
				// ensure the getComposite operation, returning null
				ensureMethod
				(
				 	a_ruleContext,
				 	(org.eclipse.jdt.core.jdom.IDOMType) a_target,
					org.eclipse.jdt.core.dom.Modifier.PUBLIC,		 	
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(theComposite),
					"getComposite",
					new AbstractParameterWrapper[0],
					new String[0],
					"return null;"
				);
			}
	
			CompositeUtil.ensureOperations(this, a_ruleContext, (org.eclipse.jdt.core.jdom.IDOMType) a_target, theComponent, getPatternNavigator());
		}

		super.updateTarget(a_ruleContext, a_target);
	}  

	/**
	 *  Overrides the method inherited from
	 *  BaseClassRule to provide the pattern's java compatible name.
	 * 
	 * @return the pattern's java compatible name
	 */
	public String getPatternId()
	{
		return CompositePattern.class.getName();
	}	
}
