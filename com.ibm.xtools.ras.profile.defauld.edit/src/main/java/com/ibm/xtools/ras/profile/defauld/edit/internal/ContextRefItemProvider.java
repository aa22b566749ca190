package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef} object.
 */
public class ContextRefItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	/**
	 * This constructs an instance from a factory.
	 */
	public ContextRefItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and then reused for every target. Super creates the list only while it is
		// null, so super must run before the Context descriptor is added.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addContextPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Context feature.
	 */
	protected void addContextPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ContextRef_context_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_ContextRef_context_feature", "_UI_ContextRef_type"),
				DefaultprofilePackage.eINSTANCE.getContextRef_Context(),
				true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Same lazy pattern as the property descriptors. Super creates the list, and the Activity
		// feature is then added once.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getContextRef_Activity());
		}
		return childrenFeatures;
	}

	/**
	 * Holds the Class lookup made in notifyChanged. It is shared by all instances and stays null
	 * until the first notification arrives.
	 */
	static Class contextRefClass = null;

	/**
	 * This returns ContextRef.gif.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ContextRef"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		return getString("_UI_ContextRef_type"); //$NON-NLS-1$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		Class cls = contextRefClass;
		if (cls == null) {
			try {
				// ClassNotFoundException is checked, so it is rethrown as an Error and
				// notifyChanged keeps its signature.
				cls = Class.forName(
					"com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			contextRefClass = cls;
		}
		// Feature IDs here are relative to ContextRef. Feature 0 asks viewers for a content
		// refresh without a label update, and every other feature falls through to super.
		switch (notification.getFeatureID(cls)) {
			case 0 :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under
	 * this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// A new Activity is created on every call, so each call offers a fresh child object.
		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getContextRef_Activity(),
				 DefaultprofileFactory.eINSTANCE.createActivity()));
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
		// Setting the same target again does nothing, so no duplicate weak reference is stored.
		if (target != this.target) {
			if (this.target != null) {
				if (targets != null) {
					// References whose objects have been collected are pruned on each change, so
					// the list does not fill with dead entries.
					for (Iterator i = targets.iterator(); i.hasNext();) {
						Reference reference = (Reference) i.next();
						if (reference.get() == null)
						  i.remove();					
					}
				} else {
					targets = new ArrayList();
				}
				// The old target is held weakly so that dispose can detach from it later without
				// keeping it alive.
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
				// This loop variable shadows the field, which is already null at this point.
				Notifier target = (Notifier) ((Reference) i.next()).get();
				if (target != null)
					target.eAdapters().remove(this);
			}
			// Cleared so that a second dispose finds nothing left to detach.
			targets = null;
		}
		if (wrappers != null)
			wrappers.dispose();
	}
}
