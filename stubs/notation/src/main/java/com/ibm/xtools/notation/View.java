// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A view of a model element: its type, visibility, child views, styles and layout constraint.
 */
public interface View extends EObject {

	/** @return the model element shown, or null */
	default EObject getElement() {
		return (EObject) eGet(NotationPackage.eINSTANCE.getView_Element());
	}

	/** Sets the model element shown. */
	default void setElement(EObject element) {
		eSet(NotationPackage.eINSTANCE.getView_Element(), element);
	}

	/** @return the type of the view */
	default String getType() {
		return (String) eGet(NotationPackage.eINSTANCE.getView_Type());
	}

	/** Sets the type of the view. */
	default void setType(String type) {
		eSet(NotationPackage.eINSTANCE.getView_Type(), type);
	}

	/** @return whether the view is shown */
	default boolean isVisible() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("visible"))).booleanValue(); //$NON-NLS-1$
	}

	/** Sets whether the view is shown. */
	default void setVisible(boolean visible) {
		eSet(eClass().getEStructuralFeature("visible"), Boolean.valueOf(visible)); //$NON-NLS-1$
	}

	/** @return the child views */
	default EList getChildren() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_Children());
	}

	/** @return the styles */
	default EList getStyles() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_Styles());
	}

	/** @return the first style of the class, or null */
	default Style getStyle(EClass eClass) {
		for (Object style : getStyles()) {
			if (eClass.isInstance(style)) {
				return (Style) style;
			}
		}
		return null;
	}

	/** @return the layout constraint, or null */
	default LayoutConstraint getLayoutConstraint() {
		return (LayoutConstraint) eGet(eClass().getEStructuralFeature("layoutConstraint")); //$NON-NLS-1$
	}

	/** Sets the layout constraint. */
	default void setLayoutConstraint(LayoutConstraint constraint) {
		eSet(eClass().getEStructuralFeature("layoutConstraint"), constraint); //$NON-NLS-1$
	}

	/** @return the view that holds this one, or null */
	default View getContainerView() {
		return eContainer() instanceof View ? (View) eContainer() : null;
	}

	/** @return the diagram that is or holds this view, or null */
	default Diagram getDiagram() {
		for (EObject object = this; object != null; object = object.eContainer()) {
			if (object instanceof Diagram) {
				return (Diagram) object;
			}
		}
		return null;
	}
}
