// Stands in for the host explorer framework's plain viewer element, e.g. the invisible root of a tree.
package com.ibm.xtools.common.core.internal.services.explorer;

import org.eclipse.core.runtime.Platform;

/**
 * A viewer element of an object, without a parent; with a null object, the root of a tree.
 */
public class BaseViewerElement implements IViewerElement {

	private final Object element;

	/**
	 * @param element the object shown, or null for a root
	 */
	public BaseViewerElement(Object element) {
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	public Object getParentElement() {
		return null;
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(element))
			return adapter.cast(element);
		return element == null ? null : Platform.getAdapterManager().getAdapter(element, adapter);
	}
}
