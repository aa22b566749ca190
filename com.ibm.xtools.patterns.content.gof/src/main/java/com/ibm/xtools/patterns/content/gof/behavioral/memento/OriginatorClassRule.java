/*
 * Generates Java code for the Originator role. It finds the Memento classifier reached from the
 * Originator through a usage relationship, then adds a public createMemento method returning that
 * type, a public void setMemento method taking it, and an inner class named OriginatorMemento. The
 * createMemento body instantiates that inner class, so its name and the name passed to
 * ensureInnerClass come from one constant. When no Memento is found the method returns at once, so
 * no members are added and the inherited update is skipped too.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.memento;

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
 * This rule generates a Originator.  E.g.
 * 
 *               /\
 *    /--------------------------------\
 *    |         public class           |
 *    |          Originator            |
 *    |--------------------------------|
 *    | + createMemento() : Memento    |
 *    | + setMemento(Memento)          |
 *    | - outerClass                   |
 *    | - innerClass OriginatorMemento |
 *    \--------------------------------/
 *
 * 
 *  
 */
public class OriginatorClassRule extends BaseClassRule  implements MementoConstants {
	/**
	 * Constructor
	 * @throws ClassNotFoundException
	 */
	public OriginatorClassRule() throws ClassNotFoundException {
		// Registers with the localized Originator rule name and the Originator keyword.
		super(
			OriginatorClassRule.class.getName(), 
			I18N.MEMENTO_RULE_ORIGINATOR_NAME, 
			KEYWORD.ORIGINATOR);
	} 
	
    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#getPatternFilter(com.ibm.xtools.transform.core.ITransformContext)
     */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
		// Throws ClassCastException if the context source is not a ParameterableElement.
		ParameterableElement source = (ParameterableElement) a_context.getSource();

		// Uses the Memento pattern's class name and version with empty first two identity fields,
		// selecting the Originator parameter.
		return new PatternNavigator.PatternFilter(
            source, 
            new PatternIdentity(
                "",
                "",
			    MementoPattern.class.getName(),
                MEMENTO_PATTERN_VERSION),
			    I18N.MEMENTO_PARAMETER_ORIGINATOR_NAME);
	}

    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext, java.lang.Object)
     */
	protected void updateTarget(ITransformContext a_context, Object a_target)
		throws Exception {
			
		// The source must be a UML Class here, a narrower type than the ParameterableElement that
		// getPatternFilter needs.
		org.eclipse.uml2.Class originator = (org.eclipse.uml2.Class)a_context.getSource();
		
		// Null when the Originator has no usage relationship for the Memento parameter.
		Classifier memento = QueryModel.getSupplierInUsageRelationship(
			originator, 
			I18N.MEMENTO_PARAMETER_MEMENTO_NAME, 
			this.getPatternNavigator());
		
		// Returning here also skips super.updateTarget, whereas MediatorRule still calls it when
		// its lookup fails.
		if (null == memento) {
			return;
		}
		
		//create the method to generate the memento 
		this.ensureMethod(
			a_context, 
			(IDOMType)a_target, 
			Flags.AccPublic,
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(memento),
			"createMemento",
			BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
			new String[0],
			"return new " + ORIGINATOR_MOMENTO_CLASS_NAME + "();");

        //create the method to set a memento's state into the existing object
		AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[] {
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(memento)
		};
		
		// The body is a newline, the localized comment text, another newline, then a throw of
		// UnsupportedOperationException, so the generated setMemento throws until its body is
		// replaced; the name memento pairs by position with the single wrapper in paramWraps.
		this.ensureMethod(
			a_context, 
			(IDOMType)a_target, 
			Flags.AccPublic,
			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			"setMemento",
			paramWraps,
			new String[]{"memento"},
			new StringBuffer("\n")
				.append(I18N.MEMENTO_RULE_ORIGINATOR_SETMETHOD_BODY_COMMENT)
				.append("\n")
				.append("throw new java.lang.UnsupportedOperationException();")
				.toString());

        //create the inner class that is an implementation of the memento
        IDOMType containerDOMType = (IDOMType)a_target;

		// Creates the inner class named by ORIGINATOR_MOMENTO_CLASS_NAME, passing the Memento
		// classifier's name and true; this is the class the createMemento body instantiates.
		this.ensureInnerClass(
			containerDOMType,
			ORIGINATOR_MOMENTO_CLASS_NAME,
			memento.getName(),
			true);

		// Reached only when a Memento was found and all three members have been requested.
		super.updateTarget(a_context, a_target);
	}
	
    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.uml2.IPatternDefinition#getPatternId()
     */
	public String getPatternId() {
		return MementoPattern.class.getName();
	}
}
