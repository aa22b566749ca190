// Stands in for the host's model services layer metamodel service: the metamodel providers contributed on metaModelProviders.
package com.ibm.xtools.emf.msl.internal.services;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EPackage;

/**
 * Finds the metamodel of a package through the providers contributed on
 * <code>com.ibm.xtools.emf.msl.metaModelProviders</code> (elements <code>provider</code> with a
 * <code>class</code>, an {@link IMetaModelProvider}).
 */
public class MSLMetaModelService {

	/** The extension point of the providers. */
	public static final String PROVIDERS = "com.ibm.xtools.emf.msl.metaModelProviders"; //$NON-NLS-1$

	private static final MSLMetaModelService INSTANCE = new MSLMetaModelService();

	private List providers;

	/** @return the service */
	public static MSLMetaModelService getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers a provider as the extension point does.
	 * @param provider the provider
	 */
	public synchronized void addProvider(IMetaModelProvider provider) {
		getProviders().add(provider);
	}

	private synchronized List getProviders() {
		if (providers == null) {
			providers = new ArrayList();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
				: registry.getConfigurationElementsFor(PROVIDERS);
			for (int i = 0; i < elements.length; i++) {
				try {
					providers.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					// a provider that cannot be created is left out
				}
			}
		}
		return providers;
	}

	/**
	 * @param ePackage a package
	 * @return the metamodel its first provider gives, or null
	 */
	public IMetaModel getMetaModel(EPackage ePackage) {
		GetMetaModelOperation operation = new GetMetaModelOperation(ePackage);
		List all = new ArrayList(getProviders());
		for (int i = 0; i < all.size(); i++)
			if (((IProvider) all.get(i)).provides(operation))
				return (IMetaModel) operation.execute((IProvider) all.get(i));
		return null;
	}

	/**
	 * The operation that asks for the metamodel of a package.
	 */
	public static class GetMetaModelOperation implements IOperation {

		private final EPackage ePackage;

		/** @param ePackage the package */
		public GetMetaModelOperation(EPackage ePackage) {
			this.ePackage = ePackage;
		}

		/** @return the package */
		public EPackage getEPackage() {
			return ePackage;
		}

		public Object execute(IProvider provider) {
			return ((IMetaModelProvider) provider).getMetaModel(ePackage);
		}
	}
}
