/*
 * Adapts an EObject to IPropertySource. It builds an extended property source with
 * UMLPropertySourceFactory and, where the reflective item providers give an IItemPropertySource,
 * adds a PropertySource over the element's own features to it.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Gives a UML element its property source for the Properties view: the rows of
 * {@link UMLPropertySourceFactory}, and the element's own features.
 */
public class ModelerPropertySourceAdapterFactory
		implements IAdapterFactory {

	/**
	 * The reflective item-provider factory is built once per adapter factory and shared by every
	 * getAdapter call.
	 */
	private final ComposedAdapterFactory itemProviders = new ComposedAdapterFactory(
		new ReflectiveItemProviderAdapterFactory());

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Any other adapter type, and any object that is not an EObject, gets null, which matches
		// getAdapterList offering only IPropertySource.
		if (adapterType != IPropertySource.class || !(adaptableObject instanceof EObject))
			return null;
		IExtendedPropertySource source = UMLPropertySourceFactory.createPropertySource((EObject) adaptableObject);
		IItemPropertySource features = (IItemPropertySource) itemProviders.adapt(adaptableObject, IItemPropertySource.class);
		// Without an item property source, the returned source has only the rows from
		// UMLPropertySourceFactory.
		if (features != null)
			source.addPropertySource(new PropertySource(adaptableObject, features));
		return source;
	}

	public Class[] getAdapterList() {
		return new Class[] {IPropertySource.class};
	}
}
