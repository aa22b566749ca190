package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;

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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class RelatedAssetItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	/**
	 * The factory must be a ComposeableAdapterFactory, because every property descriptor below
	 * casts it to reach the root factory.
	 */
	public RelatedAssetItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built on the first call and cached. Later calls return the same list, so the order of
		// the add calls below is the descriptor order for every later call.
		if (itemPropertyDescriptors == null) {
			// The super call creates the list that the add methods append to, so it has to run
			// first.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addRelationshipTypePropertyDescriptor(object);
			addAssetIdPropertyDescriptor(object);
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
		// factory, not just this one.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedAsset_name_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedAsset_name_feature", "_UI_RelatedAsset_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedAsset_Name(),
			true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Relationship Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRelationshipTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedAsset_relationshipType_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedAsset_relationshipType_feature", "_UI_RelatedAsset_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedAsset_RelationshipType(),
			true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Asset Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addAssetIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedAsset_assetId_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedAsset_assetId_feature", "_UI_RelatedAsset_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedAsset_AssetId(),
			true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Reference feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		// Unlike the other three descriptors, this one is given no static value image.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_RelatedAsset_reference_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_RelatedAsset_reference_feature", "_UI_RelatedAsset_type"),
			DefaultprofilePackage.eINSTANCE.getRelatedAsset_Reference(),
			true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Cached like the descriptors. The super call must come first to create the list.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Description());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the RelatedAsset image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RelatedAsset");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String label = ((RelatedAsset)object).getName();
		// A null or empty name gives the bare type label. A name such as "Core" gives the type
		// label, one space, then "Core".
		return label == null || label.length() == 0 ?
			getString("_UI_RelatedAsset_type") :
			getString("_UI_RelatedAsset_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified, so any refresh sees the new
		// children.
		updateChildren(notification);

		// Feature IDs here are relative to RelatedAsset. Handled IDs return early and never reach
		// super; any other ID goes to super unchanged.
		switch (notification.getFeatureID(RelatedAsset.class)) {
			case 0:
			case 1:
			case 2:
			case 4:
				// IDs 0, 1, 2 and 4 only update the element's label, with no content refresh.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 3:
				// ID 3 refreshes the element's content and leaves its label alone.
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

		// A new Description is created each time descriptors are collected. It is offered under
		// the same feature that getChildrenFeatures lists.
		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Description(),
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
		// Setting the same target again does nothing, so no duplicate reference is recorded.
		if (target != this.target) {
			// With no current target, nothing is remembered. Switching to null still records the
			// old target.
			if (this.target != null) {
				if (targets != null) {
					Iterator i = targets.iterator();
					while (i.hasNext()) {
						Reference reference = (Reference)i.next();
						// Collected entries are pruned only on a later switch, so the entry added
						// below is always live when added.
						if (reference.get() == null) {
							i.remove();
						}
					}
				} else {
					targets = new ArrayList<>();
				}
				// Held weakly so that earlier targets can still be garbage collected.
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
			// Detach from the current target before clearing the field.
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
			// Clearing the list makes a repeated dispose skip this loop.
			targets = null;
		}
		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
