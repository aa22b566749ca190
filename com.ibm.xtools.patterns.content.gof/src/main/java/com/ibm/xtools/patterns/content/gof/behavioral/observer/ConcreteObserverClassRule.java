package com.ibm.xtools.patterns.content.gof.behavioral.observer;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 * Realizes <b>ConcreteObserver</b> role in a <b>Observer</b> pattern.
 */
public class ConcreteObserverClassRule extends BaseClassRule implements ObserverConstants
{

	/**
	 * Constructor
	 * 
	 */
	public ConcreteObserverClassRule() throws ClassNotFoundException
	{
		// The rule ID is this class's fully qualified name, resolved through ruleClass(). The base
		// also gets the localized rule name and the ConcreteObserver keyword.
		super(ruleClass().getName(), ObserverConstants.I18N.OBSERVER_RULE_CONCRETE_OBSERVER_NAME,
			ObserverConstants.KEYWORD.CONCRETE_OBSERVER);
	}

	/**
	 * Restricts this rule to the <code>ConcreteObserver</code> parameter of the
	 * <b>Observer</b> pattern.
	 * 
	 * @see BaseClassRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// The transform source is cast without a check, so a source that is not a
		// ParameterableElement throws ClassCastException here.
		ParameterableElement theSelectedModelElement = (ParameterableElement) a_context.getSource();
		// Matches the ObserverPattern class name and version, with empty strings in the first two
		// identity fields, and limits the rule to the ConcreteObserver parameter name.
		return new PatternNavigator.PatternFilter(theSelectedModelElement,
			new PatternIdentity("", "", patternClass().getName(), ObserverConstants.OBSERVER_PATTERN_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			ObserverConstants.I18N.OBSERVER_PARAMETER_CONCRETE_OBSERVER_NAME);
	}

	/**
	 * Updates the target element to contain the "necessary" features to realize the
	 * <code>ConcreteObserver</code> Role in a <code>Observer</code> Pattern implementation.
	 * The specific modification(s) are:
	 * <ul>
	 * <li>Add <code>java.util.Observable</code> import
	 * <li>Add <code>update</code> Method Realization (from <code>java.util.Observer</code>)
	 * <li>Add java.util.Observer Realization
	 * </ul>
	 * 
	 * @see BaseClassRule#updateTarget(ITransformContext,Object)
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception
	{
		// The generated update method takes an Observable parameter, so its import is ensured
		// along with the method.
		this.ensureImport(ruleContext, "java.util.Observable"); //$NON-NLS-1$
		// 1 = public modifier
		ensureMethod(ruleContext, (IDOMType) target,
			1,
			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			"update", //$NON-NLS-1$
			new AbstractParameterWrapper[]
			{BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_OBSERVABLE,
				BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_OBJECT},
			new String[]
			{"o", "arg"}, //$NON-NLS-1$ //$NON-NLS-2$
			""); //$NON-NLS-1$
		// Adds java.util.Observer to the implements list, which the generated update(Observable,
		// Object) method realizes.
		ensureImplementation(ruleContext, (IDOMType) target, "java.util.Observer"); //$NON-NLS-1$

		// The Observer-specific members are ensured before the base class runs its own updates.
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
	 * Resolves the class by name once and caches it. A missing class surfaces as an unchecked
	 * NoClassDefFoundError. The cache is not synchronized, so concurrent first calls may each run
	 * Class.forName.
	 */
	private static Class ruleClass()
	{
		if(ruleClassCache == null)
		{
			try
			{
				ruleClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.observer.ConcreteObserverClassRule");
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
