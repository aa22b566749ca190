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
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ParameterableElement;

/**
 * Transform rule for the Concrete Mediator of the Mediator pattern.
 */
public class ConcreteMediatorRule extends BaseClassRule implements MediatorConstants {
    /**
     * The rule id here is the MediatorPattern class name from loadPatternClass, not this rule's
     * own name.
     */
    public ConcreteMediatorRule() throws ClassNotFoundException {
        super(
                loadPatternClass().getName(),
                I18N.RULE_NAME_CONCRETEMEDIATOR,
                ""); //$NON-NLS-1$
    }

    /**
     * Load the pattern class.
     * @return Returns the Class object for the specified pattern.
     */
    private static Class c = null;
    /**
     * Caches the MediatorPattern Class object on the first call; a missing class becomes the
     * unchecked NoClassDefFoundError.
     */
    private static Class loadPatternClass() {
            if (c == null) {
                try {
                    c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern"); 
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

        // Selects the Concrete Mediator parameter of the pattern named by the MediatorPattern
        // class and PATTERN_VERSION.
        return new PatternNavigator.PatternFilter(
                element, 
                new PatternIdentity( "", "", c.getName(), PATTERN_VERSION ), //$NON-NLS-1$ //$NON-NLS-2$
                I18N.PARAM_NAME_CONCRETEMEDIATOR );

    }

    /**
     * Update the target object using the specified context.  Generates a setter for each
     * Concrete Colleague and the notify() method.
     * @param a_ruleContext The context used to transform the source to the target.
     * @param a_target The target object being updated.
     * @throws Exception
     */
    protected void updateTarget( ITransformContext a_ruleContext, Object a_target ) throws Exception {
        
        // Assumes the source is a UML Class.
        org.eclipse.uml2.Class concreteMediator = (org.eclipse.uml2.Class) a_ruleContext.getSource();

        //  Get the interface (Mediator).
        Interface mediator = QueryModel.getImplementedInterface( 
                concreteMediator, 
                MediatorConstants.I18N.PARAM_NAME_MEDIATOR,
                getPatternNavigator() );
        // The Mediator is the interface this class realizes, which MediatorPattern declares as a
        // generalization/implementation dependency. Without it nothing is generated.
        if( mediator == null )
            return;

        //  Get the Colleague.
        Classifier colleague = QueryModel.getSupplierInUsageRelationship( 
                mediator, 
                MediatorConstants.I18N.PARAM_NAME_COLLEAGUE, 
                getPatternNavigator() );
        // The Colleague is looked up from the Mediator's usage relationship. It only types the
        // notify() parameter, yet when it is missing no setters are generated either.
        if( colleague == null )
            return;
        
        //  Get the Concrete Colleagues.
        Object concreteColleagues[] = QueryModel.getSuppliersInAssociationRelationships(
                concreteMediator, 
                MediatorConstants.I18N.PARAM_NAME_CONCRETECOLLEAGUE, 
                getPatternNavigator() );

        // Generate the set<ConcreteColleague>() methods.
        for( int curConColNdx = 0; curConColNdx < concreteColleagues.length; ++curConColNdx ) {

            // Each element is cast to Classifier. The array comes from the aggregate associations
            // MediatorPattern declares from Concrete Mediator to Concrete Colleague. An empty
            // array gives no setters.
            Classifier concreteColleague = (Classifier) concreteColleagues[curConColNdx];
            String concreteColleagueName = concreteColleague.getName();
            String concreteColleagueParamName = QueryModel.getVariableName( concreteColleague );

            //  Generate the setter for this Concrete Colleague.
            AbstractParameterWrapper params[] = new AbstractParameterWrapper[] {
                    BaseClassifierRule.ParameterWrappers.createUmlWrapper( concreteColleague ),
            };
            String paramValues[] = new String[] {
                    "colleague", //$NON-NLS-1$
            };
            // Example: a Concrete Colleague named Button gives setButton(colleague), whose body
            // assigns colleague to the variable name QueryModel derives for Button. String.valueOf
            // turns a null name into the text null.
            String body = new StringBuffer( String.valueOf( concreteColleagueParamName ) )
                    .append( "= colleague;" )
                    .toString(); //$NON-NLS-1$
            IDOMType type = (IDOMType) a_target;
            // The setter name appends the model name unchanged, so a name starting in lower case
            // gives, for example, setbutton.
            ensureMethod( 
                    a_ruleContext, 
                    type,
                    Modifier.PUBLIC,
                    BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
                    new StringBuffer( "set" ).append( concreteColleagueName ).toString(), //$NON-NLS-1$
                    params,
                    paramValues,
                    body );

        }

        //  Generate the notify() method.
        String notifyBody = null;
        boolean useJET = true;
        if( useJET == true )
            notifyBody = new MediatorConcreteMediator().generate( concreteColleagues );
        else
            notifyBody = generateNotifyBody( concreteColleagues );

        // notify() takes the Colleague as its single parameter, named colleague. The generated
        // body tests that same name.
        AbstractParameterWrapper notifyParams[] = new AbstractParameterWrapper[] {
                BaseClassifierRule.ParameterWrappers.createUmlWrapper( colleague ),
        };
        String notifyParamValues[] = new String[] {
                "colleague", //$NON-NLS-1$
        };
        IDOMType type = (IDOMType) a_target;
        ensureMethod( 
                a_ruleContext, 
                type,
                Modifier.PUBLIC,
                BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
                "notify", //$NON-NLS-1$
                notifyParams,
                notifyParamValues,
                notifyBody );

        // Runs only after both the Mediator and the Colleague were found.
        super.updateTarget( a_ruleContext, a_target );
        
    }

    /**
     * Create the code for the Notify function, one block per Concrete Colleague.
     * @param a_concreteColleagues The Concrete Colleagues of interest.
     * @return Returns the text of the JAVA code.
     */
    String generateNotifyBody( Object a_concreteColleagues[] ) {

        String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
        
        StringBuffer stringBuffer = new StringBuffer();
        
        for( int curColNdx = 0; curColNdx < a_concreteColleagues.length; ++curColNdx ) {
            // Only the first test opens with if, so the tests form a single if/else-if chain.
            stringBuffer.append( (curColNdx == 0 ? "if( a_colleague instanceof " : "else if(a_colleague instanceof ") ); //$NON-NLS-1$ //$NON-NLS-2$
            Classifier theConcreteColleague = (Classifier) a_concreteColleagues[curColNdx];
            stringBuffer.append( theConcreteColleague.getName() );
            stringBuffer.append( " ) {" ); //$NON-NLS-1$
            stringBuffer.append( NL );
            stringBuffer.append( " // TODO: Add code here..." ); //$NON-NLS-1$
            stringBuffer.append( NL );
            stringBuffer.append( "}" ); //$NON-NLS-1$
            stringBuffer.append( NL );
        }
        
        return stringBuffer.toString();
        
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
