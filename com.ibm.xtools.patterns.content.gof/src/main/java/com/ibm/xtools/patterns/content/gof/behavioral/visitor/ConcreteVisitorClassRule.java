package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

/**
 * Ensures that a visit method is created for this specific class.
 */
public class ConcreteVisitorClassRule extends BaseClassRule implements VisitorConstants
{
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;

	/**
	 * Creates new instance of Concrete Visitor rule.
	 * @throws ClassNotFoundException if the pattern fails to load.
	 */
	public ConcreteVisitorClassRule() throws ClassNotFoundException
	{
		// The rule ID is this class's own fully qualified name, resolved by reflection.
		super(loadRuleClass().getName(), VisitorConstants.CONCRETE_VISITOR_CLASS_RULE_NAME);
	}

	/**
	 * Fields are set before ensureVisitMethod, which reads sourceUMLClass. Visit methods are added
	 * before the base class update runs.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target ) throws Exception 
	{
		containerDOMType = (IDOMType) target;
		
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
		
		ensureVisitMethod(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter( ITransformContext context )
	{
		ParameterableElement sourceModelElement = (ParameterableElement) context.getSource();
		// The identity is keyed only by the pattern class name and version; the first two fields
		// are empty.
		PatternIdentity identity = new PatternIdentity("", "", ConcreteVisitorClassRule.loadPatternClass().getName(), VISITOR_PATTERN_VERSION);
		return new PatternNavigator.PatternFilter(sourceModelElement, identity, CONCRETE_VISITOR_NAME);
	}
	
	/**
	 * Will add one visit method per potential concrete element.
	 * @see #ensureMethod methods added to super class.
	 * @param ruleContext the context of the current rule execution.
	 * @param targetDOMType the target visitor class.
	 */
	private void ensureVisitMethod(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		//add a helper visit method for each potential concrete element type

		ConcreteVisitorVisit visit = new ConcreteVisitorVisit();	//generate the method content
		// The body ignores its argument and is the same for every element, so it is built once and
		// shared by every overload.
		String visitBody = visit.generate(sourceUMLClass);
		
		// Concrete elements this visitor uses. An empty result adds no visit method.
		Classifier[] concreteElements = QueryModel.getSuppliersInUsageRelationships(sourceUMLClass,
				CONCRETE_ELEMENT_NAME, getPatternNavigator() ); 		//get the concrete elements to be visited

		for(int i = 0; i < concreteElements.length; i++)			//declare each!
		{
			// Each overload differs only in its parameter type and name, giving one public void
			// visit per concrete element.
			AbstractParameterWrapper[] paramWraps = {BaseClassifierRule.ParameterWrappers.createUmlWrapper(concreteElements[i])};
			
			String[] paramNames = {QueryModel.getVariableName(concreteElements[i])};

			ensureMethod
			(
				ruleContext,
				targetDOMType,
				Flags.AccPublic,
				BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
				VISIT_METHOD_NAME,
				paramWraps,
				paramNames,
				visitBody
			);
		}
	}
	
	public String getPatternId() 
	{
		return ConcreteVisitorClassRule.loadPatternClass().getName();
	}
	
	/**
	 * Loads the current rule class. NoClassDefFound thrown otherwise.
	 * @return the rule class.
	 */
	private static Class loadRuleClass()
	{
		// Cached after the first lookup. A missing class becomes an unchecked
		// NoClassDefFoundError.
		if (ConcreteVisitorClassRule.ruleClass == null)
		{
			try{ ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.visitor.ConcreteVisitorClassRule"); }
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
		if (ConcreteVisitorClassRule.patternClass == null)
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
