package com.ibm.xtools.patterns.content.gof.behavioral.observer;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 * Realizes <b>ConcreteSubject</b> role in a <b>Observer</b> pattern.
 */
public class ConcreteSubjectClassRule extends BaseClassRule implements ObserverConstants
{

	/**
	 * Constructor
	 * 
	 */
	public ConcreteSubjectClassRule() throws ClassNotFoundException
	{
		// The rule ID is this class's fully qualified name, resolved through ruleClass(), with the
		// localized rule name and the ConcreteSubject keyword.
		super(ruleClass().getName(), ObserverConstants.I18N.OBSERVER_RULE_CONCRETE_SUBJECT_NAME, ObserverConstants.KEYWORD.CONCRETE_SUBJECT);
	}

	/**
	 * Restricts this rule to the <code>ConcreteSubject</code> parameter of the
	 * <b>Observer</b> pattern.
	 * 
	 * @see BaseClassRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// Unchecked cast: a source that is not a ParameterableElement throws ClassCastException.
		ParameterableElement theSelectedModelElement = (ParameterableElement) a_context.getSource();
		// Matches the ObserverPattern class name and version and limits the rule to the
		// ConcreteSubject parameter name.
		return new PatternNavigator.PatternFilter(theSelectedModelElement,
			new PatternIdentity("", "", patternClass().getName(), ObserverConstants.OBSERVER_PATTERN_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			ObserverConstants.I18N.OBSERVER_PARAMETER_CONCRETE_SUBJECT_NAME);
	}

	/**
	 * Updates the target element to contain the "necessary" features to realize the
	 * <code>ConcreteSubject</code> Role in a <code>Observer</code> Pattern implementation.
	 * The specific modification(s) are:
	 * <ul>
	 * <li>Ensure <code>java.util.Observable</code> extension
	 * </ul>
	 * 
	 * @see BaseClassRule#updateTarget(ITransformContext,Object)
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception
	{
		// The Observable superclass is ensured before the base class runs its own updates.
		this.ensureExtension(ruleContext, (IDOMType) target, "java.util.Observable"); //$NON-NLS-1$
		super.updateTarget(ruleContext, target);
	}

	/**
	 * The <b>Observer</b> pattern's ID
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
				ruleClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.observer.ConcreteSubjectClassRule");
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
				patternClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.observer.ObserverPattern");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return patternClassCache;
	}	
}
