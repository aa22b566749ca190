package com.ibm.xtools.patterns.content.gof.behavioral.state;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 * Realizes <b>ConcreteState</b> role in a <b>State</b> pattern.
 */
public class ConcreteStateClassRule extends BaseClassRule implements StateConstants
{

	/**
	 * Constructor
	 * 
	 */
	public ConcreteStateClassRule() throws ClassNotFoundException
	{
		// The rule ID is this class's fully qualified name. The rule name and the ConcreteState
		// keyword come from StateConstants.
		super(ruleClass().getName(), CONCRETE_STATE_CLASS_RULE_NAME, CONCRETE_STATE_KEYWORD);
	}

	/**
	 * Restricts this rule to the {@link StateConstants#CONCRETE_STATE_KEYWORD} parameter of the
	 * <b>State</b> pattern.
	 * 
	 * @see BaseClassRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// Unchecked cast: a source that is not a ParameterableElement throws ClassCastException.
		ParameterableElement theSelectedModelElement = (ParameterableElement) a_context.getSource();
		// Uses GoFConstants.DEFAULT_VERSION and filters by CONCRETE_STATE_KEYWORD, while the
		// Observer rules pass a pattern-specific version and a localized parameter name.
		return new PatternNavigator.PatternFilter(theSelectedModelElement,
			new PatternIdentity("", "", patternClass().getName(), GoFConstants.DEFAULT_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			CONCRETE_STATE_KEYWORD);
	}

	/**
	 * Updates the target element to contain the "necessary" features to realize the
	 * <code>ConcreteState</code> Role in a <code>State</code> pattern implementation. The specific
	 * modification(s) are:
	 * <ul>
	 * <li>Add <code>public</code> constructor
	 * </ul>
	 * 
	 * @see BaseClassRule#updateTarget(ITransformContext,Object)
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception
	{
		// The constructor is ensured before the base class runs its own updates.
		ensurePublicConstructor(ruleContext, (IDOMType) target);
		super.updateTarget(ruleContext, target);
	}

	/**
	 * Ensures a public no-argument constructor with an empty body. The parameter wrapper array and
	 * the name array are both empty, and they must stay the same length.
	 */
	private void ensurePublicConstructor(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		// 1 = public modifier
		ensureConstructor(ruleContext, targetDOMType, 1, BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[]
			{}, "");		 //$NON-NLS-1$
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
	
	static Class ruleClassCache;
	static Class patternClassCache;
	/**
	 * Resolves the class once and caches it. Failure becomes NoClassDefFoundError, and concurrent
	 * first calls may each resolve it.
	 */
	private static Class ruleClass()
	{
		if(ruleClassCache == null)
		{
			try
			{
				ruleClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.ConcreteStateClassRule");
			}
			catch(ClassNotFoundException e)
			{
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
