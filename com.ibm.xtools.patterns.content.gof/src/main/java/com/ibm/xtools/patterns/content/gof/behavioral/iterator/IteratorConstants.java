package com.ibm.xtools.patterns.content.gof.behavioral.iterator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Iterator Pattern-wide Constants.
 * 
 */
public interface IteratorConstants extends GoFConstants
{

    /*
     * Pattern identifier for English-based tooling.
     * Design constraint: This string must not be translated -- data files should only contain locale-independent
     * Strings, all other strings should be added to ResourceManager with I18N and KEYWORD constant
     * definitions.
     */
    static final String ITERATOR_PATTERN_ENGLISH_NAME = "Iterator"; //$NON-NLS-1$

    /*
     * Definition of the version of the Iterator Pattern
     */
    static final String ITERATOR_PATTERN_VERSION = "0.2"; //$NON-NLS-1$

    /*
     * Pattern parameter identifier for English-based tooling
     * Design constraint: This string must not be translated -- data files should only contain locale-independent
     * Strings, all other strings should be added to ResourceManager with I18N and KEYWORD constant
     * definitions.
     */
    static final String ITERATOR_PARAMETER_ENGLISH_NAME = "ConcreteIterator"; //$NON-NLS-1$

    /*
     * Pattern parameter identifier for English-based tooling
     * Design constraint: This string must not be translated -- data files should only contain locale-independent
     * Strings, all other strings should be added to ResourceManager with I18N constant definitions.
     * 
     * Using this constant for implementing transformation rules allows multi-lingual support. While a pattern
     * parameter may have different names for different languages, the 'key' is the same across all languages.
     */
    static final String AGGREGATE_PARAMTEER_ENGLISH_NAME = "ConcreteAggregate"; //$NON-NLS-1$
    
    /**
    * I18N names associated with the Iterator pattern definition
    */
    interface I18N
    {

        /**
         * The user-visible name of the Iterator pattern. Users may choose to translate the name.
         */
        String ITERATOR_PATTERN_NAME = ResourceManager.getI18NString("IteratorPattern.Name"); //$NON-NLS-1$
        
        /**
         * I18N names associated with the ConcreteAggregate pattern parameter definition. Users may choose to translate the names.
         */
        String AGGREGATE_PARAMETER_CONCRETE_AGGREGATE_NAME = ResourceManager
            .getI18NString("IteratorPattern.ConcreteAggregateParameter.Name"); //$NON-NLS-1$

        /**
         * I18N names associated with the ConcreteIterator pattern parameter definition. Users may choose to translate
         * the names.
         */
        String ITERATOR_PARAMETER_CONCRETE_ITERATOR_NAME = ResourceManager
            .getI18NString("IteratorPattern.ConcreteIteratorParameter.Name"); //$NON-NLS-1$
        
        /**
         * I18N names associated with the ConcreteIterator rule definition. Users may choose to translate the name.
         */
        String ITERATOR_RULE_CONCRETE_ITERATOR_NAME = ResourceManager.getI18NString("ConcreteIteratorClassRule.Name"); //$NON-NLS-1$

        /**
         * I18N names associated with the ConcreteAggregate rule definition. Users may choose to translate the name.
         */
        String ITERATOR_RULE_CONCRETE_AGGREGATE_NAME = ResourceManager.getI18NString("ConcreteAggregateClassRule.Name"); //$NON-NLS-1$

    }

    /**
    * Keywords associated with the Iterator pattern and participants
    */
    interface KEYWORD
    {

        /**
         * Keyword strings associated with the ConcreteAggregate pattern parameter definition. Users may choose to
         * translate the keyword.
         */
        String CONCRETE_AGGREGATE = ResourceManager.getI18NString("IteratorPattern.Keyword.ConcreteAggregate"); //$NON-NLS-1$

        /**
         * Keyword strings associated with the ConcreteIterator pattern parameter definition. Users may choose to
         * translate the keyword.
         */
        String CONCRETE_ITERATOR = ResourceManager.getI18NString("IteratorPattern.Keyword.ConcreteIterator"); //$NON-NLS-1$

    }

}
