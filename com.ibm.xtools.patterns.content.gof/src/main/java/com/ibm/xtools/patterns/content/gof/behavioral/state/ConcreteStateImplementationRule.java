/*
 * Binds an implementation rule to the ConcreteState parameter of the State pattern. The
 * constructor hands BaseImplementationRule this rule's class name, its display name and the State
 * and ConcreteState keywords. getPatternFilter narrows the selected model element to the
 * ConcreteState parameter of the pattern named after StatePattern's class and the default GoF
 * version. Both class names come from lookups whose results are kept in static fields.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.state;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.ParameterableElement;

/**
 * Realizes <b>ConcreteState</b> role in a <b>State</b> pattern.
 */
public class ConcreteStateImplementationRule extends BaseImplementationRule implements
		StateConstants
{

	/**
	 * Constructor
	 * 
	 */
	public ConcreteStateImplementationRule() throws ClassNotFoundException
	{
		super(ruleClass().getName(), CONCRETE_STATE_METHOD_RULE_NAME,
			STATE_KEYWORD, CONCRETE_STATE_KEYWORD);
	}

	/**
	 * Restricts this rule to the {@link StateConstants#CONCRETE_STATE_KEYWORD} parameter of the
	 * <b>State</b> pattern.
	 * 
	 * @see BaseImplementationRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// The cast assumes the transform source is a ParameterableElement; any other source throws
		// ClassCastException.
		ParameterableElement theSelectedModelElement = (ParameterableElement) a_context.getSource();
		// The first two PatternIdentity arguments are left empty; only the pattern class name and
		// version are supplied.
		return new PatternNavigator.PatternFilter(theSelectedModelElement,
			new PatternIdentity("", "", patternClass().getName(), GoFConstants.DEFAULT_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			CONCRETE_STATE_KEYWORD);
	}

	/**
	 * The <b>State</b> pattern's ID
	 * 
	 * @return the Pattern ID
	 */
	public String getPatternId()
	{
		return patternClass().getName();
	}
	
	/**
	 * Both start null and are filled on first use by the lookups below.
	 */
	static Class ruleClassCache;
	static Class patternClassCache;
	private static Class ruleClass()
	{
		if(ruleClassCache == null)
		{
			try
			{
				ruleClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.ConcreteStateImplementationRule");
			}
			catch(ClassNotFoundException e)
			{
				// Rethrown as an unchecked error, so callers never receive ClassNotFoundException
				// from these lookups.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return ruleClassCache;
	}
	private static Class patternClass()
	{
		if(patternClassCache == null)
		{
			try
			{
				patternClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.StatePattern");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return patternClassCache;
	}	
}
