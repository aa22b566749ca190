package com.ibm.xtools.publish.ui.internal.actions;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Makes the adaptation of a view's node to its model package known to the workbench, so that
 * Publish to Web is offered on the nodes of models and packages (plugin.xml names the node
 * type); the node itself answers the adaptation.
 */
public class ModelElementAdapterFactory implements IAdapterFactory {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		return (adaptableObject instanceof IAdaptable) ? ((IAdaptable) adaptableObject).getAdapter(adapterType) : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		return new Class[] {org.eclipse.uml2.Package.class};
	}
}
