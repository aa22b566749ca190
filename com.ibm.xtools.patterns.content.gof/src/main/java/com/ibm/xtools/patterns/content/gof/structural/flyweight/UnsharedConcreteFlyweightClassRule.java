/*
 * A class rule for the Java type generated for the Flyweight pattern's unshared concrete
 * flyweight. Before the base class update runs, it makes sure the type has a public no-argument
 * constructor whose body calls super(). The pattern filter matches the Flyweight pattern and the
 * unshared concrete flyweight keyword.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

public class UnsharedConcreteFlyweightClassRule extends BaseClassRule implements FlyweightConstants {

	public UnsharedConcreteFlyweightClassRule() throws ClassNotFoundException {
		super(
			UnsharedConcreteFlyweightClassRule.class.getName(), 
			UNSHARED_CONCRETE_FLYWEIGHT_CLASS_RULE_NAME,
			UNSHARED_CONCRETE_FLYWEIGHT_KEYWORD);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		final ParameterableElement source = 
			(ParameterableElement) context.getSource();
		
		return new PatternNavigator.PatternFilter(
			source,
			new PatternIdentity(
				"",
				"",
				FlyweightPattern.class.getName(),
				GoFConstants.DEFAULT_VERSION),
			UNSHARED_CONCRETE_FLYWEIGHT_KEYWORD);
	}
	
	/**
	 * Extends base member creation to ensure constructor existence
	 * and delegate to base class for remainder of target updates
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target)
		throws Exception
	{
		// The constructor is ensured before the base update runs. The target must be an IDOMType,
		// or the cast fails.
		ensurePublicConstructor(ruleContext, (IDOMType)target);
		
		super.updateTarget(ruleContext, target);
	}
	
	/**
	 * Ensures a public no-argument constructor that calls super().
	 */
	private void ensurePublicConstructor(
			ITransformContext ruleContext,
			IDOMType targetDOMType) {		
		// The empty parameter wrappers and the empty String array mean the constructor takes no
		// parameters. Its body is the single statement super().
		ensureConstructor(
			ruleContext, 
			targetDOMType, 
			1, 
			BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
			new String[0],
			"super();");
	}		
	
	/**
	 * Returns the same Flyweight pattern class name that getPatternFilter matches on.
	 */
	public String getPatternId(){
		return FlyweightPattern.class.getName();
	}	
}
