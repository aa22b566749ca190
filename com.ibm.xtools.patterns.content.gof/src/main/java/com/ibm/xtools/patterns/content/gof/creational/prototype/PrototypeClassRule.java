/*
 * Transformation rule that turns a UML class bound as a concrete prototype into a Java type with a
 * clone method and a Cloneable implementation. updateTarget first stores the target type and the
 * source class in fields, then adds the method and interface, and only then runs the base update.
 * The pattern filter ties the rule to Prototype pattern instances through the concrete prototype
 * parameter.
 */
package com.ibm.xtools.patterns.content.gof.creational.prototype;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

public class PrototypeClassRule extends BaseClassRule implements PrototypeConstants {

	/**
	 * Both fields are set at the start of updateTarget and read by ensureCloneMethod, so they only
	 * hold meaningful values during and after an update.
	 */
	private IDOMType containerDOMType;
	private org.eclipse.uml2.Class sourceUMLClass;
	
    public PrototypeClassRule() throws ClassNotFoundException {
        super(PrototypeClassRule.class.getName(), CLASS_RULE_NAME, CONCRETE_PROTOTYPE_KEYWORD);
    }

    protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception {
    	containerDOMType = (IDOMType) target;
    	// Must be assigned before ensureCloneMethod, which passes this class to the body template.
    	sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();
    	ensureCloneMethod(ruleContext, containerDOMType);
	    ensureImplementation(ruleContext, containerDOMType, "Cloneable"); //$NON-NLS-1$    	
    	super.updateTarget(ruleContext, target);
    }
    
    /**
     * Works on the containerDOMType field, not on its target argument; the two are the same object
     * when called from updateTarget. The method is declared with an Object return type, the
     * configured clone name, no parameters and an empty string array, and its body comes from the
     * template.
     */
    private void ensureCloneMethod(ITransformContext ruleContext, IDOMType target) {
    	PrototypeClone template = new PrototypeClone();
    	String cloneBody = template.generate(sourceUMLClass);
    	ensureMethod(ruleContext, containerDOMType, 1, 
    			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_OBJECT, CLONE_METHOD_NAME,
    			BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, 
    			new String[0], cloneBody);
    }    
    
    /**
     * Matches the source element against the Prototype pattern identity at the default GoF version
     * and the concrete prototype parameter name.
     */
    protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
    	ParameterableElement source = (ParameterableElement)a_context.getSource();
        return new PatternNavigator.PatternFilter(source, new PatternIdentity("", "", PrototypePattern.class.getName(), GoFConstants.DEFAULT_VERSION), CONCRETE_PROTOTYPE_NAME);
    }

    public String getPatternId() {
        return PrototypePattern.class.getName();
    }
}
