package com.ibm.xtools.patterns.framework.uml2.persistence;

import com.ibm.xtools.patterns.framework.AbstractPatternStore;

/**
 * Makes the stores of the UML2 pattern definitions and instances, one of each.
 */
public final class PatternStoreFactory {

	private static PatternInstanceStore instanceStore = null;

	private static PatternDefinitionStore definitionStore = null;

	private PatternStoreFactory() {
	}

	/**
	 * @return the store of pattern instances as template bindings
	 */
	public static synchronized AbstractPatternStore.Instance getInstanceStore() {
		if (instanceStore == null)
			instanceStore = new PatternInstanceStore();
		return instanceStore;
	}

	/**
	 * @return the store of pattern definitions as templates
	 */
	public static synchronized AbstractPatternStore.Definition getDefinitionStore() {
		if (definitionStore == null)
			definitionStore = new PatternDefinitionStore();
		return definitionStore;
	}
}
