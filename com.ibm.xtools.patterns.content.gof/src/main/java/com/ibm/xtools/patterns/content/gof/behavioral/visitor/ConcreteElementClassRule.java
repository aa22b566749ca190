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
 * Ensures that every concrete element classifier contains a new accept operation.
 */
public class ConcreteElementClassRule extends BaseClassRule implements VisitorConstants
{
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;

	/**
	 * Creates new instance of Concrete Element rule.
	 * @throws ClassNotFoundException if the pattern fails to load.
	 */
	public ConcreteElementClassRule() throws ClassNotFoundException
	{
		// The rule ID is this class's own fully qualified name, resolved by reflection.
		super(loadRuleClass().getName(), VisitorConstants.CONCRETE_ELEMENT_CLASS_RULE_NAME);
	}

	/**
	 * Fields are set before ensureAcceptMethod, which reads sourceUMLClass. The accept method is
	 * added before the base class update runs. A source that is not a UML class fails the cast.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target ) throws Exception 
	{
		containerDOMType = (IDOMType) target;
		
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
		
		ensureAcceptMethod(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter( ITransformContext context )
	{
		ParameterableElement sourceModelElement = (ParameterableElement) context.getSource();
		// The identity is keyed only by the pattern class name and version; the first two fields
		// are empty.
		PatternIdentity identity = new PatternIdentity("", "", ConcreteElementClassRule.loadPatternClass().getName(), VISITOR_PATTERN_VERSION);
		return new PatternNavigator.PatternFilter(sourceModelElement, identity, CONCRETE_ELEMENT_NAME);
	}
	
	/**
	 * Checks for the existence of an accept method uses the specified template.
	 * @param ruleContext the context of the current rule execution.
	 * @param targetDOMType the target concrete element class.
	 */
	private void ensureAcceptMethod(ITransformContext ruleContext, IDOMType targetDOMType)
	{
		// The visitor this class uses supplies the parameter type. Its variable name is both the
		// parameter name and the receiver in the body.
		Classifier visitor = QueryModel.getSupplierInUsageRelationship(sourceUMLClass, VISITOR_NAME, getPatternNavigator());
		String visitorParamName = QueryModel.getVariableName(visitor);

		//generate the method code

		AbstractParameterWrapper[] paramWraps = {BaseClassifierRule.ParameterWrappers.createUmlWrapper(visitor)};
		String[] paramNames = {visitorParamName};

		ConcreteElementAccept template = new ConcreteElementAccept();
		// The body must use the same name as the parameter. For example, name "visitor" gives
		// "\tvisitor.visit(this);".
		String acceptBody = template.generate(visitorParamName);

		//generate the accept method
		//accept is ALWAYS public

		ensureMethod
		(
			ruleContext,
			targetDOMType,
			Flags.AccPublic,
			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			ACCEPT_METHOD_NAME,
			paramWraps,
			paramNames,
			acceptBody
		);
	}
	
	public String getPatternId() 
	{
		return ConcreteElementClassRule.loadPatternClass().getName();
	}
	
	/**
	 * Loads the current rule class. NoClassDefFound thrown otherwise.
	 * @return the rule class.
	 */
	private static Class loadRuleClass()
	{
		// Cached after the first lookup. A missing class becomes an unchecked NoClassDefFoundError
		// that carries the original message.
		if (ConcreteElementClassRule.ruleClass == null)
		{
			try{ ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.visitor.ConcreteElementClassRule"); }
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
		if (ConcreteElementClassRule.patternClass == null)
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
