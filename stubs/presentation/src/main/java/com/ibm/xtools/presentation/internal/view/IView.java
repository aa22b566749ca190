// Stands in for the host presentation's notation view.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.emf.ecore.EObject;

/**
 * A view of a diagram.
 */
public interface IView {

	/**
	 * @return the model element the view shows, or <code>null</code>
	 */
	EObject getSemanticElement();
}
