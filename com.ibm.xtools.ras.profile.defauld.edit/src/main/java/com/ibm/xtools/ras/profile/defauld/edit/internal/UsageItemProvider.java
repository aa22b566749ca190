package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage;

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
 * This is the item provider adapter for a
 * {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage} object. <!-- begin-user-doc --> <!--
 * end-user-doc -->
 */
public class UsageItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
	IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;

	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public UsageItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached per provider, so the object passed on later calls
		// is ignored.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list. It must run before any add, which would
			// otherwise hit a null list.
			super.getPropertyDescriptors(object);

			addReferencePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Reference feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		// Assumes the factory is a ComposeableAdapterFactory; any other factory fails with a
		// ClassCastException. The root factory lets the descriptor find item providers for
		// referenced objects from every composed factory. The final true makes the property
		// settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
			.getRootAdapterFactory(), getResourceLocator(), getString("_UI_Usage_reference_feature"), //$NON-NLS-1$
			getString("_UI_PropertyDescriptor_description", "_UI_Usage_reference_feature", "_UI_Usage_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DefaultprofilePackage.eINSTANCE.getUsage_Reference(), true));
	}

	/**
	 * This returns the collection of feature identifiers for the children that can be created under
	 * this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built once and cached. The features are walked in this order when children are
		// collected.
		if (childrenFeatures == null) {
			// Must run first so that childrenFeatures exists before the adds.
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getUsage_ContextRef());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getUsage_ArtifactActivity());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getUsage_AssetActivity());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature for this particular child that can be created.
	 * 
	 * @param object
	 *            object identified by this item provider.
	 * @param child
	 *            child for this feature.
	 * @return The feature for the child.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the Usage icon. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Usage"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public String getText(Object object) {
		return getString("_UI_Usage_type"); //$NON-NLS-1$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified, so a refresh already sees the
		// current children.
		updateChildren(notification);

		switch (notification.getFeatureID(Usage.class)) {
			case 0:
			case 1:
			case 2:
				// For these feature IDs the content below the notifier is refreshed and its label
				// is left alone.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true,
					false));
				return;
			// For this ID only the label is updated, with no content refresh.
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false,
					true));
				return;
		}
		// Every other feature is left to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each call creates new instances from the factory, so every offered child is a distinct
		// object with no container yet.
		newChildDescriptors.add(createChildParameter(DefaultprofilePackage.eINSTANCE.getUsage_ContextRef(),
			DefaultprofileFactory.eINSTANCE.createContextRef()));

		newChildDescriptors.add(createChildParameter(
			DefaultprofilePackage.eINSTANCE.getUsage_ArtifactActivity(),
			DefaultprofileFactory.eINSTANCE.createArtifactActivity()));

		newChildDescriptors.add(createChildParameter(
			DefaultprofilePackage.eINSTANCE.getUsage_AssetActivity(),
			DefaultprofileFactory.eINSTANCE.createAssetActivity()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultProfileEditPlugin.INSTANCE;
	}

	/**
	 * Handles a change in target.
	 */
	public void setTarget(Notifier newTarget) {
		// Keep weak references to previous targets, dropping any that were collected.
		if (newTarget != target) {
			// Nothing is recorded while no target is set. A null newTarget moves the current
			// target into the list and leaves target null. Setting the same target again does
			// nothing, so a target is never listed twice.
			if (target != null) {
				if (targets != null) {
					for (Iterator i = targets.iterator(); i.hasNext();) {
						Reference r = (Reference) i.next();
						if (r.get() == null) {
							i.remove();
						}
					}
				} else {
					targets = new ArrayList();
				}
				// The reference is weak, so this provider does not keep an old target from being
				// collected.
				targets.add(new WeakReference(target));
			}
			target = newTarget;
		}
	}

	/**
	 * Handles an unsetting of a target.
	 */
	public void dispose() {
		if (target != null) {
			// Removing this adapter stops further notifications from the current target.
			target.eAdapters().remove(this);
			target = null;
		}

		if (targets != null) {
			for (Iterator i = targets.iterator(); i.hasNext();) {
				// The local variable shadows the field, which is already null here. Collected
				// targets are skipped because nothing is left to detach.
				Notifier target = (Notifier) ((Reference) i.next()).get();
				if (target != null) {
					target.eAdapters().remove(this);
				}
			}
			// Cleared so that a later setTarget starts a new list.
			targets = null;
		}

		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
