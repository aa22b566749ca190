package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;

/**
 * Handles filling out the content for the JDT Handler class.
 */
public class HandlerClassRule
	extends BaseClassRule
	implements ChainOfResponsibilityConstants
{
	public HandlerClassRule()
		throws ClassNotFoundException
	{
		super(
			handlerClassRule().getName(),
			I18N.CHAIN_RULE_HANDLER_NAME,
			KEYWORD.HANDLER);
	}

	/**
	 * Returns the resolved class type; equivalent in functionality
	 * to the expression <tt>HandlerClassRule.class</tt>.
	 */
	private static Class handlerClassRule()
	{
		// This literal must follow the class's package and name, or the rule cannot be
		// constructed.
		if (handlerClassRuleCache == null)
		{
			// Resolve the class type.
			Class resolvedType = null;

			try
			{
				resolvedType = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.HandlerClassRule"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}

			handlerClassRuleCache = resolvedType;
		}

		return handlerClassRuleCache;
	}
	
	private static Class handlerClassRuleCache;

	/**
	 * Returns the resolved class type; equivalent in functionality
	 * to the expression <tt>ChainOfResponsibilityPattern.class</tt>.
	 */
	private static Class patternClass()
	{
		// Resolved by name once and then cached. This duplicates the lookup in
		// ChainOfResponsibilityPattern so both produce the same pattern ID.
		if (patternClassCache == null)
		{
			// Resolve the class type.
			Class resolvedType = null;

			try
			{
				resolvedType = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}

			patternClassCache = resolvedType;
		}

		return patternClassCache;
	}

	private static Class patternClassCache;

	/**
	 * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// Get our source UML entity.
		ParameterableElement sourceUml = (ParameterableElement) a_context.getSource();

		// Create a filter to use for the navigator.
		return new PatternNavigator.PatternFilter(
			sourceUml,
			new PatternIdentity(
				// Library name
				"", //$NON-NLS-1$
				// Library version
				"", //$NON-NLS-1$
				// Pattern ID
				patternClass().getName(),
				// Pattern version
				CHAIN_PATTERN_VERSION),
			I18N.CHAIN_PARAMETER_HANDLER_NAME);
	}

	/**
	 * Order matters. The constructor and successor field come first, the accessors are keyed to
	 * that field, and the base class processing runs last.
	 */
	protected void updateTarget(ITransformContext a_context, Object a_target)
		throws Exception
	{
		// These casts assume the target is a JDOM type and the source is a UML Class. Any other
		// kind throws ClassCastException.
		m_targetJdtClass = (IDOMType) a_target;
		m_sourceUmlClass = (org.eclipse.uml2.Class) a_context.getSource();

		// Now load our constructor.
		ChainOfResponsibilityHandlerConstructor constructorTemplate = new ChainOfResponsibilityHandlerConstructor();
		// The body text names aSuccessor, which must equal the parameter name passed to
		// ensureConstructor below.
		String constructorContent = constructorTemplate.generate(null);

		// Make sure we have the constructor that takes the successor.
		ensureConstructor(
			a_context,
			m_targetJdtClass,
			1,
			BaseClassifierRule.ParameterWrappers.createUmlWrappers(new NamedElement[] { m_sourceUmlClass }),
			new String[] { SourceTokens.CONSTRUCTOR_SUCCESSOR_PARAMETER_NAME },
			constructorContent);

		// Add the successor field.
		IDOMField successorField = ensureField(
			a_context,
			m_targetJdtClass,
			2,
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(m_sourceUmlClass),
			SourceTokens.SUCCESSOR_NAME);

		// Add a getter method.
		AbstractParameterWrapper umlFieldParamWrap = BaseClassifierRule.ParameterWrappers.createUmlWrapper(m_sourceUmlClass);

		// The getter and setter both use the field that ensureField returned, so that call must
		// come before them.
		ensureGetterMethod(a_context, m_targetJdtClass, umlFieldParamWrap, successorField);

		// Add a setter method.
		ensureSetterMethod(a_context, m_targetJdtClass, umlFieldParamWrap, successorField);

		// We're done, let our parent class finish the processing.
		super.updateTarget(a_context, a_target);
	}

	/** Our Java class.*/
	private IDOMType m_targetJdtClass;

	/** Our UML class.*/
	private org.eclipse.uml2.Class m_sourceUmlClass;

	/**
	 * Must equal the pattern ID placed in getPatternFilter. Both come from patternClass().
	 */
	public String getPatternId()
	{
		return patternClass().getName();
	}
}
