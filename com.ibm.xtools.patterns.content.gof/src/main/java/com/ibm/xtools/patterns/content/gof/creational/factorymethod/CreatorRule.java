package com.ibm.xtools.patterns.content.gof.creational.factorymethod;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

/**
 * Declares the abstract factory method create<Product>() on the class bound to Creator.
 */
public class CreatorRule extends BaseClassRule implements FactoryMethodConstants {
	
	public CreatorRule () throws ClassNotFoundException {
		super(ruleClassName(), I18N.RULE_NAME_CREATOR, "" );
	}

	/**
	 * Get the rule class name for this rule.
	 */
	private static String ruleClassName () {
		if (ruleClass == null) {
			try {
				ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.factorymethod.CreatorRule");
			}
			catch (ClassNotFoundException e) {
				// We require rule to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		
		return ruleClass.getName();
	}

	static Class ruleClass;
	
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement source = (ParameterableElement) a_context.getSource();
		return new PatternNavigator.PatternFilter(source,
				new PatternIdentity("", "", getPatternId(), PATTERN_VERSION),
				I18N.PARAM_NAME_CREATOR);
	}
	
	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext, java.lang.Object)
	 */
	protected void updateTarget (ITransformContext a_ruleContext, Object a_target)
			throws Exception {
		//  we assume, that we get a class here
		org.eclipse.uml2.Class theCreator = (org.eclipse.uml2.Class)a_ruleContext.getSource();
		//  we assume, that Class has a usage association to its product
		Classifier product = QueryModel.getSupplierInUsageRelationship (theCreator, I18N.PARAM_NAME_PRODUCT, getPatternNavigator());
		// 1025 is ABSTRACT (1024) plus PUBLIC (1), so no body is passed. Example: product Document
		// gives public abstract Document createDocument(). Without a product, no method is added
		// but super.updateTarget still runs.
		if ( product != null) {
			// get product name for creator method
			String theProductName = product.getName();
			// Ensure public abstract factory method
			ensureMethod(a_ruleContext, (IDOMType)a_target,
					1025, 
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(product),
					new StringBuffer("create").append(theProductName).toString(),
					BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[] {});
		}
		super.updateTarget (a_ruleContext, a_target);
	}

	/**
	 * Get the pattern class name for this rule.
	 */
	public String getPatternId() {
		// Same lazy lookup as ruleClassName. A failure surfaces as NoClassDefFoundError.
		if (patternClass == null) {
			try {
				patternClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.factorymethod.FactoryMethodPattern");
			}
			catch (ClassNotFoundException e) {
				// We require pattern to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}

		return patternClass.getName();
	}

	static Class patternClass;
}
