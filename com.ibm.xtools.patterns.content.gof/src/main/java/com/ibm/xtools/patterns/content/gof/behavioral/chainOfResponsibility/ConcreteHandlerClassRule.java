package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.ParameterableElement;

/**
 * Fills in the Java class bound to the ConcreteHandler role. It adds a one-argument constructor
 * and a forwarding body for every handleRequest operation bound on the Handler.
 */
public class ConcreteHandlerClassRule
	extends BaseClassRule
	implements ChainOfResponsibilityConstants
{
	/**
	 * ClassNotFoundException is declared here, but a failed class lookup actually surfaces as
	 * NoClassDefFoundError.
	 */
	public ConcreteHandlerClassRule()
		throws ClassNotFoundException
	{
		super(
			concreteHandlerClassRule().getName(),
			I18N.CHAIN_RULE_CONCRETE_HANDLER_NAME,
			KEYWORD.CONCRETE_HANDLER);
	}

	/**
	 * Returns the resolved class type; equivalent in functionality
	 * to the expression <tt>ConcreteHandlerClassRule.class</tt>.
	 */
	private static Class concreteHandlerClassRule()
	{
		if (concreteHandlerClassRuleCache == null)
		{
			// Resolve the class type.
			Class resolvedType = null;

			try
			{
				// This literal must follow the class's package and name, or the rule cannot be
				// constructed.
				resolvedType = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ConcreteHandlerClassRule"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}

			concreteHandlerClassRuleCache = resolvedType;
		}

		return concreteHandlerClassRuleCache;
	}
	
	private static Class concreteHandlerClassRuleCache;

	/**
	 * Returns the resolved class type; equivalent in functionality
	 * to the expression <tt>ChainOfResponsibilityPattern.class</tt>.
	 */
	private static Class patternClass()
	{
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
			I18N.CHAIN_PARAMETER_CONCRETE_HANDLER_NAME);
	}

	protected void updateTarget(ITransformContext a_context, Object a_target)
		throws Exception
	{
		// These casts assume the target is a JDOM type and the source is a UML Class. Any other
		// kind throws ClassCastException.
		m_targetJdtClass = (IDOMType) a_target;
		m_sourceUmlClass = (org.eclipse.uml2.Class) a_context.getSource();

		// Now load our constructor.
		ChainOfResponsibilityConcreteHandlerConstructor constructorTemplate = new ChainOfResponsibilityConcreteHandlerConstructor();
		String constructorContent = constructorTemplate.generate(null);

		// Make sure we have a constructor.
		ensureConstructor(
			a_context,
			m_targetJdtClass,
			1,
			BaseClassifierRule.ParameterWrappers.createUmlWrappers(new NamedElement[] { m_sourceUmlClass }),
			new String[] { SourceTokens.CONSTRUCTOR_SUCCESSOR_PARAMETER_NAME },
			constructorContent);

		// Load the template.
		ConcreteHandlerHandleRequest handleRequestTemplate = new ConcreteHandlerHandleRequest();

		// Make sure we have the non-abstract versions of the Handler's abstract
		// handleRequest
		// operations.
		ParameterableElement[] handlerHandleRequestOperations = getPatternNavigator().retrieveActualTemplateParameterList(
			I18N.CHAIN_PARAMETER_REQUEST_OPERATION_NAME);

		// The operations come from the handleRequest parameter, so every abstract Handler
		// operation gets an override here. An empty list adds no methods.
		for (int i = 0; i < handlerHandleRequestOperations.length; i++)
		{
			// Every value bound to that parameter must be a UML Operation. The template asserts
			// the same.
			Operation umlOperation = (Operation) handlerHandleRequestOperations[i];

			// Create the body.
			String methodBody = handleRequestTemplate.generate(umlOperation);

			// Make sure we have this method, and that it's not abstract.
			ensureMethodNoAbstract(a_context, m_targetJdtClass, umlOperation, methodBody);
		}
		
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
