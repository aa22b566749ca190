// Stands in for the host explorer framework's viewer element of a workspace resource.
package com.ibm.xtools.common.ui.internal.views.providers;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * A workspace resource as an explorer tree shows it, under the element of its container.
 */
public class ContainerViewerElement implements IViewerElement, IAdaptable {

	private final IResource resource;

	private final Object parent;

	/**
	 * Creates the element of a resource.
	 * 
	 * @param resource the resource shown
	 * @param parent the element it is shown under, or <code>null</code> at the top
	 */
	public ContainerViewerElement(IResource resource, Object parent) {
		this.resource = resource;
		this.parent = parent;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getElement()
	 */
	public Object getElement() {
		return resource;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getParentElement()
	 */
	public Object getParentElement() {
		return parent;
	}

	/**
	 * Adapts to the resource, and through the adapter manager to what the resource adapts to.
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(resource)) {
			return adapter.cast(resource);
		}
		return Platform.getAdapterManager().getAdapter(resource, adapter);
	}

	/**
	 * Elements of the same resource are equal, so that a refreshed tree keeps its selection.
	 */
	public boolean equals(Object obj) {
		return obj instanceof ContainerViewerElement && resource.equals(((ContainerViewerElement) obj).resource);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return resource.hashCode();
	}

	/**
	 * @return the resource's name, as trees show it
	 */
	public String toString() {
		return resource.getName();
	}
}
