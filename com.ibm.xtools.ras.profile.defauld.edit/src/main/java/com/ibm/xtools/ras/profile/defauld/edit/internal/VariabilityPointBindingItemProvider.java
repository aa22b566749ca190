package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding;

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
 * {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class VariabilityPointBindingItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
	IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;

	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public VariabilityPointBindingItemProvider(AdapterFactory adapterFactory) {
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
			// The superclass call creates the list and must run before the adds below, or they
			// would hit a null list.
			super.getPropertyDescriptors(object);

			// Descriptors are added in this order, which is the order of the returned list.
			addBindingRulePropertyDescriptor(object);
			addVariabilityPointPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Binding Rule feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected void addBindingRulePropertyDescriptor(Object object) {
		// Assumes a ComposeableAdapterFactory; any other factory throws a ClassCastException.
		// GENERIC_VALUE_IMAGE gives this attribute a generic value icon. The true makes it
		// settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
			.getRootAdapterFactory(), getResourceLocator(), getString("_UI_VariabilityPointBinding_bindingRule_feature"), //$NON-NLS-1$
			getString(
				"_UI_PropertyDescriptor_description", "_UI_VariabilityPointBinding_bindingRule_feature", "_UI_VariabilityPointBinding_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding_BindingRule(), true,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Variability Point feature. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addVariabilityPointPropertyDescriptor(Object object) {
		// No image argument is passed here, unlike the binding rule descriptor.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
			.getRootAdapterFactory(), getResourceLocator(),
			getString("_UI_VariabilityPointBinding_variabilityPoint_feature"), //$NON-NLS-1$
			getString(
				"_UI_PropertyDescriptor_description", "_UI_VariabilityPointBinding_variabilityPoint_feature", "_UI_VariabilityPointBinding_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DefaultprofilePackage.eINSTANCE.getVariabilityPointBinding_VariabilityPoint(), true));
	}

	/**
	 * This returns the VariabilityPointBinding icon. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/VariabilityPointBinding"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public String getText(Object object) {
		// With a null or empty rule the label is the type name alone. Otherwise it is the type
		// name, one space and the rule: a rule "r1" yields the type name followed by " r1".
		String label = ((VariabilityPointBinding) object).getBindingRule();
		return label == null || label.length() == 0
			? getString("_UI_VariabilityPointBinding_type") //$NON-NLS-1$
			: getString("_UI_VariabilityPointBinding_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired.
		updateChildren(notification);

		switch (notification.getFeatureID(VariabilityPointBinding.class)) {
			// Only this ID is handled here, as a label update without a content refresh. All other
			// IDs go to the superclass.
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false,
					true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// This type offers no children of its own, only what the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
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
			// target into the list and leaves target null. Re-setting the same target is a no-op,
			// so no duplicates arise.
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
				// Weak, so this provider never keeps an old target alive.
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
				// Shadows the field, which is null by now. Targets already collected are skipped.
				Notifier target = (Notifier) ((Reference) i.next()).get();
				if (target != null) {
					target.eAdapters().remove(this);
				}
			}
			// Cleared so that a later setTarget builds a new list.
			targets = null;
		}

		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
