/*
 * Defines the Memento pattern with three parameters, Memento, Caretaker and Originator, and the
 * relationships between them. The Memento parameter is built first and handed to the other two,
 * which link themselves to it: the Caretaker through an aggregate association carrying the role
 * name state, and the Originator through a usage dependency. OriginatorClassRule later looks up
 * the Memento through a usage relationship on the Originator.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.memento;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * This class defines the structure of the Memento pattern
 *
 *  
 */
public class MementoPattern extends AbstractPatternDefinition implements MementoConstants {
    /**
     * Built before the Caretaker and Originator parameters because both constructors need it to
     * create their dependencies.
     */
    private final MementoParameter m_mementoParameter;

    /**
     * Constructor
     * @param owningPatternLibrary
     */
    public MementoPattern(AbstractPatternLibrary owningPatternLibrary) {
        super(
            new PatternIdentity(
                owningPatternLibrary, 
                MementoPattern.class.getName(), 
                MEMENTO_PATTERN_VERSION));
        
        
		m_mementoParameter = new MementoParameter(this);
		
	    // The results of these two constructors are not stored; what they contribute comes from
	    // their constructor bodies, including the dependencies they create.
	    new CaretakerParameter(this, m_mementoParameter);		
		new OriginatorParameter(this, m_mementoParameter);
    }

    private static class MementoParameter extends BasePatternParameter {
		private final MementoPattern pattern;
		
		MementoParameter(MementoPattern a_pattern) {
			super(
				a_pattern, 
				new PatternParameterIdentity(MementoParameter.class.getName()),
				KEYWORD.MEMENTO);
			pattern = a_pattern;
		}
    }

    private static class CaretakerParameter extends BasePatternParameter {
		private final MementoPattern pattern;
		
		CaretakerParameter(MementoPattern a_pattern, MementoParameter a_mementoParameter) {
			super(
				a_pattern, 
				new PatternParameterIdentity(CaretakerParameter.class.getName()),
				KEYWORD.CARETAKER);
			this.pattern = a_pattern;
			
			// Aggregate association from this Caretaker parameter to the Memento parameter,
			// passing an empty string and REL_CARETAKER_TO_MEMENTO_ROLE_NAME as the two names.
			PatternDependencyFactory.createAggregateAssociationDependency(
				this, 
				"",
				a_mementoParameter,
				REL_CARETAKER_TO_MEMENTO_ROLE_NAME);
		}
    }
	
    private static class OriginatorParameter extends BasePatternParameter {
		private final MementoPattern pattern;
		
		OriginatorParameter(MementoPattern a_pattern, MementoParameter a_mementoParameter) {
			super(
				a_pattern, 
				new PatternParameterIdentity(OriginatorParameter.class.getName()),
				KEYWORD.ORIGINATOR);
					
			this.pattern = a_pattern;
					
			// Usage dependency from the Originator parameter to the Memento parameter, the kind of
			// relationship OriginatorClassRule queries to find the Memento type.
			PatternDependencyFactory.createUsageDependency(
				this, 
				a_mementoParameter);
		}
    }
}
