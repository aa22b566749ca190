// Stands in for the host's presentation filter of property sections on diagram elements.
package com.ibm.xtools.presentation.internal.properties.ui.filters;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IFilter;

/**
 * A filter of the tabbed properties framework: a selected object passes when its element (the
 * object, or what it adapts to) is one the filter applies to.
 */
public class DiagramElementFilter implements IFilter {

	/**
	 * @return whether the section applies to the selected object
	 */
	public boolean select(Object toTest) {
		EObject element = null;
		if (toTest instanceof EObject) {
			element = (EObject) toTest;
		} else if (toTest instanceof IAdaptable) {
			element = (EObject) ((IAdaptable) toTest).getAdapter(EObject.class);
		}
		return element != null && isApplicableToEObject(element);
	}

	/**
	 * @return whether the section applies to the element: every element of a model
	 */
	protected boolean isApplicableToEObject(EObject element) {
		return element.eResource() != null;
	}
}
