/*
 * Generates the Builder pattern's director code in a JDOM Java type whose source is a UML class.
 * updateTarget stores the target type and source class in fields, which getBuilderClassifier and
 * ensureConstructMethod then read, so those helpers only work after it has run. It looks up the
 * builder classifier and the builder-role field. When both exist, it ensures the field's getter
 * and setter and a construct method, then runs the base update. getPatternFilter binds the rule to
 * the Builder pattern identity and the director parameter.
 */
package com.ibm.xtools.patterns.content.gof.creational.builder;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

public class DirectorClassRule extends BaseClassRule implements BuilderConstants {

	/**
	 * DOM type that we're updating. 
	 */
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;

	public DirectorClassRule() throws ClassNotFoundException {
		// The base class receives the reflected rule class name, the director rule name and the
		// director keyword.
		super(ruleClassName(), DIRECTOR_CLASS_RULE_NAME, DIRECTOR_KEYWORD);
	}

	/**
	 * Get the rule class name for this rule.
	 */
	private static String ruleClassName () {
		// The Class object is loaded by name once and cached in a static field. A
		// ClassNotFoundException becomes a NoClassDefFoundError, so a failed load surfaces as an
		// unchecked error.
		if (ruleClass == null) {
			try {
				ruleClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.builder.DirectorClassRule");
			}
			catch (ClassNotFoundException e) {
				// We require rule to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return ruleClass.getName();
	}
	
	static Class ruleClass;

	
	protected void updateTarget (ITransformContext ruleContext, Object target)
			throws Exception
	{
		// Each cast throws ClassCastException when the target is not an IDOMType or the source is
		// not a UML class.
		containerDOMType = (IDOMType) target;
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
		
		Classifier builderClassifier = getBuilderClassifier();
		// Returning here also skips super.updateTarget, so a director with no associated builder
		// is left unchanged.
		if (null == builderClassifier){
			return;
		}

		// The field is the association role from UML2 source.
		IDOMField domField = (IDOMField) containerDOMType.getChild(DIRECT_ASSOCIATION_BUILDER_ROLE_NAME);
		// The field is found by the association role name. If it is absent, the rule stops before
		// touching any methods or the base update.
		if (null == domField) {
			return;
		}
		// The builder classifier is wrapped to supply the type for the accessors generated around
		// the field.
		AbstractParameterWrapper fieldParamWrap = BaseClassifierRule.ParameterWrappers.createUmlWrapper(builderClassifier);
		ensureGetterMethod(ruleContext, containerDOMType, fieldParamWrap, domField);
		ensureSetterMethod(ruleContext, containerDOMType, fieldParamWrap, domField);

		ensureConstructMethod(ruleContext, containerDOMType);
		
		// The base update runs last, and only when both lookups succeeded.
		super.updateTarget(ruleContext, target);
	}
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement source = (ParameterableElement) a_context.getSource();
		return new PatternNavigator.PatternFilter(source,
				new PatternIdentity("", "", getPatternId(), GoFConstants.DEFAULT_VERSION),
				BuilderConstants.DIRECTOR_NAME);
	}

	private void ensureConstructMethod (ITransformContext ruleContext, IDOMType targetDOMType){

		DirectorConstruct builderConstruct = new DirectorConstruct ( );
		String constructBody = builderConstruct.generate(sourceUMLClass);

		// public void construct()
		ensureMethod(ruleContext, targetDOMType, 1,
				BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID, "construct",
				BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String [] {},
				constructBody);
	}
	
	private Classifier getBuilderClassifier(){
		// Returns null when the source class has no association supplier bound to the builder
		// parameter.
		return QueryModel.getSupplierInAssociationRelationship (sourceUMLClass,
				BUILDER_NAME, getPatternNavigator());
	}

	public String getPatternId(){
		if (patternClass == null) {
			try {
				patternClass = Class.forName("com.ibm.xtools.patterns.content.gof.creational.builder.BuilderPattern");
			}
			catch (ClassNotFoundException e) {
				// We require pattern to run
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return patternClass.getName();
	}

	static Class patternClass;
}
