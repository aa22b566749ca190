package com.ibm.xtools.patterns.content.gof.behavioral.observer;

import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Constants for the Observer pattern
 */
public interface ObserverConstants
{
	/** The <b>Observer</b> pattern's version */
	String OBSERVER_PATTERN_VERSION = "0.1"; //$NON-NLS-1$

	/** The <b>Observer</b> pattern's English name */
	String OBSERVER_PATTERN_ENGLISH_NAME = "Observer"; //$NON-NLS-1$
	
	/**
	 * Observer keywords
	 */
	interface KEYWORD
	{
		/** The <b>Observer</b> pattern's keyword for the <code>ConcreteSubject</code> parameter */
		String CONCRETE_SUBJECT = ResourceManager.getI18NString("ObserverPattern.Keyword.ConcreteSubject"); //$NON-NLS-1$

		/**
		 * The <b>Observer</b> pattern's keyword for the <code>ConcreteObserver</code> parameter
		 */
		String CONCRETE_OBSERVER = ResourceManager.getI18NString("ObserverPattern.Keyword.ConcreteObserver"); //$NON-NLS-1$

		/** The <b>Observer</b> pattern's keyword for the observes relationship */
		String OBSERVER_TO_SUBJECT = ResourceManager.getI18NString("ObserverPattern.Keyword.Observes");  //$NON-NLS-1$

	}

	/**
	 * Internationalized text.
	 */
	interface I18N
	{
		/** The <b>Observer</b> pattern's name */
		String OBSERVER_PATTERN_NAME = ResourceManager.getI18NString("ObserverPattern.Name"); //$NON-NLS-1$

		/** The <b>Observer</b> pattern's <code>ConcreteSubject</code> parameter's name */
		String OBSERVER_PARAMETER_CONCRETE_SUBJECT_NAME = ResourceManager
			.getI18NString("ObserverPattern.ConcreteSubjectParameter.Name"); //$NON-NLS-1$

		/** The <b>Observer</b> pattern's <code>ConcreteObserver</code> parameter's name */
		String OBSERVER_PARAMETER_CONCRETE_OBSERVER_NAME = ResourceManager
			.getI18NString("ObserverPattern.ConcreteObserverParameter.Name"); //$NON-NLS-1$

		/** The <b>ConcreteObserverClassRule</b>'s name */
		String OBSERVER_RULE_CONCRETE_OBSERVER_NAME = ResourceManager
			.getI18NString("ConcreteObserverClassRule.Name"); //$NON-NLS-1$

		/** The <b>ConcreteSubjectClassRule</b>'s name */
		String OBSERVER_RULE_CONCRETE_SUBJECT_NAME = ResourceManager
			.getI18NString("ConcreteSubjectClassRule.Name"); //$NON-NLS-1$
	}

}
