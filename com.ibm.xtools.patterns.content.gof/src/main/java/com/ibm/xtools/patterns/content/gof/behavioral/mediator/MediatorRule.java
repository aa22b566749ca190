/*
 * Generates Java code for the Mediator role of a pattern instance. A filter selects the model
 * element bound to the Mediator parameter, and updateTarget adds a public void notify method whose
 * single parameter is typed by the Colleague reached through a usage relationship. That method is
 * added only when a Colleague is found, and the inherited update runs afterwards in either case.
 * getPatternId and the filter both use the MediatorPattern class name, so they point at the same
 * pattern definition.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.mediator;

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
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * This rule is to generate a Mediator interface that looks like the following.
 * E.g.
 * 
 *               /\
 *    /------------------------\
 *    |      <<interface>>     |
 *    |       Mediator         |
 *    |------------------------|
 *    | + notify(Colleague)    |
 *    \------------------------/
 *    
 * 
 *  
 */
public class MediatorRule extends BaseInterfaceRule implements MediatorConstants {
	/**
	 * Constructor
	 * @throws ClassNotFoundException
	 */
	public MediatorRule() throws ClassNotFoundException {
        // Passes an empty string as the third argument, where the Memento rules pass a localized
        // keyword.
        super(MediatorRule.class.getName(), I18N.RULE_NAME_MEDIATOR, "");
    } 
    
    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule#getPatternFilter(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
		ParameterableElement source = (ParameterableElement)a_context.getSource();
		
		// Identifies the pattern by the MediatorPattern class name and PATTERN_VERSION, leaves the
		// first two identity fields empty, and names the Mediator parameter as the role to select.
		return new PatternNavigator.PatternFilter(
            source, 
            new PatternIdentity(
                "",
                "",
                MediatorPattern.class.getName(),
                PATTERN_VERSION),
            I18N.PARAM_NAME_MEDIATOR);
    }

    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.jdom.BaseInterfaceRule#updateTarget(com.ibm.xtools.transform.core.ITransformContext, java.lang.Object)
     */
    protected void updateTarget(ITransformContext a_ruleContext, Object a_target) throws Exception {
    	Interface theMediator = (Interface)a_ruleContext.getSource();
    	
    	// Looks for the classifier reached from the Mediator interface through a usage
    	// relationship tied to the Colleague parameter; null means none is bound, and notify is
    	// then not generated.
    	Classifier theColleague = QueryModel.getSupplierInUsageRelationship(
    		theMediator, 
    		I18N.PARAM_NAME_COLLEAGUE, 
    		getPatternNavigator());
    	
    	if (null != theColleague) {
    		AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[] {
    			BaseClassifierRule.ParameterWrappers.createUmlWrapper(theColleague)
    		};
    		// The one name pairs by position with the one wrapper above, giving notify(<colleague
    		// type> colleague).
    		String[] paramNames = new String[]{ "colleague" };
		
    		ensureMethod(
    			a_ruleContext,
    			(IDOMType)a_target,
    			Flags.AccPublic,
    			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
    			"notify",
    			paramWraps,
    			paramNames);
    	} 
		
    	// Runs after the notify step, and also when no Colleague was found.
    	super.updateTarget(a_ruleContext, a_target);
	}
	
    /**
     * @see com.ibm.xtools.patterns.content.gof.framework.uml2.IPatternDefinition#getPatternId()
     */
	public String getPatternId() {
		return MediatorPattern.class.getName();
	}
}
