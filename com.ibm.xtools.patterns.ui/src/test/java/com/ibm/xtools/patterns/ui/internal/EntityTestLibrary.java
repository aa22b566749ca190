/*
 * A pattern library for tests that creates its two definitions anew on each call. On expansion,
 * Entity's single parameter adds the keyword to each class bound to it, and removes the keyword
 * when that argument is removed. Pair's Link parameter is paired from two parameters, Client and
 * Supplier. For each pair, Link creates a Dependency in the client's package, from the first
 * element to the second. The constructors pass the pattern to each new parameter and keep no
 * reference to it.
 */
package com.ibm.xtools.patterns.ui.internal;

import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

/**
 * The tests' pattern library: the Entity pattern gives each class bound to it the keyword
 * "entity"; the Pair pattern's Link pairs its Client and Supplier classes by dependencies.
 */
public class EntityTestLibrary extends AbstractPatternLibrary {

	/** The keyword the pattern adds. */
	public static final String KEYWORD = "entity"; //$NON-NLS-1$

	public AbstractPatternDefinition[] getAvailablePatternDefinitions() {
		// New definitions are made on each call.
		return new AbstractPatternDefinition[] {new EntityPattern(this), new PairPattern(this)};
	}

	static class EntityPattern extends AbstractPatternDefinition {

		EntityPattern(AbstractPatternLibrary library) {
			// The identity joins the library, the class name as id, and version "1.0".
			super(new PatternIdentity(library, EntityPattern.class.getName(), "1.0")); //$NON-NLS-1$
			new EntityParameter(this);
		}
	}

	static class EntityParameter extends AbstractPatternParameter {

		EntityParameter(EntityPattern pattern) {
			super(pattern, new PatternParameterIdentity(EntityParameter.class.getName()));
		}

		/**
		 * Each value bound to this parameter is cast to a UML2 Class.
		 */
		public boolean expand(PatternParameterValue value) {
			((org.eclipse.uml2.Class) value.getValue()).addKeyword(KEYWORD);
			return true;
		}

		/**
		 * A removed argument has the keyword taken off again.
		 */
		protected boolean expand(PatternParameterValue.Removed value) {
			((org.eclipse.uml2.Class) value.getValue()).removeKeyword(KEYWORD);
			return true;
		}
	}

	static class PairPattern extends AbstractPatternDefinition {

		PairPattern(AbstractPatternLibrary library) {
			super(new PatternIdentity(library, PairPattern.class.getName(), "1.0")); //$NON-NLS-1$
			new LinkParameter(this, new AbstractPatternParameter(this, new PatternParameterIdentity("Client")) { //$NON-NLS-1$
				// the first of each pair
			}, new AbstractPatternParameter(this, new PatternParameterIdentity("Supplier")) { //$NON-NLS-1$
				// the second of each pair
			});
		}
	}

	static class LinkParameter extends AbstractPatternParameter {

		LinkParameter(PairPattern pattern, AbstractPatternParameter client, AbstractPatternParameter supplier) {
			super(pattern, new PatternParameterIdentity("Link")); //$NON-NLS-1$
			// Each Link argument is made from a pair of a Client and a Supplier argument.
			setPairedParameters(client, supplier);
		}

		public Object[] createArgumentsUsingPairs(com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
				com.ibm.xtools.patterns.core.IPatternMetatype metatype, com.ibm.xtools.patterns.core.AbstractParameterArgument.Pair[] pairs) {
			// One Dependency per pair, kept in order: 2 pairs give 2 links, with links[i] built
			// from pairs[i].
			Object[] links = new Object[pairs.length];
			for (int i = 0; i < pairs.length; i++) {
				org.eclipse.uml2.Class client = (org.eclipse.uml2.Class) pairs[i].getFirst().getValue();
				org.eclipse.uml2.Dependency link = (org.eclipse.uml2.Dependency) client.getPackage().createOwnedMember(
					(org.eclipse.emf.ecore.EClass) org.eclipse.uml2.UML2Package.eINSTANCE.getEClassifier("Dependency")); //$NON-NLS-1$
				link.getClients().add(client);
				link.getSuppliers().add(pairs[i].getSecond().getValue());
				links[i] = link;
			}
			return links;
		}
	}
}
