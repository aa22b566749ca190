// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;

/**
 * A view of a diagram.
 */
public interface IView {

	/**
	 * @return the model element the view shows, or <code>null</code>
	 */
	EObject getSemanticElement();

	/** @return the model element, resolved */
	default EObject resolveSemanticElement() {
		return getSemanticElement();
	}

	/** @return the notation view wrapped */
	default View getNotationView() {
		return null;
	}

	/** @return the view holding this one */
	default IContainerView getContainerView() {
		return null;
	}

	/** @return the nearest primary view (shape, connector or diagram) */
	default IPrimaryView getPrimaryView() {
		for (IView view = this; view != null; view = view.getContainerView()) {
			if (view instanceof IPrimaryView) {
				return (IPrimaryView) view;
			}
		}
		return null;
	}

	/** @return the diagram view */
	default IDiagramView getDiagramView() {
		for (IView view = this; view != null; view = view.getContainerView()) {
			if (view instanceof IDiagramView) {
				return (IDiagramView) view;
			}
		}
		return null;
	}

	/** @return the style of the class, or null */
	default Style getStyle(EClass eClass) {
		return getNotationView() == null ? null : getNotationView().getStyle(eClass);
	}

	/** @return whether shown */
	default boolean isVisible() {
		return getNotationView() == null || getNotationView().isVisible();
	}

	/** @return the semantic hint the view was made with */
	default String getSemanticType() {
		return getNotationView() == null ? null : getNotationView().getType();
	}

	/** @return the child view of the hint, or null */
	default IView getChildBySemanticHint(String hint) {
		return null;
	}

	/** @return the value of a property */
	default Object getPropertyValue(String id) {
		return null;
	}

	/** Sets a property. */
	default void setPropertyValue(String id, Object value) {
		// no properties
	}
}
