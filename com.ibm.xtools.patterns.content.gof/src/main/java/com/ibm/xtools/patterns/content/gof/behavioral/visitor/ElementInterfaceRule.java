package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Ensures that the element contains a new accept operation.
 */
public class ElementInterfaceRule extends BaseInterfaceRule implements VisitorConstants 
{
	private IDOMType containerDOMType;
	private Interface sourceUMLClass;

	/**
	 * Creates new instance of Element interface rule.
	 * @throws ClassNotFoundException if the pattern fails to load.
	 */
	public ElementInterfaceRule() throws ClassNotFoundException
	{
		// The rule ID is this class's own fully qualified name, resolved by reflection.
		super(loadRuleClass().getName(), VisitorConstants.ELEMENT_INTERFACE_RULE_NAME);
	}

	/**
	 * Fields are set before ensureAcceptMethod reads sourceUMLClass. The accept method is declared
	 * before the base class update runs.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target ) throws Exception 
	{
		containerDOMType = (IDOMType) target;
		
		// The source must be a UML Interface, or the cast fails.
		sourceUMLClass = (Interface) ruleContext.getSource();
		
		ensureAcceptMethod(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter( ITransformContext context )
	{
		ParameterableElement sourceModelElement = (ParameterableElement) context.getSource();
		// The identity is keyed only by the pattern class name and version; the first two fields
		// are empty.
		PatternIdentity identity = new PatternIdentity("", "", ElementInterfaceRule.loadPatternClass().getName(), VISITOR_PATTERN_VERSION);
		return new PatternNavigator.PatternFilter(sourceModelElement, identity, ELEMENT_NAME);
	}
	
	/**
	 * Checks for the existence of an accept method and creates it if missing.
	 * @param ruleContext the context of the current rule execution.
	 * @param targetDOMType the target element interface.
	 */
	private void ensureAcceptMethod(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		// The visitor this interface uses gives the type of the only accept parameter.
		Classifier visitor = QueryModel.getSupplierInUsageRelationship(sourceUMLClass, VISITOR_NAME, getPatternNavigator());
		
		// Unlike the class rules, only parameter types are passed: no names, no body and no
		// abstract flag.
		AbstractParameterWrapper[] paramTypes = {BaseClassifierRule.ParameterWrappers.createUmlWrapper(visitor)};

		//generate the accept method
		//accept is ALWAYS public!

		ensureMethod
		(
			ruleContext,
			targetDOMType,
			Flags.AccPublic,
			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			ACCEPT_METHOD_NAME,
			paramTypes
		);
	}
	
	public String getPatternId() 
	{
		return ElementInterfaceRule.loadPatternClass().getName();
	}
	
	/**
	 * Loads the current rule class. NoClassDefFound thrown otherwise.
	 * @return the rule class.
	 */
	private static Class loadRuleClass()
	{
		// Cached after the first lookup. A missing class becomes an unchecked
		// NoClassDefFoundError.
		if (ElementInterfaceRule.ruleClass == null)
		{
			try{ ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.visitor.ElementInterfaceRule"); }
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
		if (ElementInterfaceRule.patternClass == null)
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
