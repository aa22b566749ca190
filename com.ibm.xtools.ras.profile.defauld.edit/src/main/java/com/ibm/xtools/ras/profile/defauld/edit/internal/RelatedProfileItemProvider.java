package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile;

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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class RelatedProfileItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	/**
	 * The factory must be a ComposeableAdapterFactory, because every property descriptor below
	 * casts it to reach the root factory.
	 */
	public RelatedProfileItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The six add calls below fix the descriptor order for every later
		// call.
		if (itemPropertyDescriptors == null) {
			// The super call creates the list the add methods append to, so it must come first.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addVersionMajorPropertyDescriptor(object);
			addVersionMinorPropertyDescriptor(object);
			addParentIdPropertyDescriptor(object);
			addReferencePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The root factory is passed so that values are adapted through the whole composed
		// factory.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedProfile_name_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedProfile_name_feature", "_UI_RelatedProfile_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedProfile_Name(),
			true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedProfile_id_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedProfile_id_feature", "_UI_RelatedProfile_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedProfile_Id(),
			true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version Major feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addVersionMajorPropertyDescriptor(Object object) {
		// Version numbers use the integral value image, where the text features use the generic
		// one.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedProfile_versionMajor_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedProfile_versionMajor_feature", "_UI_RelatedProfile_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedProfile_VersionMajor(),
			true,
			ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version Minor feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addVersionMinorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedProfile_versionMinor_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedProfile_versionMinor_feature", "_UI_RelatedProfile_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedProfile_VersionMinor(),
			true,
			ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Parent Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addParentIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedProfile_parentId_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedProfile_parentId_feature", "_UI_RelatedProfile_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedProfile_ParentId(),
			true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Reference feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		// As with the other Reference descriptors, no static value image is given.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedProfile_reference_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedProfile_reference_feature", "_UI_RelatedProfile_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedProfile_Reference(),
			true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Cached after the first call. The super call must run first to create the list.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Description());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the RelatedProfile image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RelatedProfile");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String label = ((RelatedProfile)object).getName();
		// A null or empty name gives only the type label. Otherwise the result is the type label,
		// a space, and the name, e.g. "Base" gives the type label followed by " Base".
		return label == null || label.length() == 0 ?
			getString("_UI_RelatedProfile_type") :
			getString("_UI_RelatedProfile_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Children are updated before viewers are notified, so a refresh sees the current
		// children.
		updateChildren(notification);

		// Feature IDs are relative to RelatedProfile. Handled IDs return early; any other ID falls
		// through to super.
		switch (notification.getFeatureID(RelatedProfile.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
				// IDs 0 to 4 and 6 only update the label.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 5:
				// ID 5 alone triggers a content refresh, without a label update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// A new Description instance is created on every call, under the feature listed by
		// getChildrenFeatures.
		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Description(),
				 DefaultprofileFactory.eINSTANCE.createDescription()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultProfileEditPlugin.INSTANCE;
	}

	/**
	 * Switches to a new target, keeping weak references to earlier targets
	 * and dropping those that have been collected.
	 */
	public void setTarget(Notifier target) {
		// Setting the same target again is a no-op, so it is not recorded twice.
		if (target != this.target) {
			// Nothing is recorded when there is no current target. A null new target still records
			// the old one.
			if (this.target != null) {
				if (targets != null) {
					Iterator i = targets.iterator();
					while (i.hasNext()) {
						Reference reference = (Reference)i.next();
						// Dead references are dropped only when another switch happens; the
						// reference added below is live when added.
						if (reference.get() == null) {
							i.remove();
						}
					}
				} else {
					targets = new ArrayList<>();
				}
				// A weak reference lets earlier targets be garbage collected.
				targets.add(new WeakReference<>(this.target));
			}
			this.target = target;
		}
	}

	/**
	 * Removes this adapter from the current and all earlier targets and disposes the wrappers.
	 */
	public void dispose() {
		if (target != null) {
			// Remove this adapter from the current target before clearing the field.
			target.eAdapters().remove(this);
			target = null;
		}
		if (targets != null) {
			Iterator i = targets.iterator();
			while (i.hasNext()) {
				// Collected targets yield null and are skipped.
				Notifier otherTarget = (Notifier)((Reference)i.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			// Clearing the list makes a repeated dispose skip the loop.
			targets = null;
		}
		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
