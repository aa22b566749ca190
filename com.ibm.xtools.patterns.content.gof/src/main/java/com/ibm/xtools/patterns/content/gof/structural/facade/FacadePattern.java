/*
 * Defines the Facade pattern with two parameters: a subsystem parameter, and a facade parameter
 * that holds a directed association to it. The constructor creates the subsystem first because the
 * facade parameter's constructor needs it to build that dependency. Pattern and parameter
 * identities are fully qualified class names obtained through lazily cached Class.forName lookups,
 * and the pattern version is FACADE_PATTERN_VERSION.
 */
package com.ibm.xtools.patterns.content.gof.structural.facade;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * The FacadePattern simply provides a communication channel between a facade
 * utility class and the subsystem the utility acts upon.
 */

public class FacadePattern extends AbstractPatternDefinition implements
		FacadeConstants {

	public FacadePattern(AbstractPatternLibrary libraryIdentity) {

		// FACADE_PATTERN_VERSION is defined equal to DEFAULT_VERSION, so this class name and
		// version match what FacadeClassRule puts in its pattern filter.
		super(new PatternIdentity(libraryIdentity, FacadePattern
				.patternClass().getName(), FACADE_PATTERN_VERSION));

		SubsystemParameter subsystem = new SubsystemParameter(this);
		new FacadeParameter(this, subsystem);
	}

	/*
	 * Symbol resolution
	 */

	static Class cachedClass;

	/**
	 * On the first call the class is loaded and stored, and later calls reuse it; a
	 * ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	private static Class patternClass() {
		if (cachedClass != null)
			return cachedClass;
		try {
			cachedClass = Class
					.forName("com.ibm.xtools.patterns.content.gof.structural.facade.FacadePattern"); //$NON-NLS-1$
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return cachedClass;
	}

	private static class SubsystemParameter extends BasePatternParameter {

		final FacadePattern owner;

		SubsystemParameter(FacadePattern owner) {
			super(owner, new PatternParameterIdentity(subsystemClass().getName()),
					NonI18n.SUBSYSTEM_KEYWORD);
			this.owner = owner;
		}

		/*
		 * Symbol resolution
		 */

		static Class cachedClass;

		private static Class subsystemClass() {
			if (cachedClass != null)
				return cachedClass;
			try {
				cachedClass = Class
						.forName("com.ibm.xtools.patterns.content.gof.structural.facade.FacadePattern$SubsystemParameter"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			return cachedClass;
		}

	}

	private static class FacadeParameter extends BasePatternParameter {

		final FacadePattern owner;

		FacadeParameter(FacadePattern owner, SubsystemParameter subsystem) {
			super(owner, new PatternParameterIdentity(facadeParameterClass()
					.getName()), NonI18n.FACADE_KEYWORD);
			this.owner = owner;
			// The association is directed from the facade to the subsystem, so the subsystem
			// parameter must be passed in already constructed.
			PatternDependencyFactory.createDirectedAssociationDependency(this,
					subsystem);
		}

		/*
		 * Symbol resolution
		 */

		static Class cachedClass;

		/**
		 * Yields a name ending in FacadePattern$FacadeParameter, where the dollar sign marks the
		 * nested class.
		 */
		private static Class facadeParameterClass() {
			if (cachedClass != null)
				return cachedClass;
			try {
				cachedClass = Class
						.forName("com.ibm.xtools.patterns.content.gof.structural.facade.FacadePattern$FacadeParameter"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			return cachedClass;
		}

	}

}
