/*
 * A transform rule for a class that carries the concrete flyweight keyword. Before the base class
 * rule runs, it makes sure the target Java type has a public constructor that takes the intrinsic
 * state. updateTarget stores the target DOM type and the source UML class in fields.
 * ensurePublicSetConstructor then asks getIntrinsicState for the supplier of a usage relationship
 * bound to the intrinsic state parameter, and builds the constructor from that supplier's name.
 * The fields are per-call state, so the helpers rely on updateTarget having set them first.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

public class ConcreteFlyweightClassRule
	extends BaseClassRule
	implements FlyweightConstants {
	/**
	 * Set at the start of each updateTarget call and read by the helpers that run during that
	 * call.
	 */
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;

	public ConcreteFlyweightClassRule() throws ClassNotFoundException {
		super(ConcreteFlyweightClassRule.ownClassName(),
			CONCRETE_FLYWEIGHT_CLASS_RULE_NAME,
			CONCRETE_FLYWEIGHT_KEYWORD);
	}

	private static Class ownClass;
	/**
	 * Loads this class by name once, caches it in ownClass and returns its name; a failed load is
	 * rethrown as NoClassDefFoundError.
	 */
	private static String ownClassName() {
		if (ownClass == null) {
			try {
				ownClass = Class.forName("com.ibm.xtools.patterns.content.gof.structural.flyweight.ConcreteFlyweightClassRule"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage()) ;
			}
		}
		return ownClass.getName();
	}

	/**
	 * Builds the filter from the source element, a pattern identity holding the pattern id and
	 * DEFAULT_VERSION, and the concrete flyweight keyword.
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
	
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception {
		containerDOMType = (IDOMType)target;
		// Both fields must be set before ensurePublicSetConstructor, because getIntrinsicState
		// reads sourceUMLClass; the constructor is ensured before the base update runs.
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
		ensurePublicSetConstructor(ruleContext, containerDOMType);
		super.updateTarget(ruleContext, target);
	}

    private void ensurePublicSetConstructor(ITransformContext ruleContext, IDOMType targetDOMType) {
        
	    Classifier intrinsicState = getIntrinsicState();
	    
	    // With no intrinsic state bound in the model, no constructor is generated.
	    if(intrinsicState == null)
	        return;
	    
		String intrinsicStateName = intrinsicState.getName();
        
        // Template Arguments
        String intrinsicStateArgName = new StringBuffer()
	        .append("a")  //$NON-NLS-1$
			.append(intrinsicStateName)
			.toString();

        // Template Arguments
       	String theIntrinsicStateName = new StringBuffer()
	        .append("this.")  //$NON-NLS-1$
			.append(INTRINSIC_STATE_ASSOCIATION_INTRINSIC_STATE_ROLE_NAME)
			.toString();

		AbstractParameterWrapper[] paramTypes = new AbstractParameterWrapper[]{
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(intrinsicState)
		};
        String[] paramNames = new String[]{
        	intrinsicStateArgName
		};
		
		// For an intrinsic state class named Key and a role name of key, the body is this.key =
		// aKey; and the single parameter is aKey of type Key.
		String setConstructorBody = new StringBuffer()
			.append(theIntrinsicStateName)
			.append(" = ") //$NON-NLS-1$
			.append(intrinsicStateArgName)
			.append(";")  //$NON-NLS-1$
			.toString();
	
        // The value 1 is passed as the public modifier.
        ensureConstructor(ruleContext,
			targetDOMType,
			1 /* public */,
			paramTypes,
			paramNames,	
			setConstructorBody);
    }
    
	private Classifier getIntrinsicState() {
		Classifier intrinsicStateClass
			= QueryModel.getSupplierInUsageRelationship(
				sourceUMLClass,
				INTRINSIC_STATE_NAME,
				getPatternNavigator());

		return intrinsicStateClass;
	}
	private static Class flyweightPatternClass;
	/**
	 * Resolves the flyweight pattern class once and returns its fully qualified name, which serves
	 * as the pattern id in the filter.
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
