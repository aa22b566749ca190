package com.ibm.xtools.patterns.content.gof.behavioral.mediator;

import com.ibm.xtools.patterns.content.gof.framework.dependency.AbstractAssociationDependency;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.dependency.UsageDependency;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.VisibilityKind;

/**
 * Defines the Mediator design pattern.
 */
public class MediatorPattern
       extends AbstractPatternDefinition 
       implements MediatorConstants{
    
    /** The pattern's class.*/
    static Class patternClass = null;

    /** The list of parameters associated with the pattern.*/
    private final MediatorParameter m_mediatorParameter;
    /**
     * Each parameter is built once, in the constructor.
     */
    private final ConcreteMediatorParameter m_concreteMediatorParameter;
    private final ColleagueParameter m_colleagueParameter;
    private final ConcreteColleagueParameter m_concreteColleagueParameter;

    /**
     * Standard pattern definition constructor.
     * @param a_owningPatternLibrary The library containing the pattern.
     */
    public MediatorPattern( AbstractPatternLibrary a_owningPatternLibrary ) {
        // The identity name is the MediatorPattern class name, which the rules also load by
        // string. After super, parameters are created so that each receives only ones already
        // assigned: Mediator, Colleague, Concrete Colleague, then Concrete Mediator. Reading a
        // blank final field before it is assigned does not compile.
        super( new PatternIdentity(  a_owningPatternLibrary, 
                                    loadClass().getName(),
                                    PATTERN_VERSION ) );

        //  Create the Mediator.
        m_mediatorParameter = new MediatorParameter( this );
        //  Create a Colleague, which uses the mediator
        m_colleagueParameter = new ColleagueParameter( this, m_mediatorParameter );
        //  Create a Concrete Colleague, which is derived from the Colleague.
        m_concreteColleagueParameter = new ConcreteColleagueParameter( this, m_colleagueParameter );
        //  Create a Concrete Mediator, which implements/realizes the Mediator and knows the ConcreteColleagues.
        m_concreteMediatorParameter = new ConcreteMediatorParameter( this, m_concreteColleagueParameter, m_mediatorParameter );
        
        Assert.isNotNull( m_concreteMediatorParameter );
    }
    
    /**
     * Load the class into the JVM.
     * @return Returns the pattern's class object.
     */
    private static Class loadClass() {

        // Lazily caches the class. Concurrent first calls each run Class.forName and store the
        // same Class object.
        if( patternClass == null ) {
            try {
                patternClass = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern" );
            }
            catch( java.lang.ClassNotFoundException e ) {
                throw new java.lang.NoClassDefFoundError( e.getMessage() );
            }
        }

        return patternClass;
    }

    /**
     * The Mediator pattern parameter.
     */
    private static class MediatorParameter 
         extends BasePatternParameter {
     
        final MediatorPattern owner;
        
        /**
         * Registers the Mediator parameter under its nested class name and the Mediator keyword.
         * It declares no dependencies of its own.
         */
        MediatorParameter( MediatorPattern a_owner ) {
            super( 
                    a_owner, 
                    new PatternParameterIdentity( loadClass().getName() ),
                    I18N.PARAM_KWD_MEDIATOR );
            owner = a_owner;
            
        }
        
        static Class parameterClass = null;
        
        /**
        * Load the class into the JVM.
        * @return Returns the Class of Patter Parameter class.
        */
        private static Class loadClass() {

            if( parameterClass == null ) {
                try {
                    // Nested classes are loaded by their binary name, with $ before the member
                    // class name.
                    parameterClass = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern$MediatorParameter" );
                }
                catch( java.lang.ClassNotFoundException e ) {
                    throw new java.lang.NoClassDefFoundError( e.getMessage() );
                }
            }

            return parameterClass;
        }
        
    }
    
    /**
     * The Colleague pattern parameter.
     */
    private static class ColleagueParameter 
         extends BasePatternParameter {
     
        final MediatorPattern owner;
        
        ColleagueParameter( MediatorPattern a_owner, MediatorParameter a_dependency ) {
            super( 
                    a_owner, 
                    new PatternParameterIdentity( loadClass().getName() ),
                    I18N.PARAM_KWD_COLLEAGUE );
            owner = a_owner;
            
            // Usage dependency between Colleague and Mediator, with its direction reversed.
            // ConcreteMediatorRule finds the Colleague as the supplier of the Mediator's usage
            // relationship.
            UsageDependency use_dep = PatternDependencyFactory.createUsageDependency(           
                    this,               //  Client
                    a_dependency );     //  Supplier
            use_dep.setReversedDirection( true );
            
            // Aggregate association to the Mediator with the supplier role name mediator.
            // ColleagueRule's generated setMediator() assigns a field of that name, and both
            // colleague rules query this association to find the Mediator.
            AbstractAssociationDependency dep = PatternDependencyFactory.createAggregateAssociationDependency(
                    this,               //  Client
                    "",                 //  Client Role Name  //$NON-NLS-1$
                    a_dependency,       //  Supplier
                    "mediator" );       //  Supplier Role Name  
            dep.setPrincipalEndVisibility( VisibilityKind.get( 2 ) ); 
        }
        
        static Class parameterClass = null;
        
        /**
        * Load the class into the JVM.
        * @return Returns the Class of Patter Parameter class.
        */
        private static Class loadClass() {

            if( parameterClass == null ) {
                try {
                    parameterClass = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern$ColleagueParameter" );
                }
                catch( java.lang.ClassNotFoundException e ) {
                    throw new java.lang.NoClassDefFoundError( e.getMessage() );
                }
            }

            return parameterClass;
        }

        /**
         * Expand the Colleague to handle abstraction by setting isAbstract to true.
         * @param a_value
         * @return Returns whether the expansion was successful.
         */
        public boolean expand( PatternParameterValue a_value ) {
            
            // Assumes the bound value is a Classifier. It is marked abstract before the base
            // expansion runs.
            Classifier theClass = (Classifier) a_value.getValue();
            theClass.setIsAbstract( true );
         
            return super.expand( a_value );
            
        }
        
    }
    
    /**
     * The Concrete Mediator pattern parameter.
     */
    private static class ConcreteMediatorParameter 
         extends BasePatternParameter {
     
        final MediatorPattern owner;
        
        ConcreteMediatorParameter( 
                MediatorPattern a_owner, 
                ConcreteColleagueParameter a_concColleague,
                MediatorParameter a_mediator ) {
            super( 
                    a_owner, 
                    new PatternParameterIdentity( loadClass().getName() ),
                    I18N.PARAM_KWD_CONCRETEMEDIATOR );
            owner = a_owner;
            
            // Declares an aggregate association from the Concrete Mediator to the Concrete
            // Colleague, with private end visibility. ConcreteMediatorRule generates one setter
            // for each Concrete Colleague it finds through these associations.
            AbstractAssociationDependency dep = PatternDependencyFactory.createAggregateAssociationDependency(
                    this,               //  Client
                    a_concColleague );  //  Supplier
            dep.setPrincipalEndVisibility( VisibilityKind.PRIVATE_LITERAL ); 
            
            // ConcreteMediatorRule finds the Mediator as the interface realized through this
            // dependency.
            PatternDependencyFactory.createGeneralizationImplementationDependency(
                    this,
                    a_mediator );
        }
        
        static Class parameterClass = null;
        
        /**
        * Load the class into the JVM.
        * @return Returns the Class of Patter Parameter class.
        */
        private static Class loadClass() {

            if( parameterClass == null ) {
                try {
                    parameterClass = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern$ConcreteMediatorParameter" );
                }
                catch( java.lang.ClassNotFoundException e ) {
                    throw new java.lang.NoClassDefFoundError( e.getMessage() );
                }
            }

            return parameterClass;
        }

    }
    
    /**
     * The Concrete Colleague pattern parameter.
     */
    private static class ConcreteColleagueParameter 
         extends BasePatternParameter {

        final MediatorPattern owner;
        
        ConcreteColleagueParameter( 
                MediatorPattern a_owner,
                ColleagueParameter a_dependency ) {
            super( 
                    a_owner, 
                    new PatternParameterIdentity( loadClass().getName() ),
                    I18N.PARAM_KWD_CONCRETECOLLEAGUE );
            owner = a_owner;
            
            // ConcreteColleagueRule reaches the Colleague, and through it the Mediator, by way of
            // this generalization.
            PatternDependencyFactory.createGeneralizationImplementationDependency(
                    this,               //  Client
                    a_dependency );     //  Supplier
            
        }
        
        static Class parameterClass = null;
        
        /**
        * Load the class into the JVM.
        * @return Returns the Class of Patter Parameter class.
        */
        private static Class loadClass() {

            if( parameterClass == null ) {
                try {
                    parameterClass = Class.forName( "com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern$ConcreteColleagueParameter" );
                }
                catch( java.lang.ClassNotFoundException e ) {
                    throw new java.lang.NoClassDefFoundError( e.getMessage() );
                }
            }

            return parameterClass;
        }

    }

}
