/*
 * Transform rule for the concrete product role of the Abstract Factory pattern. When the transform
 * updates a target Java type, the rule first asks for a public constructor with no parameters and
 * then hands the type on to the base class rule. The pattern filter and the pattern id both use
 * the AbstractFactoryPattern class name, so the rule matches elements bound to that pattern's
 * concrete product parameter.
 */
package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 *         An implementation of {@link com.ibm.xtools.transform.core.ITransformRule}
 *         that contributes a public default constructor to the concrete product class.
 */
public class ConcreteProductRule extends BaseClassRule
	implements AbstractFactoryConstants
{
	/**
	 * @throws ClassNotFoundException
	 */
	public ConcreteProductRule()
		throws ClassNotFoundException
	{
		super(ConcreteProductRule.class.getName(),
				I18N.RULE_NAME_CONCRETEPRODUCT,
				"");//$NON-NLS-1$
	}

	protected PatternNavigator.PatternFilter getPatternFilter(
		ITransformContext a_context)
	{
		ParameterableElement source = ((ParameterableElement) a_context
			.getSource());
		return new PatternNavigator.PatternFilter(source,
				new PatternIdentity(
					"", "", AbstractFactoryPattern.class.getName(), PATTERN_VERSION), //$NON-NLS-1$//$NON-NLS-2$
				I18N.PARAM_NAME_CONCRETEPRODUCT);
	}

	protected void updateTarget(
		ITransformContext a_ruleContext, 
		Object a_target)
		throws Exception
	{
		// The target must be a JDOM type, or the cast fails. Public access together with the empty
		// parameter wrappers describes a public constructor with no arguments; the empty String
		// array and empty string are passed through as given.
		ensureConstructor(a_ruleContext,
				(IDOMType) a_target, Flags.AccPublic,
				BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
				new String[0],
				"");//$NON-NLS-1$
		
		super.updateTarget(a_ruleContext, a_target);
	}

	public String getPatternId()
	{
		return AbstractFactoryPattern.class.getName();
	}
}
