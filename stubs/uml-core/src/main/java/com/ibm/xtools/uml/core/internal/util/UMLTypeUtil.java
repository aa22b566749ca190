// Stands in for the host's UML core (com.ibm.xtools.uml.core).
package com.ibm.xtools.uml.core.internal.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.emf.ecore.EObject;

/**
 * Finds the element type of an element.
 */
public final class UMLTypeUtil {

	private UMLTypeUtil() {
		super();
	}

	/**
	 * @return the first UML type (as declared) whose metaclass is the element's class, or null
	 */
	public static UMLType getTypeInfo(EObject element) {
		if (element == null) {
			return null;
		}
		Field[] fields = UMLType.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == UMLType.class) {
				try {
					UMLType type = (UMLType) fields[i].get(null);
					if (type.getEClass() == element.eClass()) {
						return type;
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}
}
