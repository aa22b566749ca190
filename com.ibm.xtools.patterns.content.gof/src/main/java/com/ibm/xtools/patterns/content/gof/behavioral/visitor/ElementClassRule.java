package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;

/**
 * Ensures that the element class contains an abstract accept operation.
 */
public class ElementClassRule extends BaseClassRule implements VisitorConstants
{
	private IDOMType containerDOMType;
	private Classifier sourceUMLClass;

	/**
	 * Creates new instance of Element class rule.
	 * @throws ClassNotFoundException if the pattern fails to load.
	 */
	public ElementClassRule() throws ClassNotFoundException
	{
		// The rule ID is this class's own fully qualified name, resolved by reflection.
		super(loadRuleClass().getName(), VisitorConstants.ELEMENT_CLASS_RULE_NAME);
	}

	/**
	 * Fields are set before ensureAcceptMethod reads sourceUMLClass. The accept method is declared
	 * before the base class update runs.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target ) throws Exception 
	{
		containerDOMType = (IDOMType) target;
		
		// Here the source only needs to be a Classifier, not a UML class.
		sourceUMLClass = (Classifier) ruleContext.getSource();
		
		ensureAcceptMethod(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter( ITransformContext context )
	{
		ParameterableElement sourceModelElement = (ParameterableElement) context.getSource();
		// The identity is keyed only by the pattern class name and version; the first two fields
		// are empty.
		PatternIdentity identity = new PatternIdentity("", "", ElementClassRule.loadPatternClass().getName(), VISITOR_PATTERN_VERSION);
		return new PatternNavigator.PatternFilter(sourceModelElement, identity, ELEMENT_NAME);
	}
	
	/**
	 * Checks for the existence of an abstract accept method and creates it if missing.
	 * @param ruleContext the context of the current rule execution.
	 * @param targetDOMType the target element class.
	 */
	private void ensureAcceptMethod(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		// The visitor supplies the parameter type, and its variable name is the parameter name.
		// The method is public abstract and has no body, so concrete subclasses must implement
		// accept.
		Classifier visitor = QueryModel.getSupplierInUsageRelationship(sourceUMLClass, VISITOR_NAME, getPatternNavigator());
		
		//and here are the params
		String[] paramNames = {QueryModel.getVariableName(visitor)};

		//generate the accept method
		//accept is ALWAYS public!

		ensureMethod
		(
			ruleContext,
			targetDOMType,
			Flags.AccPublic | Flags.AccAbstract,
			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			ACCEPT_METHOD_NAME,
			BaseClassifierRule.ParameterWrappers.createUmlWrappers(new NamedElement[] {visitor}),
			paramNames
		);
	}
	
	public String getPatternId() 
	{
		return ElementClassRule.loadPatternClass().getName();
	}
	
	/**
	 * Loads the current rule class. NoClassDefFound thrown otherwise.
	 * @return the rule class.
	 */
	private static Class loadRuleClass()
	{
		// Cached after the first lookup. A missing class becomes an unchecked
		// NoClassDefFoundError.
		if (ElementClassRule.ruleClass == null)
		{
			try{ ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.visitor.ElementClassRule"); }
			catch (ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
		}
		return ruleClass;
	}
	
	/**
	 * Common statement to grab the class.
	 */
	static Class ruleClass;
	
	/**
	 * Loads the visitor pattern class. NoClassDefFound thrown otherwise.
	 * @return the pattern class.
	 */
	private static Class loadPatternClass()
	{
		// Same lazy cache as loadRuleClass, for the pattern class.
		if (ElementClassRule.patternClass == null)
		{
			try{ patternClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.visitor.VisitorPattern"); }
			catch (ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
		}
		return patternClass;
	}
	
	/**
	 * Common statement to grab the class.
	 */
	static Class patternClass;
}
