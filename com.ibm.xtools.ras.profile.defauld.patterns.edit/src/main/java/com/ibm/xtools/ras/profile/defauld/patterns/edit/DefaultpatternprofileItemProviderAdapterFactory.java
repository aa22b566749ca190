package com.ibm.xtools.ras.profile.defauld.patterns.edit;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.util.DefaultpatternprofileAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the factory that is used to provide the interfaces needed to support Viewers for the
 * pattern profile: its classifications, descriptor groups, properties, parameters and specifications
 * get their item providers here. The profile
 * service hands it to the manifest editor, which composes it with the default profile's.
 */
public class DefaultpatternprofileItemProviderAdapterFactory extends DefaultpatternprofileAdapterFactory implements
		ComposeableAdapterFactory, IChangeNotifier {
	/**
	 * This keeps track of the root adapter factory that delegates to this adapter factory.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * This is used to implement {@link org.eclipse.emf.edit.provider.IChangeNotifier}.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 */
	protected Collection supportedTypes = new ArrayList();

	/**
	 * This keeps track of the one adapter used for all classifications.
	 */
	protected ClassificationItemProvider classificationItemProvider;

	/**
	 * This keeps track of the one adapter used for all descriptor groups.
	 */
	protected DescriptorGroupItemProvider descriptorGroupItemProvider;

	/**
	 * This keeps track of the one adapter used for all parameters.
	 */
	protected ParameterItemProvider parameterItemProvider;

	/**
	 * This keeps track of the one adapter used for all properties.
	 */
	protected PropertyItemProvider propertyItemProvider;

	/**
	 * This keeps track of the one adapter used for all specifications.
	 */
	protected SpecificationItemProvider specificationItemProvider;

	/**
	 * This constructs an instance.
	 */
	public DefaultpatternprofileItemProviderAdapterFactory() {
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemPropertySource.class);
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	/**
	 * This creates an adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification}.
	 */
	public Adapter createClassificationAdapter() {
		if (classificationItemProvider == null) {
			classificationItemProvider = new ClassificationItemProvider(this);
		}
		return classificationItemProvider;
	}

	/**
	 * This creates an adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup}.
	 */
	public Adapter createDescriptorGroupAdapter() {
		if (descriptorGroupItemProvider == null) {
			descriptorGroupItemProvider = new DescriptorGroupItemProvider(this);
		}
		return descriptorGroupItemProvider;
	}

	/**
	 * This creates an adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter}.
	 */
	public Adapter createParameterAdapter() {
		if (parameterItemProvider == null) {
			parameterItemProvider = new ParameterItemProvider(this);
		}
		return parameterItemProvider;
	}

	/**
	 * This creates an adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property}.
	 */
	public Adapter createPropertyAdapter() {
		if (propertyItemProvider == null) {
			propertyItemProvider = new PropertyItemProvider(this);
		}
		return propertyItemProvider;
	}

	/**
	 * This creates an adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification}.
	 */
	public Adapter createSpecificationAdapter() {
		if (specificationItemProvider == null) {
			specificationItemProvider = new SpecificationItemProvider(this);
		}
		return specificationItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 */
	public ComposeableAdapterFactory getRootAdapterFactory() {
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 */
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter.
	 */
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	/**
	 * This returns the adapter only if it is an instance of the requested type.
	 */
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class) || (((Class) type).isInstance(adapter))) {
				return adapter;
			}
		}
		return null;
	}

	/**
	 * This adds a listener.
	 */
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	/**
	 * This removes a listener.
	 */
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * This delegates to {@link #changeNotifier} and to {@link #parentAdapterFactory}.
	 */
	public void fireNotifyChanged(Notification notification) {
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

}
