// Stands in for the host explorer framework's tree content provider of viewer elements.
package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * A tree content provider whose elements are viewer elements.
 */
public interface IExplorerTreeContentProvider extends ITreeContentProvider {

	/**
	 * @param objects objects shown in the tree
	 * @param expand whether to search below the top elements
	 * @return the viewer elements that show them
	 */
	IViewerElement[] getCorrespondingViewerElements(Object[] objects, boolean expand);
}
