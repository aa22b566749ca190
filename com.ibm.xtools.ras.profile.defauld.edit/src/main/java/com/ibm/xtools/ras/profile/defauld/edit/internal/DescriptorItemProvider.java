package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor} object.
 */
public class DescriptorItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	/**
	 * This constructs an instance from a factory.
	 */
	public DescriptorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built only on the first call and then cached for every later object; the add
		// methods do not use their argument.
		if (itemPropertyDescriptors == null) {
			// The super call creates the empty list, so it must run before the add calls.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
			addContextPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The cast requires the adapter factory to be a ComposeableAdapterFactory, or this throws
		// ClassCastException.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Descriptor_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Descriptor_name_feature", "_UI_Descriptor_type"),
				 DefaultprofilePackage.eINSTANCE.getDescriptor_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Descriptor_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Descriptor_value_feature", "_UI_Descriptor_type"),
				 DefaultprofilePackage.eINSTANCE.getDescriptor_Value(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Context feature.
	 */
	protected void addContextPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Descriptor_context_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Descriptor_context_feature", "_UI_Descriptor_type"),
				 DefaultprofilePackage.eINSTANCE.getDescriptor_Context(),
				 true));
	}

	/**
	 * This returns the Descriptor icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Descriptor");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String label = ((Descriptor)object).getName();
		// A null or empty name yields the type label alone; otherwise the label is the type label,
		// a space, and the name.
		return label == null || label.length() == 0 ?
			getString("_UI_Descriptor_type") :
			new StringBuffer(getString("_UI_Descriptor_type")).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer notification is fired.
		updateChildren(notification);

		// Feature IDs of Descriptor
		switch (notification.getFeatureID(Descriptor.class)) {
			// These raw feature IDs of Descriptor must track the model's feature numbering; they
			// update only the label.
			case 0:
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// All other features, including the ID not listed here, go to the superclass handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// No children of its own are offered here, only whatever the superclass adds.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultProfileEditPlugin.INSTANCE;
	}

	/**
	 * Sets the current target, keeping the previous one as a weak reference so it can be released in {@link #dispose}.
	 */
	public void setTarget(Notifier target) {
		// Setting the same target again is a no-op, and a null previous target is never recorded.
		if (target != this.target) {
			if (this.target != null) {
				if (targets != null) {
					// Entries whose target has been garbage collected are pruned, keeping the list
					// to live targets.
					Iterator i = targets.iterator();
					while (i.hasNext()) {
						Reference reference = (Reference)i.next();
						if (reference.get() == null) {
							i.remove();
						}
					}
				} else {
					targets = new ArrayList<>();
				}
				// The reference is weak so that this adapter does not keep the old target alive.
				targets.add(new WeakReference<>(this.target));
			}
			this.target = target;
		}
	}

	/**
	 * Detaches this adapter from the current and all remembered targets.
	 */
	public void dispose() {
		if (target != null) {
			target.eAdapters().remove(this);
			target = null;
		}
		if (targets != null) {
			Iterator i = targets.iterator();
			while (i.hasNext()) {
				// Targets that were already collected return null and are skipped.
				Notifier otherTarget = (Notifier)((Reference)i.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			// Once these fields are cleared, a repeated dispose only disposes the wrappers again.
			targets = null;
		}
		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
