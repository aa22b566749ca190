// Stands in for the host explorer framework's element of a viewer.
package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * An element as an explorer viewer shows it, over the object it stands for.
 */
public interface IViewerElement extends org.eclipse.core.runtime.IAdaptable {

	/**
	 * @return the object this viewer element stands for
	 */
	Object getElement();

	/**
	 * @return the viewer element this one is shown under, or <code>null</code> at the top
	 */
	Object getParentElement();
}
