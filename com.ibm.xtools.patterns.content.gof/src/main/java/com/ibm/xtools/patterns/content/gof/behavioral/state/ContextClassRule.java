package com.ibm.xtools.patterns.content.gof.behavioral.state;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.FrameworkConstants;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Realizes <b>Context</b> role in a <b>State</b> pattern.
 */
public class ContextClassRule extends BaseClassRule implements StateConstants
{

	/*//////////////////////////////////////////////
	// DOM Attributes
	//////////////////////////////////////////////*/
	/** The target element for the transformation (when running) */
	private IDOMType containerDOMType;

	// ////////////////////////////////////// End DOM Attributes

	/*//////////////////////////////////////////////
	// UML2 Attributes
	//////////////////////////////////////////////*/
	/** The source UML element (for the current transformation when running) */
	private org.eclipse.uml2.Class sourceUMLClass;

	// ////////////////////////////////////// End UML2 Attributes

	/**
	 * Constructor
	 * 
	 */
	public ContextClassRule() throws ClassNotFoundException
	{
		super(ruleClass().getName(), CONTEXT_CLASS_RULE_NAME, CONTEXT_KEYWORD);
	}

	/**
	 * Restricts this rule to the {@link StateConstants#CONTEXT_KEYWORD} parameter of the
	 * <b>State</b> pattern.
	 * 
	 * @see BaseClassRule#getPatternFilter(ITransformContext)
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement theSelectedModelElement = (ParameterableElement) a_context.getSource();
		return new PatternNavigator.PatternFilter(theSelectedModelElement,
			new PatternIdentity("", "", patternClass().getName(), GoFConstants.DEFAULT_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			CONTEXT_KEYWORD);
	}

	/**
	 * Updates the target element to contain the "necessary" features to realize the
	 * <code>Context</code> Role in a <code>State</code> Pattern implementation. The specific
	 * modification(s) are:
	 * <ul>
	 * <li>Add <code>public</code>: Constructor accepting state
	 * <li>Add getter/setter <code>public</code> method pair installing/returning the state
	 * </ul>
	 * 
	 * @see BaseClassRule#updateTarget(ITransformContext,Object)
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception
	{
		// Per-run state is stored in fields that getStateClass() reads, so both must be set before
		// the ensure calls. A single instance cannot serve two runs at once.
		containerDOMType = (IDOMType) target;
		// The source must be a UML Class, or this cast throws ClassCastException.
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
		// The constructor is ensured before the accessors, and the base update runs last.
		ensurePublicSetConstructor(ruleContext, containerDOMType);
		ensureGetterSetterMethods(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}

	/**
	 * Adds a public constructor that takes the State interface and assigns it to the state role
	 * field. Nothing is added when no State interface is associated.
	 */
	private void ensurePublicSetConstructor(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		Interface theStateClass = this.getStateClass();
		if (theStateClass == null)
			return;
		String theStateClassName = theStateClass.getName();
		// For a State interface named "State", the argument is "aState" and the body ends with an
		// assignment of aState to the role field.
		String theStateArgName = "a" + theStateClassName; //$NON-NLS-1$
		String theComponentName = "this."+STATE_ASSOCIATION_STATE_ROLE_NAME; //$NON-NLS-1$
		// 1 = public modifier
		ensureConstructor(
			ruleContext,
			targetDOMType,
			1,
			new AbstractParameterWrapper[]
			{BaseClassifierRule.ParameterWrappers.createUmlWrapper(theStateClass)},
			new String[]
			{theStateArgName},
			"// TODO: State transition logic can reside in either the" + FrameworkConstants.JAVA_NEW_LINE + "// Context class or each of the Concrete State classes."
				+ FrameworkConstants.JAVA_NEW_LINE + "//Please add the logic to the place that is most appropriate for your application."
				+ FrameworkConstants.JAVA_NEW_LINE + theComponentName + " = " + theStateArgName + ";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	}

	/**
	 * Adds a getter and a setter only when the State interface is found and the target already has
	 * a child named by the state role. Otherwise it returns silently.
	 */
	private void ensureGetterSetterMethods(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		Interface theStateClass = this.getStateClass();
		if (theStateClass == null)
			return;
		// getChild returns null when there is no such child. A child of that name that is not a
		// field fails this cast.
		IDOMField theDOMField = (IDOMField) targetDOMType.getChild(STATE_ASSOCIATION_STATE_ROLE_NAME);
		if (theDOMField == null)
			return;
		AbstractParameterWrapper theUMLWrap = BaseClassifierRule.ParameterWrappers.createUmlWrapper(theStateClass);
		ensureGetterMethod(ruleContext, targetDOMType, theUMLWrap, theDOMField);
		ensureSetterMethod(ruleContext, targetDOMType, theUMLWrap, theDOMField);		
	}

	/**
	 * Finds the supplier of the association named STATE_NAME from the current source class. The
	 * result is null when there is none, and a supplier that is not an Interface fails the cast.
	 */
	private Interface getStateClass()
	{
		Interface theStateClass = (Interface) QueryModel.getSupplierInAssociationRelationship(
			sourceUMLClass,
			STATE_NAME,
			this.getPatternNavigator());
		return theStateClass;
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
				ruleClassCache = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.ContextClassRule");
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
