// Stands in for the host's model services layer UI action filter service: model elements' IActionFilter, answered by the providers contributed for each attribute.
package com.ibm.xtools.msl.ui.internal.services.action;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.ui.IActionFilter;

/**
 * The action filter of model elements: each attribute is tested by the provider contributed for
 * it on <code>com.ibm.xtools.msl.ui.actionFilterProviders</code> (elements <code>provider</code>
 * with a <code>class</code> and <code>attribute</code> children naming the attributes).
 * Registered as the adapter factory of model elements to {@link IActionFilter}.
 */
public class ActionFilterService implements IActionFilter, IAdapterFactory {

	/** The extension point of the providers. */
	public static final String PROVIDERS = "com.ibm.xtools.msl.ui.actionFilterProviders"; //$NON-NLS-1$

	private static final ActionFilterService INSTANCE = new ActionFilterService();

	private Map providers;

	/** @return the service */
	public static ActionFilterService getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers a provider for an attribute as the extension point does.
	 * @param attribute the attribute
	 * @param provider its provider
	 */
	public synchronized void addProvider(String attribute, IActionFilter provider) {
		getProviders().put(attribute, provider);
	}

	private synchronized Map getProviders() {
		if (providers == null) {
			providers = new HashMap();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
				: registry.getConfigurationElementsFor(PROVIDERS);
			for (int i = 0; i < elements.length; i++) {
				try {
					Object provider = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
					IConfigurationElement[] attributes = elements[i].getChildren("attribute"); //$NON-NLS-1$
					for (int j = 0; j < attributes.length; j++)
						providers.put(attributes[j].getAttribute("name"), provider); //$NON-NLS-1$
				} catch (CoreException e) {
					// a provider that cannot be created is left out
				}
			}
		}
		return providers;
	}

	public boolean testAttribute(Object target, String name, String value) {
		IActionFilter provider = (IActionFilter) getProviders().get(name);
		return provider != null && provider.testAttribute(target, name, value);
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		return adapterType == IActionFilter.class ? INSTANCE : null;
	}

	public Class[] getAdapterList() {
		return new Class[] {IActionFilter.class};
	}
}
