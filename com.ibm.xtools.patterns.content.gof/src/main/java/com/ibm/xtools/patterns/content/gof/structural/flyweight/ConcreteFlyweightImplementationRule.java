/*
 * A method-level transform rule for classes that carry the concrete flyweight keyword. It adds no
 * logic of its own: it configures the base implementation rule with its rule name, the flyweight
 * keyword and the concrete flyweight keyword, and supplies the pattern filter and pattern id that
 * the base rule uses.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.ParameterableElement;

public class ConcreteFlyweightImplementationRule
	extends BaseImplementationRule
	implements FlyweightConstants {

	public ConcreteFlyweightImplementationRule() throws ClassNotFoundException {
		super(ConcreteFlyweightImplementationRule.ownClassName(),
			CONCRETE_FLYWEIGHT_METHOD_RULE_NAME,
			FLYWEIGHT_KEYWORD,
			CONCRETE_FLYWEIGHT_KEYWORD);
	}

	private static Class ownClass;
	/**
	 * Loads this class once and returns its name, turning a load failure into
	 * NoClassDefFoundError.
	 */
	private static String ownClassName() {
		if (ownClass == null) {
			try {
				ownClass = Class.forName("com.ibm.xtools.patterns.content.gof.structural.flyweight.ConcreteFlyweightImplementationRule"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage()) ;
			}
		}
		return ownClass.getName();
	}

	/**
	 * Filters on the same pattern id and version as the class rule, using the concrete flyweight
	 * keyword.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		ParameterableElement source = (ParameterableElement)context.getSource();
		return new PatternNavigator.PatternFilter(source,
			new PatternIdentity(
				"",  //$NON-NLS-1$
				"",  //$NON-NLS-1$,
				getPatternId(),
				DEFAULT_VERSION),
				CONCRETE_FLYWEIGHT_KEYWORD);
	}
	private static Class flyweightPatternClass;
	/**
	 * Caches the flyweight pattern class on first use and returns its fully qualified name.
	 */
	public String getPatternId() {
	  if(flyweightPatternClass == null)
		try {
			flyweightPatternClass = Class.forName("com.ibm.xtools.patterns.content.gof.structural.flyweight.FlyweightPattern");  //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage()) ;
		}
	  return flyweightPatternClass.getName() ;
	}
}
