package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;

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
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup} object.
 */
public class DescriptorGroupItemProvider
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
	public DescriptorGroupItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built only on the first call and then cached, so every later call and object
		// gets the same descriptors; the add methods below do not use their argument.
		if (itemPropertyDescriptors == null) {
			// The super call creates the empty list that the add calls append to, so it must run
			// before them.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addReferencePropertyDescriptor(object);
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
				 getString("_UI_DescriptorGroup_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DescriptorGroup_name_feature", "_UI_DescriptorGroup_type"),
				 DefaultprofilePackage.eINSTANCE.getDescriptorGroup_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Reference feature.
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DescriptorGroup_reference_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DescriptorGroup_reference_feature", "_UI_DescriptorGroup_type"),
				 DefaultprofilePackage.eINSTANCE.getDescriptorGroup_Reference(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// The features are cached after the first call; the super call creates the list that the
		// adds below fill.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// getChildren walks these features in the order they are added, so Descriptor children
			// are listed before Description children.
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getDescriptorGroup_Descriptor());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getDescriptorGroup_Description());
		}
		return childrenFeatures;
	}

	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the DescriptorGroup icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/DescriptorGroup");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String label = ((DescriptorGroup)object).getName();
		// A null or empty name yields the type label alone; a name such as "main" yields the type
		// label, a space, then "main".
		return label == null || label.length() == 0 ?
			getString("_UI_DescriptorGroup_type") :
			new StringBuffer(getString("_UI_DescriptorGroup_type")).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified, so a refresh never shows stale
		// children.
		updateChildren(notification);

		// Feature IDs of DescriptorGroup
		switch (notification.getFeatureID(DescriptorGroup.class)) {
			// These cases are raw feature IDs of DescriptorGroup and must follow the model's
			// feature numbering. These two update only the label, with no content refresh.
			case 0:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// These two refresh the element's content but leave its label unchanged.
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any feature ID not listed above falls through to the superclass handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each call creates fresh model instances as the prototypes for new children.
		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getDescriptorGroup_Descriptor(),
				 DefaultprofileFactory.eINSTANCE.createDescriptor()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getDescriptorGroup_Description(),
				 DefaultprofileFactory.eINSTANCE.createDescription()));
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
		// Setting the same target again does nothing, so repeated calls never record it twice.
		if (target != this.target) {
			// A null previous target, as on first attach, is not remembered.
			if (this.target != null) {
				if (targets != null) {
					// References to targets that were garbage collected are pruned on each switch,
					// so the list does not grow with dead entries.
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
				// A weak reference is used so that this adapter does not keep an old target alive.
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
				// Targets that were collected return null and are skipped.
				Notifier otherTarget = (Notifier)((Reference)i.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			// With target and targets cleared, a second dispose only repeats the wrappers step.
			targets = null;
		}
		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
