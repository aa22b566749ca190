// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.internal.operation;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;

/**
 * The operations of stereotypes and of the extensions that tie them to metaclasses.
 */
public final class StereotypeOperations {

	private StereotypeOperations() {
		// static operations only
	}

	/**
	 * Tells whether the stereotype must be applied to the element: an extension of it (or of a
	 * stereotype it specializes) to the element's metaclass is required.
	 */
	public static boolean isRequired(Stereotype stereotype, Element element) {
		Extension extension = getExtension(stereotype, element.eClass());
		return extension != null && extension.isRequired();
	}

	/**
	 * Returns the keyword of the stereotype: its name with a lower-case first letter.
	 */
	public static String getKeyword(Stereotype stereotype) {
		String name = stereotype.getName();
		return name == null || name.length() == 0 ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Returns the metaclass that the extension extends: the type of its end that is not the
	 * stereotype's.
	 */
	public static org.eclipse.uml2.Class getMetaclass(Extension extension) {
		for (Iterator it = extension.getMemberEnds().iterator(); it.hasNext();) {
			Property end = (Property) it.next();
			if (!(end instanceof ExtensionEnd)) {
				Type type = end.getType();
				return type instanceof org.eclipse.uml2.Class ? (org.eclipse.uml2.Class) type : null;
			}
		}
		return null;
	}

	/**
	 * Tells whether the extension is required: its stereotype end has a lower bound of 1.
	 */
	public static boolean isRequired(Extension extension) {
		for (Iterator it = extension.getMemberEnds().iterator(); it.hasNext();) {
			Property end = (Property) it.next();
			if (end instanceof ExtensionEnd) {
				return end.lowerBound() == 1;
			}
		}
		return false;
	}

	/**
	 * Returns an extension of the stereotype, or of a stereotype it specializes, whose
	 * metaclass is the given class or one of its supertypes; a required one first.
	 */
	public static Extension getExtension(Stereotype stereotype, EClass eClass) {
		Extension result = null;
		for (Iterator it = stereotype.getOwnedAttributes().iterator(); it.hasNext();) {
			Object association = ((Property) it.next()).getAssociation();
			if (association instanceof Extension) {
				org.eclipse.uml2.Class metaclass = getMetaclass((Extension) association);
				EClass extended = ElementOperations.getMetaclass(metaclass == null ? null : metaclass.getName());
				if (extended != null && extended.isSuperTypeOf(eClass) && (result == null || !result.isRequired())) {
					result = (Extension) association;
				}
			}
		}
		for (Iterator it = stereotype.getGeneralizations().iterator(); it.hasNext() && (result == null || !result.isRequired());) {
			Object general = ((Generalization) it.next()).getGeneral();
			Extension inherited = general instanceof Stereotype && general != stereotype ? getExtension((Stereotype) general, eClass) : null;
			if (inherited != null && (result == null || inherited.isRequired())) {
				result = inherited;
			}
		}
		return result;
	}
}
