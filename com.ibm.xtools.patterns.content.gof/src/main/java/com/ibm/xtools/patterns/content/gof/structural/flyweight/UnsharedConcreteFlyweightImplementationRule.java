/*
 * An implementation rule for the Flyweight pattern's unshared concrete flyweight. Its constructor
 * gives the base rule the flyweight keyword and the unshared concrete flyweight keyword, while its
 * pattern filter selects elements by the unshared keyword alone.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.ParameterableElement;

public class UnsharedConcreteFlyweightImplementationRule 
	extends BaseImplementationRule 
	implements FlyweightConstants {
	
	public UnsharedConcreteFlyweightImplementationRule() throws ClassNotFoundException {
		// The keywords are passed in this order: flyweight first, then unshared concrete
		// flyweight.
		super(
			UnsharedConcreteFlyweightImplementationRule.class.getName(),
			UNSHARED_CONCRETE_FLYWEIGHT_METHOD_RULE_NAME,
			FLYWEIGHT_KEYWORD,
			UNSHARED_CONCRETE_FLYWEIGHT_KEYWORD);
	}

	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		final ParameterableElement source = 
			(ParameterableElement) context.getSource();
		
		// Only the unshared keyword is used for matching, together with the Flyweight pattern
		// class name and the default version.
		return new PatternNavigator.PatternFilter(
			source,
			new PatternIdentity(
				"",
				"",
				FlyweightPattern.class.getName(), 
				GoFConstants.DEFAULT_VERSION),
			UNSHARED_CONCRETE_FLYWEIGHT_KEYWORD);
	}	
	
	public String getPatternId(){
		return FlyweightPattern.class.getName();
	}		
}
