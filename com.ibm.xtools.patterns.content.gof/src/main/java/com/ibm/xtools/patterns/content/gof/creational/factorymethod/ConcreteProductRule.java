/*
 * Handles the Factory Method concrete-product role. It ensures the generated Java type has a
 * public no-argument constructor with an empty body, then runs the base class update. Its pattern
 * filter matches the FactoryMethodPattern class name at PATTERN_VERSION together with the
 * concrete-product parameter name. The rule and pattern class names are each loaded by reflection
 * once and cached in static fields.
 */
package com.ibm.xtools.patterns.content.gof.creational.factorymethod;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

public class ConcreteProductRule extends BaseClassRule implements FactoryMethodConstants {
	
	/**
	 * The keyword argument is an empty string, unlike the director rule, which passes a keyword.
	 */
	public ConcreteProductRule () throws ClassNotFoundException {
		super(ruleClassName(), I18N.RULE_NAME_CONCRETEPRODUCT, "" );
	}

	/**
	 * Get the rule class name for this rule.
	 */
	private static String ruleClassName () {
		// The first call loads and caches the class. A ClassNotFoundException is rethrown as
		// NoClassDefFoundError, so constructing the rule fails with an error.
		if (ruleClass == null) {
			try {
				ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.factorymethod.ConcreteProductRule");
			}
			catch (ClassNotFoundException e) {
				// We require rule to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		
		return ruleClass.getName();
	}
	
	static Class ruleClass;


	/**
	 * The filter ties rule execution to UML elements bound to the concrete-product parameter of
	 * this pattern.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement source = (ParameterableElement) a_context.getSource();
		return new PatternNavigator.PatternFilter(source,
				new PatternIdentity("", "", getPatternId(), PATTERN_VERSION),
				I18N.PARAM_NAME_CONCRETEPRODUCT);
	}

	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext, java.lang.Object)
	 */
	protected void updateTarget (ITransformContext a_ruleContext, Object a_target)
			throws Exception {
		
		// The cast throws ClassCastException for a non-JDOM target. Modifier value 1 is public,
		// and the empty parameter and exception arrays give a no-argument constructor with no
		// throws clause.
		IDOMType outDOMType = (IDOMType)a_target;
		
		// update public constructor in target
		ensureConstructor(a_ruleContext, outDOMType,
			1, BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
			new String[] {},
			"" );
		
		// base update
		super.updateTarget(a_ruleContext, a_target);
	}

	/**
	 * Get the pattern class name for this rule.
	 */
	public String getPatternId() {
		// Uses the same lazy load-and-cache scheme as ruleClassName, keyed on the pattern class.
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
