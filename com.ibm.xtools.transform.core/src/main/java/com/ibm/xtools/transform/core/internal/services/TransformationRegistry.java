package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Platform;

/**
 * Implementation of the transformationRegistry interface.
 * 
 *  
 */
public class TransformationRegistry implements ITransformationRegistry {

	private static TransformationRegistry instance = null;

	/**
	 * Set of transformationRegistryListener
	 */
	private Set listeners = new HashSet();

	/**
	 * Maps a transformation ID to its descriptor; Guaranteed Non-null.
	 */
	private HashMap transformations;

	/**
	 * Attribute holding the provider class name
	 */
	private static final String A_CLASS = "class"; //$NON-NLS-1$

	/**
	 * Listener for changes to the extension registry that may effect the
	 * registration of transformations.
	 */
	private class TransformProviderExtensionListener implements IRegistryChangeListener {

		/**
		 * Empty constructor to suppress JavaDocs warning.
		 */
		TransformProviderExtensionListener() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.core.runtime.IRegistryChangeListener#registryChanged(org.eclipse.core.runtime.IRegistryChangeEvent)
		 */
		public void registryChanged(IRegistryChangeEvent event) {
			// check if there are any transformation provider deltas
			IExtensionDelta[] delta = event.getExtensionDeltas(
					TransformCorePlugin.getPluginId(),
					"transformationProviders"); //$NON-NLS-1$
			// Each delta is handled on its own. An ADDED delta hands all of its configuration
			// elements to configureProviders.
			for (int i = 0; i < delta.length; i++) {
				IConfigurationElement[] elements = delta[i].getExtension()
						.getConfigurationElements();
				// The transformation has been removed from the extension point
				if (delta[i].getKind() != IExtensionDelta.ADDED) {
					for (int index = 0; index < elements.length; index++) {
						String providerClass = elements[index].getAttribute(A_CLASS);
						if (providerClass != null) {
							// Clear all cached transformation descriptor at the
							// provider against the provider
							TransformationService.getInstance().removeProvider(providerClass);							
						}
					}
				} 
				// The XML provider configuration has changed
				else {
					// Reprocess the XML provider configuration
					TransformationService.getInstance().configureProviders(
							elements);
				}
			}
		}
	}

	/**
	 * Prevent direct instantiation
	 * 
	 * @return singleton instance
	 */
	public static ITransformationRegistry getInstance() {
		// On first use the registry is built and initialize runs, creating the map before the
		// extension listener is registered.
		if (instance == null) {
			instance = new TransformationRegistry();
			instance.initialize();
		}
		return instance;
	}

	/**
	 * Empty constructor to suppress JavaDocs warning
	 */
	private TransformationRegistry() {
		super();
	}

	/**
	 * Register a listener for changes in the transform providers
	 */
	private void initialize() {
		transformations = new HashMap();
		// add listener to the extension registry for changes to the transformation providers
		Platform.getExtensionRegistry().addRegistryChangeListener(new TransformProviderExtensionListener(), 
				TransformCorePlugin.getPluginId());
	}

	/**
	 * Add a transformation run descriptor to the registry
	 * 
	 * @param descriptor
	 */
	void addTransformation(ITransformationDescriptor descriptor) {
		if (descriptor != null) {
			// put replaces any descriptor with the same id. The replaced one is reported as
			// removed before the new one is reported as added, so listeners see a remove and then
			// an add for that id.
			ITransformationDescriptor oldDescriptor = (ITransformationDescriptor) this.transformations
					.put(descriptor.getId(), descriptor);
			if (oldDescriptor != null) {
				notifyListeners(oldDescriptor, false);
			}
			notifyListeners(descriptor, true);
		}
	}

