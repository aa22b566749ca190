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
 * Adds the abstract visit methods to the visitor class.
 */
public class VisitorClassRule extends BaseClassRule implements VisitorConstants
{
	/**
	 * Creates new instance of Visitor rule.
	 * @throws ClassNotFoundException if the pattern fails to load.
	 */
	public VisitorClassRule() throws ClassNotFoundException
	{
		// The rule ID is the name of whatever class loadRuleClass resolves.
		super(loadRuleClass().getName(), VisitorConstants.VISITOR_CLASS_RULE_NAME);
	}

	protected PatternNavigator.PatternFilter getPatternFilter( ITransformContext context )
	{
		ParameterableElement sourceModelElement = (ParameterableElement) context.getSource();
		// The identity is keyed only by the pattern class name and version; the first two fields
		// are empty.
		PatternIdentity identity = new PatternIdentity("", "", VisitorClassRule.loadPatternClass().getName(), VISITOR_PATTERN_VERSION);
		return new PatternNavigator.PatternFilter(sourceModelElement, identity, VISITOR_NAME);
	}
	
	/**
	 * Ensures the visitor class contains the necessary visitor methods.
	 * @param ruleContext the context of the current rule execution.
	 * @param target the target represents the current dom element representing the source element.
	 * @throws Exception
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target ) throws Exception 
	{
		// Kept in locals rather than fields, because only ensureVisitMethod needs them.
		IDOMType containerDOMType = (IDOMType) target;
		Classifier sourceUMLClass = (Classifier)ruleContext.getSource();
		
		// Visit methods are declared before the base class update runs.
		ensureVisitMethod(ruleContext, sourceUMLClass, containerDOMType);
		
		super.updateTarget(ruleContext, target);
	}
	
	/**
	 * Checks for the existence of a visit method for each element and, if none, creates it.
	 * @param sourceClass the class model element represented by the specified jdom type.
	 * @param ruleContext the context of the current rule execution.
	 * @param containerDOMType the visitor class.
	 */
	private void ensureVisitMethod(ITransformContext ruleContext, Classifier sourceClass, IDOMType containerDOMType)
	{
		//visitor has a VARIABLE NUMBER of methods. One of these methods matches a signature 
		//defined by each of the potential element types (that is, defined by the
		//"ConcreteElement" names).

		Classifier[] concreteElements = QueryModel.getSuppliersInUsageRelationships
		(
			sourceClass,
			CONCRETE_ELEMENT_NAME,
			getPatternNavigator()
		); 		//get the concrete elements to be visited

		// Adds one public abstract void visit per concrete element this visitor uses. An empty
		// result declares none.
		for(int i = 0; i < concreteElements.length; i++)			//declare each!
		{
			// Each parameter is named after its element's variable name, so every overload differs
			// by parameter type.
			String[] paramNames = {QueryModel.getVariableName(concreteElements[i])};

			ensureMethod
			(
				ruleContext,
				containerDOMType,
				Flags.AccPublic | Flags.AccAbstract,
				BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
				VISIT_METHOD_NAME,
				BaseClassifierRule.ParameterWrappers.createUmlWrappers(new NamedElement[] {concreteElements[i]}),
				paramNames
			);
		}
	}

	public String getPatternId() 
	{
		return VisitorClassRule.loadPatternClass().getName();
	}
	
	/**
	 * Loads the class whose name identifies this rule. NoClassDefFound thrown otherwise.
	 * @return the rule class.
	 */
	private static Class loadRuleClass()
	{
		// Cached after the first lookup of the class named in the string. A missing class becomes
		// an unchecked NoClassDefFoundError.
		if (VisitorClassRule.ruleClass == null)
		{
			try{ ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.visitor.VisitorClassRule"); }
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
		if (VisitorClassRule.patternClass == null)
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
