package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;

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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile} object.
 */
public class ProfileItemProvider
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
	public ProfileItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built only on the first call and then cached for every later object; the add
		// methods do not use their argument.
		if (itemPropertyDescriptors == null) {
			// The super call creates the empty list that the five add calls append to, so it must
			// come first.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addIdHistoryPropertyDescriptor(object);
			addVersionMajorPropertyDescriptor(object);
			addVersionMinorPropertyDescriptor(object);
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
				 getString("_UI_Profile_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Profile_name_feature", "_UI_Profile_type"),
				 DefaultprofilePackage.eINSTANCE.getProfile_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id History feature.
	 */
	protected void addIdHistoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Profile_idHistory_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Profile_idHistory_feature", "_UI_Profile_type"),
				 DefaultprofilePackage.eINSTANCE.getProfile_IdHistory(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version Major feature.
	 */
	protected void addVersionMajorPropertyDescriptor(Object object) {
		// INTEGRAL_VALUE_IMAGE marks this as a whole-number property, unlike the generic image
		// used for Name and Id History.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Profile_versionMajor_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Profile_versionMajor_feature", "_UI_Profile_type"),
				 DefaultprofilePackage.eINSTANCE.getProfile_VersionMajor(),
				 true,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version Minor feature.
	 */
	protected void addVersionMinorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Profile_versionMinor_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Profile_versionMinor_feature", "_UI_Profile_type"),
				 DefaultprofilePackage.eINSTANCE.getProfile_VersionMinor(),
				 true,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Reference feature.
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		// No image argument is passed here, unlike the other four descriptors.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Profile_reference_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Profile_reference_feature", "_UI_Profile_type"),
				 DefaultprofilePackage.eINSTANCE.getProfile_Reference(),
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
			// getChildren walks these features in order, so Description children come before
			// RelatedProfile children.
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getProfile_Description());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getProfile_RelatedProfile());
		}
		return childrenFeatures;
	}

	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the Profile icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Profile");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String label = ((Profile)object).getName();
		// A null or empty name yields the type label alone; a name such as "base" yields the type
		// label, a space, then "base".
		return label == null || label.length() == 0 ?
			getString("_UI_Profile_type") :
			new StringBuffer(getString("_UI_Profile_type")).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers hear of the change, so a refresh never shows
		// stale children.
		updateChildren(notification);

		// Feature IDs of Profile
		switch (notification.getFeatureID(Profile.class)) {
			// These are raw feature IDs of Profile and must follow the model's feature numbering.
			// These five update only the label, with no content refresh.
			case 0:
			case 1:
			case 2:
			case 3:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// These two refresh the element's content but leave its label unchanged.
			case 4:
			case 5:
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

		// Each call creates fresh Description and RelatedProfile instances as prototypes. Their
		// features match the children features above.
		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getProfile_Description(),
				 DefaultprofileFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getProfile_RelatedProfile(),
				 DefaultprofileFactory.eINSTANCE.createRelatedProfile()));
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
		// Setting the same target again does nothing, and a null previous target is never
		// recorded.
		if (target != this.target) {
			if (this.target != null) {
				if (targets != null) {
					// References whose target was garbage collected are pruned on each switch, so
					// the list only holds live targets.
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
				// A weak reference is used so that this adapter does not keep an old target from
				// being collected.
				targets.add(new WeakReference<>(this.target));
			}
			this.target = target;
		}
	}

	/**
	 * Detaches this adapter from the current and all remembered targets.
	 */
	public void dispose() {
		// The adapter is removed from the current target first, then from every remembered target
		// that is still alive.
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
			// With both fields cleared, calling dispose again only disposes the wrappers again.
			targets = null;
		}
		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
