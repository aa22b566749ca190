/*
 * Transform rule for the Java type generated from an interface bound as the abstract factory of a
 * pattern instance. getPatternFilter restricts the rule to that binding. updateTarget then adds
 * one public, parameterless create method for each abstract product the interface uses, and
 * afterwards passes the target to the base rule.
 */
package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule;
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
 * Sample rule for creational/abstractfactory 'AbstractFactory'. This rule is
 * invoked when creating a single interface, that has a number of Usage exported
 * out of it.
 */
public class AbstractFactoryRule
	extends BaseInterfaceRule
	implements AbstractFactoryConstants {

	/** Constructor.
 * @throws ClassNotFoundException */
	public AbstractFactoryRule() throws ClassNotFoundException {
		super(AbstractFactoryRule.class.getName(),
				AbstractFactoryConstants.I18N.RULE_NAME_ABSTRACTFACTORYINTERFACE,
				"");
	}

	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
		// The filter combines the source element, this pattern's class name and PATTERN_VERSION,
		// and the abstract factory parameter name.
		ParameterableElement source =
				(ParameterableElement) a_context.getSource();
		return new PatternNavigator.PatternFilter(source, new PatternIdentity(
				"", "", AbstractFactoryPattern.class.getName(), PATTERN_VERSION),
				AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTFACTORY);
	}

	/*
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule#updateTarget(ITransformContext,
	 *      java.lang.Object)
	 */
	protected void updateTarget(ITransformContext a_ruleContext, Object a_target)
			throws Exception {
		// The source must be a UML interface, or this cast throws.
		Interface theAbstractFactory = (Interface) a_ruleContext.getSource();
		Classifier[] abstractProducts =
				QueryModel.getSuppliersInUsageRelationships(theAbstractFactory,
						AbstractFactoryConstants.I18N.PARAM_NAME_ABSTRACTPRODUCT,
						getPatternNavigator());
		// Each supplier of a usage from the interface that is bound as abstract product gets a
		// method named create followed by its name, returning that product type; a product named
		// Button yields createButton(). With no such usages, no method is added.
		for (int i = 0; i < abstractProducts.length; i++) {
			String abstractProductName = abstractProducts[i].getName();
			ensureMethod(a_ruleContext, (IDOMType) a_target,
					Flags.AccPublic,
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(abstractProducts[i]),
					new StringBuffer("create").append(abstractProductName)
							.toString(),
					BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					new String[0]);
		}
		// The base update runs only after the create methods are ensured.
		super.updateTarget(a_ruleContext, a_target);
	}

	/* @see com.ibm.xtools.patterns.framework.transform.AbstractFilteredRule#getPatternId() */
	public String getPatternId() {
		// Must match the class name used in the filter's pattern identity.
		return AbstractFactoryPattern.class.getName();
	}

}
