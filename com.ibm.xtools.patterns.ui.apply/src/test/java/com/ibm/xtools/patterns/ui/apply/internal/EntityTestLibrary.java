/*
 * Defines the one pattern the tests apply: Entity, with an Entity parameter and a Uses parameter.
 * Expanding an argument of the Entity parameter adds the keyword to its class, and expanding its
 * removal takes the keyword away. The Uses parameter adds no behaviour of its own, so binding it
 * changes no keyword.
 */
package com.ibm.xtools.patterns.ui.apply.internal;

import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

/**
 * The tests' pattern library: the Entity pattern gives each class bound to it the keyword
 * "entity"; its usages are a relationship parameter.
 */
public class EntityTestLibrary extends AbstractPatternLibrary {

	/** The keyword the pattern adds. */
	public static final String KEYWORD = "entity"; //$NON-NLS-1$

	public AbstractPatternDefinition[] getAvailablePatternDefinitions() {
		// Builds a new pattern definition on each call.
		return new AbstractPatternDefinition[] {new EntityPattern(this)};
	}

	static class EntityPattern extends AbstractPatternDefinition {

		EntityPattern(AbstractPatternLibrary library) {
			// The tests find the pattern by EntityPattern's class name and version 1.0.
			super(new PatternIdentity(library, EntityPattern.class.getName(), "1.0")); //$NON-NLS-1$
			// The Entity parameter is made first, which makes it index 0 of getParameters in the
			// tests.
			new EntityParameter(this);
			new UsesParameter(this);
		}
	}

	static class UsesParameter extends AbstractPatternParameter {

		UsesParameter(EntityPattern pattern) {
			super(pattern, new PatternParameterIdentity(UsesParameter.class.getName()));
		}
	}

	static class EntityParameter extends AbstractPatternParameter {

		EntityParameter(EntityPattern pattern) {
			super(pattern, new PatternParameterIdentity(EntityParameter.class.getName()));
		}

		/**
		 * The argument must be a UML2 class, since it is cast without a check; adding a keyword it
		 * already has is left to UML2.
		 */
		public boolean expand(PatternParameterValue value) {
			((org.eclipse.uml2.Class) value.getValue()).addKeyword(KEYWORD);
			return true;
		}

		/**
		 * Runs when an argument is removed and takes the keyword from that class, undoing what the
		 * other expand added.
		 */
		protected boolean expand(PatternParameterValue.Removed value) {
			((org.eclipse.uml2.Class) value.getValue()).removeKeyword(KEYWORD);
			return true;
		}
	}
}
