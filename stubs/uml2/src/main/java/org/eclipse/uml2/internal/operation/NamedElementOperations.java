// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.internal.operation;

import org.eclipse.emf.ecore.EObject;

import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;

/**
 * The operations of named elements.
 */
public final class NamedElementOperations {

	/** The separator of the names in a qualified name. */
	public static final String SEPARATOR = "::"; //$NON-NLS-1$

	private NamedElementOperations() {
		// static operations only
	}

	/**
	 * Returns the name of the element prefixed with the names of the namespaces that hold it,
	 * outermost first; null if the element or one of those namespaces has no name.
	 */
	public static String getQualifiedName(NamedElement namedElement) {
		String name = namedElement.getName();
		if (name == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(name);
		for (EObject next = namedElement.eContainer(); next instanceof Namespace; next = next.eContainer()) {
			String namespaceName = ((Namespace) next).getName();
			if (namespaceName == null) {
				return null;
			}
			result.insert(0, SEPARATOR).insert(0, namespaceName);
		}
		return result.toString();
	}
}
