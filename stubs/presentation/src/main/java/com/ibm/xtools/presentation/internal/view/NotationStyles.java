// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.emf.ecore.EClass;

import com.ibm.xtools.notation.NotationPackage;

/**
 * Tells the style classes of the notation models.
 */
final class NotationStyles {

	private NotationStyles() {
		super();
	}

	static boolean isStyle(EClass eClass) {
		return NotationPackage.eINSTANCE.getStyle().isSuperTypeOf(eClass);
	}
}
