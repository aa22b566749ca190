/*
 * Adds visit methods to the Java interface generated for a Visitor participant in the source UML
 * model. getPatternFilter selects Visitor pattern instances, by pattern identity and the Visitor
 * parameter name, bound to the source element. updateTarget then adds one public void visit method
 * for each ConcreteElement classifier that the Visitor reaches through a usage relationship. Only
 * after that does it hand over to the base interface rule's own update.
 */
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
import org.eclipse.uml2.ParameterableElement;

/**
 * Rule that establishes the abstract visitor interface
 */
public class VisitorInterfaceRule
	extends BaseInterfaceRule
	implements VisitorConstants {

	public VisitorInterfaceRule() throws ClassNotFoundException {
		super(VisitorInterfaceRule.class.getName(),VisitorConstants.VISITOR_INTERFACE_RULE_NAME);
	}

	/**
	 * The transform source must be a ParameterableElement, or the cast throws ClassCastException;
	 * the pattern identity uses the same class name and version constant as VisitorPattern.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {	
		ParameterableElement sourceElt = (ParameterableElement)a_context.getSource();			
		return new PatternNavigator.PatternFilter(
			sourceElt,
			new PatternIdentity("", "", VisitorPattern.class.getName(), VisitorConstants.VISITOR_PATTERN_VERSION),
			VisitorConstants.VISITOR_NAME
		);		
	}	

	protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception {
		
		IDOMType interfaceDOMType = (IDOMType)target;
		
		// Runs before super.updateTarget, so the visit methods are in place before the base
		// interface rule does its own update.
		ensureVisitMethod(ruleContext, interfaceDOMType);
	
		super.updateTarget(ruleContext, target);
	}

	private void ensureVisitMethod(ITransformContext ruleContext, IDOMType targetDOMType) {
		
		// The source is cast to Classifier and searched for ConcreteElement suppliers; an empty
		// result adds no methods.
		Classifier[] concreteElements =
			QueryModel.getSuppliersInUsageRelationships(
				(Classifier)ruleContext.getSource(),
				VisitorConstants.CONCRETE_ELEMENT_NAME,
				getPatternNavigator()
			);
		
		for (int i = 0; i < concreteElements.length; i++) {
			// Each visit method takes one parameter typed by a concrete element's classifier, so
			// two concrete elements A and B yield the overloads visit(A) and visit(B).
			AbstractParameterWrapper[] paramWraps =
				new AbstractParameterWrapper[] {
					
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(concreteElements[i])
				};
			
			ensureMethod(
				ruleContext,
				targetDOMType,
				Flags.AccPublic,
				BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
				VisitorConstants.VISIT_METHOD_NAME,
				paramWraps
			);
		}
	}
	
	/**
	 * Returns the same class name that the filter's identity uses.
	 */
	public String getPatternId() {
		return VisitorPattern.class.getName();
	}
}
