package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelExplorerContentProvider;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Gives the selection trees of the source and target dialogs the Model Explorer's content below
 * a model file and below its elements: plugin.xml registers it for workspace files and Model
 * Explorer elements.
 */
public class ModelExplorerContentAdapterFactory implements IAdapterFactory {

	private final ModelExplorerContentProvider content = new ModelExplorerContentProvider();

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		if (adapterType != ITreeContentProvider.class) {
			return null;
		}
		// only model files have children in the explorer; other files show none
		if (adaptableObject instanceof org.eclipse.core.resources.IFile
				&& !ModelExplorerContentProvider.isModelFile(adaptableObject)) {
			return null;
		}
		return adapterType.cast(content);
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class<?>[] getAdapterList() {
		return new Class<?>[] {ITreeContentProvider.class};
	}
}