	/**
	 * Remove a transformation run descriptor from the registry
	 * 
	 * @param id of the descriptor to remove
	 */
	void removeTransformation(String id) {
		// An unknown id is ignored and produces no notification.
		ITransformationDescriptor descriptor = getTransformationDescriptor(id);
		if (descriptor != null) {
			transformations.remove(id);
			notifyListeners(descriptor, false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.internal.ITransformationRegistry#
	 * getTransformationDescriptor(java.lang.String)
	 */
	public ITransformationDescriptor getTransformationDescriptor(String id) {
		return (ITransformationDescriptor) transformations.get(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.internal.ITransformationRegistry#
	 * listTransformations()
	 */
	public ITransformationDescriptor[] listTransformations() {
		// Only public descriptors are returned, while non-public ones can still be fetched by id.
		// The order follows HashMap iteration and is unspecified.
		ArrayList result = new ArrayList(transformations.size());
		Iterator iter = transformations.values().iterator();
		while (iter.hasNext()) {
			ITransformationDescriptor descriptor = (ITransformationDescriptor) iter
					.next();
			if (descriptor.isPublic()) {
				result.add(descriptor);
			}
		}
		return (ITransformationDescriptor[]) result
				.toArray(new ITransformationDescriptor[0]);
	}

	/**
	 * Lists transformations whose property identified by 'propertyId' has a value
	 * equal to and as identified by value
	 * 
	 * @param propertyId
	 *            identifies the property of interest
	 * @param value
	 *            is the value the property should have if the transformation of
	 *            interest
	 * 
	 * @return array of transformation descriptors that meet the specified condition
	 */
	public ITransformationDescriptor[] listTransformationsWithProperty(
			String propertyId, Object value) {
		List selectedTransforms = new ArrayList();
		// Only public transformations are searched, because the candidates come from
		// listTransformations.
		ITransformationDescriptor[] descriptor = listTransformations();
		for (int i = 0; i < descriptor.length; i++) {
			boolean addDescriptor = false;
			ITransformationProperty property = descriptor[i]
					.getProperty(propertyId);
			if (property != null) {
				Object propertyValue = property.getValue();
				// For a List value, the descriptor matches when any element equals the requested
				// value. Any other non-null value is compared directly, and a missing property or
				// null value never matches.
				if (propertyValue instanceof List) {
					Iterator iter = ((Collection) propertyValue).iterator();
					while (!addDescriptor && iter.hasNext()) {
						Object listValue = iter.next();
						addDescriptor = listValue.equals(value);
					}
				} else if (propertyValue != null) {
					addDescriptor = propertyValue.equals(value);
				}
			}
			if (addDescriptor) {
				selectedTransforms.add(descriptor[i]);
			}
		}
		return (ITransformationDescriptor[]) selectedTransforms
				.toArray(new ITransformationDescriptor[0]);
	}

	/**
	 * Removes all <code>ITransformationDescriptor</code> from this registry for
	 * which the specified <code>providerClass</code> provides transformations.
	 * 
	 * @param providerClass
	 *            identifies the provider class
	 */
	void removeProvider(String providerClass) {
		// Removal goes through the iterator so the map can shrink while it is traversed. Listeners
		// are told about each descriptor right after it leaves the map.
		Iterator iter = this.transformations.values().iterator();
		while (iter.hasNext()) {
			ITransformationDescriptor descriptor = (ITransformationDescriptor) iter.next();
			String descriptorProviderClass = (String)descriptor.getProperty(
					"TransformationProvider").getValue(); //$NON-NLS-1$
			// Descriptors belong to a provider when their TransformationProvider property equals
			// the provider's class name.
			if (providerClass.equals(descriptorProviderClass)) {
				iter.remove();
				notifyListeners(descriptor, false);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.internal.ITransformationRegistry#
	 * addListener
	 * (com.ibm.xtools.transform.core.internal.ITransformationRegistryListener)
	 */
	public void addListener(ITransformationRegistryListener listener) {
		listeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.internal.ITransformationRegistry#
	 * removeListener
	 * (com.ibm.xtools.transform.core.internal.ITransformationRegistryListener)
	 */
	public void removeListener(ITransformationRegistryListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Notify the registered listeners that a public transformation run
	 * descriptor has changed. Non-public descriptors are not reported.
	 * 
	 * @param descriptor
	 *            the descriptor of the transformation run that has changed
	 * @param added
	 *            flag indicating whether transform was added or removed from
	 *            registry.
	 */
	private void notifyListeners(final ITransformationDescriptor descriptor,
			final boolean added) {
		// This also applies to replacements. If a public descriptor is replaced by a non-public
		// one with the same id, listeners see only the removal.
		if (!descriptor.isPublic())
			return;

		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			ITransformationRegistryListener listener = (ITransformationRegistryListener) iter
					.next();
			// Each listener receives exactly one of the two flag values, never a combination.
			listener.registryChanged(descriptor,
					added ? ITransformationRegistryListener.TransformationAdded
							: ITransformationRegistryListener.TransformationRemoved);
		}
	}
}
