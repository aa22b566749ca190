package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint;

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
 * This is the item provider adapter for a
 * {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class VariabilityPointItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
	IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;

	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public VariabilityPointItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached per provider; the object only matters on the first call.
		if (itemPropertyDescriptors == null) {
			// Creates the list; must precede the adds below or they would hit a null list.
			super.getPropertyDescriptors(object);

			// The three descriptors appear in the returned list in this order.
			addNamePropertyDescriptor(object);
			addContextPropertyDescriptor(object);
			addReferencePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// Assumes a ComposeableAdapterFactory, or a ClassCastException follows.
		// GENERIC_VALUE_IMAGE gives this attribute a generic value icon. The true makes it
		// settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
			.getRootAdapterFactory(), getResourceLocator(), getString("_UI_VariabilityPoint_name_feature"), //$NON-NLS-1$
			getString(
				"_UI_PropertyDescriptor_description", "_UI_VariabilityPoint_name_feature", "_UI_VariabilityPoint_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Name(), true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Context feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected void addContextPropertyDescriptor(Object object) {
		// Unlike the name descriptor, no image argument is passed.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
			.getRootAdapterFactory(), getResourceLocator(), getString("_UI_VariabilityPoint_context_feature"), //$NON-NLS-1$
			getString(
				"_UI_PropertyDescriptor_description", "_UI_VariabilityPoint_context_feature", "_UI_VariabilityPoint_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Context(), true));
	}

	/**
	 * This adds a property descriptor for the Reference feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
			.getRootAdapterFactory(), getResourceLocator(), getString("_UI_VariabilityPoint_reference_feature"), //$NON-NLS-1$
			getString(
				"_UI_PropertyDescriptor_description", "_UI_VariabilityPoint_reference_feature", "_UI_VariabilityPoint_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Reference(), true));
	}

	/**
	 * This returns the collection of feature identifiers for the children that can be created under
	 * this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built once and cached per provider.
		if (childrenFeatures == null) {
			// Must run first so that childrenFeatures exists before the add.
			super.getChildrenFeatures(object);
			// The only child feature of this type. The descriptor added in
			// collectNewChildDescriptors targets the same feature.
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Description());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the VariabilityPoint icon. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/VariabilityPoint"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public String getText(Object object) {
		// With a null or empty name the label is the type name alone. Otherwise it is the type
		// name, one space and the name: a name "vp" yields the type name followed by " vp".
		String label = ((VariabilityPoint) object).getName();
		return label == null || label.length() == 0
			? getString("_UI_VariabilityPoint_type") //$NON-NLS-1$
			: getString("_UI_VariabilityPoint_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated first, so viewers refresh against current children.
		updateChildren(notification);

		switch (notification.getFeatureID(VariabilityPoint.class)) {
			// For these IDs only the label is updated, with no content refresh.
			case 0:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false,
					true));
				return;
			// For this ID the content below the notifier is refreshed and the label is left alone.
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true,
					false));
				return;
		}
		// Any other feature is handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// The factory makes a new instance on each call, so each offered child is a separate
		// object with no container yet.
		newChildDescriptors.add(createChildParameter(
			DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Description(),
			DefaultprofileFactory.eINSTANCE.createDescription()));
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
			// Only a non-null current target is recorded. A null newTarget moves it into the list
			// and leaves target null. Setting the same target again changes nothing, so it is
			// never listed twice.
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
				// Weak, so old targets can still be collected. Dead entries are pruned only when
				// another target is set.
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
			// Detaching stops notifications from the current target.
			target.eAdapters().remove(this);
			target = null;
		}

		if (targets != null) {
			for (Iterator i = targets.iterator(); i.hasNext();) {
				// The local shadows the field, already null here. Collected targets need no
				// detaching and are skipped.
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
