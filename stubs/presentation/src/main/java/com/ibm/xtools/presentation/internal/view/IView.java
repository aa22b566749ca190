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

	/**
	 * @return the semantic element the view shows, resolved where it is a proxy
	 */
	EObject resolveSemanticElement();

	/**
	 * @return the view of the diagram that holds this view
	 */
	IDiagramView getDiagramView();

	/**
	 * @return the primary view of this view: the top view that shows its element
	 */
	IPrimaryView getPrimaryView();
}
