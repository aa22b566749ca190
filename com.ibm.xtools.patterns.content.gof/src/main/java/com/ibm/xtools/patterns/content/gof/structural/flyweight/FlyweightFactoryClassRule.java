/*
 * A transform rule for the flyweight factory class. Before the base class rule runs, it adds
 * members to the target Java type: a public no-argument constructor that creates the flyweight
 * table, and a public get method that returns a cached concrete flyweight for a given intrinsic
 * state or else creates and stores one. It also adds one public get method per unshared concrete
 * flyweight, and each of these builds a new instance on every call. updateTarget stores the target
 * type and the source UML class in fields, and the helpers query the model from that source class
 * through the pattern navigator.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.FrameworkConstants;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

public class FlyweightFactoryClassRule
	extends BaseClassRule
	implements FlyweightConstants {
	public FlyweightFactoryClassRule() throws ClassNotFoundException {
		super(FlyweightFactoryClassRule.ownClassName(),
			FLYWEIGHT_FACTORY_CLASS_RULE_NAME,
			FLYWEIGHT_FACTORY_KEYWORD);
	}

	private static Class ownClass;
	/**
	 * Cached class lookup; a failed load becomes NoClassDefFoundError.
	 */
	private static String ownClassName() {
		if (ownClass == null) {
			try {
				ownClass = Class.forName("com.ibm.xtools.patterns.content.gof.structural.flyweight.FlyweightFactoryClassRule"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage()) ;
			}
		}
		return ownClass.getName();
	}

	/**
	 * Builds the filter from the source element, the pattern id with DEFAULT_VERSION, and the
	 * factory keyword.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		ParameterableElement source = (ParameterableElement)context.getSource();
		return new PatternNavigator.PatternFilter(source,
			new PatternIdentity(
				"",  //$NON-NLS-1$
				"",  //$NON-NLS-1$,
				getPatternId(),
				DEFAULT_VERSION),
				FLYWEIGHT_FACTORY_KEYWORD);
	}
	
	/**
	 * Per-call state set by updateTarget; the query helpers below read sourceUMLClass, so they
	 * give valid results only during that call.
	 */
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;

	/**
	 * The fields must be set first. A missing concrete flyweight or intrinsic state skips only the
	 * shared get method; the constructor and the unshared methods are still ensured.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception {
		containerDOMType = (IDOMType)target;
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();

		ensurePublicConstructor(ruleContext, containerDOMType);
		ensureGetConcreteFlyweightMethod(ruleContext, containerDOMType);
		ensureUnsharedConcreteFlyweightMethods(ruleContext, containerDOMType);
	
		super.updateTarget(ruleContext, target);
	}

	/**
	 * The body is super(); then, on a new line, this.<role> = new Hashtable(); where <role> is the
	 * concrete flyweight role name, so the get method has a table to use.
	 */
	private void ensurePublicConstructor(ITransformContext ruleContext, IDOMType targetDOMType) {
		String constructorBody = "super();"; //$NON-NLS-1$
		constructorBody += FrameworkConstants.JAVA_NEW_LINE;
		constructorBody += "this.";  //$NON-NLS-1$
		constructorBody += CONCRETE_FLYWEIGHT_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME;
		constructorBody += " = new Hashtable();";  //$NON-NLS-1$
	
		ensureConstructor(ruleContext, targetDOMType,
			1 /* public */,
			BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
			new String[0],	
			constructorBody
			);
	}
	
	private void ensureGetConcreteFlyweightMethod(ITransformContext ruleContext, IDOMType targetDOMType) {

		// The get method needs both the concrete flyweight, found across an association, and the
		// intrinsic state, found through a usage; if either is missing, no method is added.
		Classifier concreteFlyweight = getConcreteFlyweight();
		if(concreteFlyweight == null)
			return;
			
		// Method Arguments
		String concreteFlyweightName = concreteFlyweight.getName();
		
		Classifier intrinsicState = getIntrinsicState();
		if(intrinsicState == null)
			return;

        // Template Arguments
        String concreteFlyweightFieldName = new StringBuffer()
	        .append("a")  //$NON-NLS-1$
			.append(concreteFlyweightName)
			.toString();
			
        // Template Arguments
        String intrinsicStateClassName = intrinsicState.getName();
        // For a concrete flyweight Glyph and an intrinsic state Char, the local variable is
        // aGlyph, the parameter is aChar, and the method is getGlyph(Char aChar) returning Glyph.
        String intrinsicStateParamName = new StringBuffer()
	        .append("a")  //$NON-NLS-1$
			.append(intrinsicStateClassName)
			.toString();
			
		// Method Arguments
		String methodName = new StringBuffer()
			.append("get") //$NON-NLS-1$
			.append(concreteFlyweightName)
			.toString();

		AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[]{
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(intrinsicState)
		};
        String[] paramNames = new String[]{
        	intrinsicStateParamName
		};
		
		// The argument order must match the indices that FlyweightFactoryGetMethod.generate reads:
		// parameter name, class name, local variable name, then table field name.
		String methodBody = new FlyweightFactoryGetMethod()
			.generate(new String[]{
				intrinsicStateParamName,
				concreteFlyweightName,
				concreteFlyweightFieldName,
        		CONCRETE_FLYWEIGHT_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME,
        		});

		// The return type is the concrete flyweight; the value 1 is passed as the public modifier.
		ensureMethod(ruleContext,
			targetDOMType,
			1 /* public */,
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(concreteFlyweight),
			methodName,
			paramWraps,
			paramNames,	
			methodBody
		);
	}

	private void ensureUnsharedConcreteFlyweightMethods(ITransformContext ruleContext, IDOMType targetDOMType) {
		// Each supplier of a usage bound to the unshared parameter gets its own method; an empty
		// result adds none.
		Classifier[] concreteElements
			= QueryModel.getSuppliersInUsageRelationships(
				sourceUMLClass,
				UNSHARED_CONCRETE_FLYWEIGHT_NAME,
				getPatternNavigator());

		for (int i = 0; i < concreteElements.length; i++) {
			String unsharedConcreteFlyweightName = concreteElements[i].getName();

			// Method Arguments
			String methodName = new StringBuffer()
				.append("get") //$NON-NLS-1$
				.append(unsharedConcreteFlyweightName)
				.toString();
			
			// For an unshared class Row this yields getRow() with the body return new Row(); so,
			// unlike the shared get method, nothing is cached.
			String methodBody = new StringBuffer()
				.append("return new ") //$NON-NLS-1$
				.append(unsharedConcreteFlyweightName)
				.append("();") //$NON-NLS-1$
				.toString();
	
			ensureMethod(ruleContext,
				targetDOMType,
				1 /* public */,
				BaseClassifierRule.ParameterWrappers.createUmlWrapper(concreteElements[i]),
				methodName,
				BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
				new String[0],	
				methodBody
			);
		}
	}
	
	/**
	 * Looks across an association, whereas getIntrinsicState looks at usages; the callers treat a
	 * null result from either as nothing bound.
	 */
	private Classifier getConcreteFlyweight() {
		Classifier concreteFlyweightClass
			= QueryModel.getSupplierInAssociationRelationship(
				sourceUMLClass,
				CONCRETE_FLYWEIGHT_NAME,
				getPatternNavigator());

		return concreteFlyweightClass;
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
	 * Loads the flyweight pattern class once and returns its name as the id used by
	 * getPatternFilter.
	 */
	public String getPatternId() {
	  if(flyweightPatternClass == null)
	    try {
            flyweightPatternClass = Class.forName("com.ibm.xtools.patterns.content.gof.structural.flyweight.FlyweightPattern"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage()) ;
		}
	  return flyweightPatternClass.getName() ;
	}
}
