package com.ibm.xtools.patterns.content.gof.behavioral.strategy;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * @generated
 */
public class ContextClassRule
	extends BaseClassRule
	implements StrategyConstants
{
	/**
	 * The local copy of the containerDOMType
	 * 
	 * @local uml.property
	 */
	private IDOMType containerDOMType;
	/**
	 * The local copy of the source UML class
	 * 
	 * @local uml.property
	 */
	private org.eclipse.uml2.Class sourceUMLClass;

	/**
	 * Creates the rule with the context class rule name and the context keyword
	 * 
	 * @generated
	 */
	public ContextClassRule()
		throws ClassNotFoundException
	{
		super(contextClassRuleClass().getName(), CONTEXT_CLASS_RULE_NAME,
			CONTEXT_KEYWORD);
	}
	
	/**
	 * @generated
	 */
	static Class cachedContextClassRuleClass;
	/**
	 * @generated
	 */
	private static Class contextClassRuleClass() {
		Class contextclass = cachedContextClassRuleClass;
		if (contextclass == null) {
			try {
				contextclass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.strategy.ContextClassRule");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedContextClassRuleClass = contextclass;
		}
		return contextclass;
	}


	/**
	 * Overrides transform engine method to ensure the getter and setter methods of the
	 * strategy field
	 * 
	 * @param ruleContext
	 *            The current transform context
	 * @param target
	 *            The target object being modified
	 * @throws Exception
	 *             In the event of an exception during rule execution
	 * @generated
	 */
	protected void updateTarget(
			ITransformContext ruleContext, Object target)
		throws Exception
	{
		//keep a handle to the container wrapper
		containerDOMType = (IDOMType) target;
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();

		//determine strategy interface
		Interface strategy = getStrategyInterface();
		if (strategy == null) 
			return; //nothing we can do without the stategy interface

		//determine the strategy field
		IDOMField strategyField = (IDOMField) 
			containerDOMType.getChild(STRATEGY_ASSOCIATION_STRATEGY_ROLE_NAME);
		if (strategyField == null) 
			return; //nothing we can do without the field

		// setup parameter wrappers
		AbstractParameterWrapper fieldParamWrap = BaseClassifierRule.ParameterWrappers.createUmlWrapper(strategy);

		//ensure getter and setter methods
		ensureGetterMethod(ruleContext, containerDOMType,
				fieldParamWrap,	strategyField);
		ensureSetterMethod(ruleContext, containerDOMType,
				fieldParamWrap,	strategyField);

		super.updateTarget(ruleContext, target);
	}

	/**
	 * Overrides the PatternNavigator.PatternFilter for the correct locating of this context
	 * @generated
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(
			ITransformContext ruleContext)
	{
		ParameterableElement sourceElement = (ParameterableElement) ruleContext.getSource();
		return new PatternNavigator.PatternFilter(sourceElement,
			new PatternIdentity("" /* any Pattern Library*/, "" /* any Pattern*/,
				strategyPatternClass().getName(), DEFAULT_VERSION),
				CONTEXT_NAME);
	}

	/**
	 * Determine the strategy interface type by reviewing the strategy association
	 * relationship for the StrategyPattern
	 * 
	 * @generated @model
	 */
	private org.eclipse.uml2.Interface getStrategyInterface() {
		Interface strategy = (Interface)
			QueryModel.getSupplierInAssociationRelationship(sourceUMLClass,
				STRATEGY_NAME, getPatternNavigator());

		return strategy;
	}

	/**
	 * @return The pattern Id of the pattern handled by this rule
	 * @generated
	 */
	public String getPatternId() {
		return strategyPatternClass().getName();
	}
	
	/**
	 * @generated
	 */
	static Class cachedStrategyPatternClass;
	/**
	 * @generated
	 */
	private static Class strategyPatternClass() {
		Class strategyclass = cachedStrategyPatternClass;
		if (strategyclass == null) {
			try {
				strategyclass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.strategy.StrategyPattern");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedStrategyPatternClass = strategyclass;
		}
		return strategyclass;
	}
}
