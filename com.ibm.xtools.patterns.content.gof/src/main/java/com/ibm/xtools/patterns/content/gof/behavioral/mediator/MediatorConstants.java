package com.ibm.xtools.patterns.content.gof.behavioral.mediator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Miscellaneous mediator contants.
 *
 */
public interface MediatorConstants
       extends GoFConstants {
    /**
     * Define the version of the pattern.
     */
    public static final String PATTERN_VERSION = GoFConstants.DEFAULT_VERSION;

    /**
     * Define the name transform variable for the mediator.
     */
    public final static String TRANSFORM_MEDIATOR_NAME = "mediator";  //$NON-NLS-1$

    /**
     * Lists of externalized country specific information used throughout the code.  
     * Factored into an interface so that client code can "import" by implementing the interface.
     */
    interface I18N
    {
        /**
         * Every I18N string is looked up once, when this interface is first initialised, so later
         * resource changes are not seen. Interface fields are implicitly public static final.
         */
        static final String PATTERN_NAME = 
            ResourceManager.getI18NString( "MediatorPattern.Name" );//$NON-NLS-1$

        /**
         * Parameter names select model elements in QueryModel lookups and in each rule's
         * PatternFilter, so every rule must use these same constants.
         */
        static final String PARAM_NAME_MEDIATOR = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterMediator.Name" );//$NON-NLS-1$

        static final String PARAM_NAME_CONCRETEMEDIATOR = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterConcreteMediator.Name" );//$NON-NLS-1$

        static final String PARAM_NAME_COLLEAGUE = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterColleague.Name" );//$NON-NLS-1$

        static final String PARAM_NAME_CONCRETECOLLEAGUE = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterConcreteColleague.Name" );//$NON-NLS-1$

        /**
         * Keywords are passed to the parameter constructors in MediatorPattern.
         */
        static final String PARAM_KWD_MEDIATOR = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterMediator.Keyword" );//$NON-NLS-1$

        static final String PARAM_KWD_CONCRETEMEDIATOR = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterConcreteMediator.Keyword" );//$NON-NLS-1$

        static final String PARAM_KWD_COLLEAGUE = 
            ResourceManager.getI18NString( "MediatorPattern.ParameterColleague.Keyword" );//$NON-NLS-1$

        static final String PARAM_KWD_CONCRETECOLLEAGUE =  
            ResourceManager.getI18NString( "MediatorPattern.ParameterConcreteColleague.Keyword" );//$NON-NLS-1$

        /**
         * Display names passed to the rule constructors.
         */
        static final String RULE_NAME_MEDIATOR = 
            ResourceManager.getI18NString( "MediatorPattern.RuleMediator.Name" );//$NON-NLS-1$
        
        static final String RULE_NAME_CONCRETEMEDIATOR = 
            ResourceManager.getI18NString( "MediatorPattern.RuleConcreteMediator.Name" );//$NON-NLS-1$

        static final String RULE_NAME_COLLEAGUE = 
            ResourceManager.getI18NString( "MediatorPattern.RuleColleague.Name" );//$NON-NLS-1$

        static final String RULE_NAME_CONCRETECOLLEAGUE = 
            ResourceManager.getI18NString( "MediatorPattern.RuleConcreteColleague.Name" );//$NON-NLS-1$

   }

}
