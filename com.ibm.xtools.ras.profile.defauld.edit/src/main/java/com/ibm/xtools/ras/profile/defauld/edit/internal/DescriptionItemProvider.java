package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Description} object.
 */
public class DescriptionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	/**
	 * This constructs an instance from a factory.
	 */
	public DescriptionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and shared by every Description this provider serves. Super creates the list,
		// so it must run before the Value descriptor is added.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// The final argument shows the generic value icon in the property sheet, and true makes
		// the property settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Description_value_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Description_value_feature", "_UI_Description_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DefaultprofilePackage.eINSTANCE.getDescription_Value(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns Description.gif.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Description"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A value of "Main" gives the type label, a space and "Main". A null or empty value gives
		// the type label alone.
		String label = ((Description)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_Description_type") : //$NON-NLS-1$
			getString("_UI_Description_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		Class cls = descriptionClass;
		// ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError. The Class
		// that is found is cached in descriptionClass.
		if (cls == null) {
			try {
				cls = Class.forName(
					"com.ibm.xtools.ras.profile.defauld.defaultprofile.Description"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			descriptionClass = cls;
		}
		// Feature 0 of Description needs only a label update and no content refresh. Every other
		// feature goes to super.
		switch (notification.getFeatureID(cls)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under
	 * this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Adds no child types of its own, so only what super offers can be created under a
		// Description.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return  DefaultProfileEditPlugin.INSTANCE;
	}

	/**
	 * Sets the new target and keeps weak references to the previous targets, dropping those already collected.
	 */
	public void setTarget(Notifier target) {
		// Setting the same target again does nothing. Otherwise the old target is kept as a weak
		// reference, and references already collected are pruned first.
		if (target != this.target) {
			if (this.target != null) {
				if (targets != null) {
					for (Iterator i = targets.iterator(); i.hasNext();) {
						Reference reference = (Reference) i.next();
						if (reference.get() == null)
						  i.remove();					
					}
				} else {
					targets = new ArrayList();
				}
				// The old target is held weakly so that dispose can detach from it without keeping
				// it from being collected.
				targets.add(new WeakReference(this.target));
			}
			this.target = target;
		}
	}

	/**
	 * Removes this adapter from the current and all previous targets and disposes the wrappers.
	 */
	public void dispose() {
		if (target != null) {
			target.eAdapters().remove(this);
			target = null;
		}
		if (targets != null) {
			for (Iterator i = targets.iterator(); i.hasNext();) {
				// This loop variable shadows the field, which was already set to null above.
				Notifier target = (Notifier) ((Reference) i.next()).get();
				if (target != null)
					target.eAdapters().remove(this);
			}
			targets = null;
		}
		if (wrappers != null)
			wrappers.dispose();
	}
	/**
	 * Holds the Class lookup made in notifyChanged. It is shared across instances and stays null
	 * until the first notification.
	 */
	static Class descriptionClass;

}
