package com.ibm.xtools.patterns.content.gof.behavioral.mediator;

import java.lang.reflect.Modifier;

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

/**
 * Transform rule for the Concrete Colleague of the Mediator pattern.
 */
public class ConcreteColleagueRule extends BaseClassRule implements MediatorConstants {
    /**
     * The rule id is this class's own name, obtained through loadRuleClass.
     */
    public ConcreteColleagueRule() throws ClassNotFoundException {
        super(
                loadRuleClass().getName(),
                I18N.RULE_NAME_CONCRETECOLLEAGUE,
                ""); //$NON-NLS-1$
    }

    /**
     * Load the rule class.
     * @return Returns the Class object for the specified pattern rule.
     */
    private static Class c = null;
    /**
     * Caches the Class object on the first call; a missing class surfaces as the unchecked
     * NoClassDefFoundError.
     */
    private static Class loadRuleClass() {
            if (c == null) {
                try {
                    c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.mediator.ConcreteColleagueRule"); 
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            }
            return c;
    }

    /**
     * Return the pattern filter for this rule.  Sub-classes override to return
     * a filter matching their pattern.  This is used to limit the scope of the 
     * pattern when using specific kinds of source elements.
     * @param a_context The context used to specify the parameter.
     * @return The filter used to limit the pattern to a subset of the possible patterns.
     */
    protected PatternNavigator.PatternFilter getPatternFilter( ITransformContext a_context ) {
        
        ParameterableElement element = (ParameterableElement) a_context.getSource();
        
        Class c = null;
        try {
            c = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern" );
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }

        // Filters on the Concrete Colleague parameter of the pattern identified by the
        // MediatorPattern class name and PATTERN_VERSION.
        return new PatternNavigator.PatternFilter(
                element, 
                new PatternIdentity( "", "", c.getName(), PATTERN_VERSION ), //$NON-NLS-1$ //$NON-NLS-2$
                I18N.PARAM_NAME_CONCRETECOLLEAGUE );

    }

    /**
     * Update the target object using the specified context.  Constructor creation.
     * @param a_ruleContext The context used to transform the source to the target.
     * @param a_target The target object being updated.
     * @throws Exception
     */
    protected void updateTarget( ITransformContext a_ruleContext, Object a_target ) throws Exception {
        
        org.eclipse.uml2.Class concreteColleague = (org.eclipse.uml2.Class) a_ruleContext.getSource();

        //  Get the parent (Colleague).
        Classifier colleague = QueryModel.getBaseClass( 
                concreteColleague, 
                MediatorConstants.I18N.PARAM_NAME_COLLEAGUE,
                getPatternNavigator() );
        // The Mediator is reached through the Colleague base class. Without that generalization
        // nothing is generated and super.updateTarget is skipped.
        if( colleague == null )
            return;

        //  Get the reference to the "mediator".
        Classifier mediator = QueryModel.getSupplierInAssociationRelationship( 
                colleague, 
                MediatorConstants.I18N.PARAM_NAME_MEDIATOR, 
                getPatternNavigator() );
        // The Mediator comes from the Colleague's association, not from this class, so a Colleague
        // without one also ends the rule here.
        if( mediator == null )
            return;

        //  Generate the constructor and set mediator.
        AbstractParameterWrapper params[] = new AbstractParameterWrapper[] {
                BaseClassifierRule.ParameterWrappers.createUmlWrapper( mediator ),
        };
        String paramValues[] = new String[] {
                "mediator", //$NON-NLS-1$
        };
        // Delegates to the setMediator() that ColleagueRule generates on the Colleague. The
        // argument name must match paramValues.
        String body = "setMediator(mediator);"; //$NON-NLS-1$
        IDOMType type = (IDOMType) a_target;
        ensureConstructor( 
                a_ruleContext, 
                type,
                Modifier.PUBLIC,
                params,
                paramValues,
                body );

        // Runs only when both the Colleague and the Mediator were found.
        super.updateTarget( a_ruleContext, a_target );

    }

    /**
     * Return the repository identifier for this pattern.
     */
    public String getPatternId() {
        Class c = null;
        try {
            c = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern" );
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
        // Must stay equal to the pattern class name used in getPatternFilter.
        return c.getName();
    }

}
