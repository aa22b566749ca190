package com.ibm.xtools.patterns.content.gof.behavioral.observer;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * Provides an extensible means to add new behaviors that react to events of an existing element.
 */
public class ObserverPattern extends AbstractPatternDefinition implements ObserverConstants
{

	/*//////////////////////////////////////////////
	// UML2 Attributes
	//////////////////////////////////////////////*/
	/** The <b>Observer</b> pattern's {@link ConcreteSubjectParameter} */
	private final ConcreteSubjectParameter concreteSubjectParameter;

	// ////////////////////////////////////// End UML2 Attributes

	/**
	 * Constructor
	 * 
	 * @param owningPatternLibrary
	 */
	public ObserverPattern(AbstractPatternLibrary owningPatternLibrary)
	{
		// The identity uses this class name and OBSERVER_PATTERN_VERSION, the same pair the
		// Observer rules put in their pattern filters.
		super(new PatternIdentity(owningPatternLibrary, ObserverPattern.class.getName(),
			ObserverConstants.OBSERVER_PATTERN_VERSION));
		// The subject parameter must exist first, because the observer parameter takes it as the
		// supplier of its usage dependency.
		this.concreteSubjectParameter = new ConcreteSubjectParameter(this);
		// NOTE: The ConcreteObserver parameter creates the usage dependency on the
		// ConcreteSubject parameter
		new ConcreteObserverParameter(this,
			this.concreteSubjectParameter);
	}

	/**
	 * The <b>ConcreteSubject</b> parameter for the <b>Observer</b> pattern
	 * 
	 */
	static
	private class ConcreteSubjectParameter extends BasePatternParameter
	{

		/**
		 * The <b>Observer</b> pattern
		 */
		final ObserverPattern owningPattern;

		/**
		 * Constructor
		 * 
		 * @param pattern
		 *            the <b>Observer</b> pattern
		 */
		ConcreteSubjectParameter(final ObserverPattern pattern)
		{
			// Each parameter is identified by its nested class name and tagged with its localized
			// keyword.
			super(pattern, new PatternParameterIdentity(ConcreteSubjectParameter.class.getName()),
				KEYWORD.CONCRETE_SUBJECT);
			this.owningPattern = pattern;
		}
	}

	/**
	 * The <b>ConcreteObserver</b> parameter for the <b>Observer</b> pattern
	 * 
	 */
	static
	private class ConcreteObserverParameter extends BasePatternParameter
	{

		/**
		 * The <b>Observer</b> pattern
		 */
		final ObserverPattern owningPattern;

		/**
		 * Constructor
		 * 
		 * @param pattern
		 *            the <b>Observer</b> pattern
		 * @param concreteSubjectParameter
		 *            the associated <code>ConcreteSubject</code>
		 */
		ConcreteObserverParameter(final ObserverPattern pattern,
				final ConcreteSubjectParameter concreteSubjectParameter)
		{
			super(pattern, new PatternParameterIdentity(ConcreteObserverParameter.class.getName()),
				KEYWORD.CONCRETE_OBSERVER);
			this.owningPattern = pattern;
			// Records that the ConcreteObserver parameter uses the ConcreteSubject parameter; this
			// is the only link made between the two parameters.
			PatternDependencyFactory.createUsageDependency(this,
				concreteSubjectParameter);
		}
	}

	
}
