/*
 * Gives ArtifactActivity objects their edit-layer view: two editable property rows, one kind of
 * child (an Activity), a fixed icon and a label that is only the type name. Descriptor and
 * children lists are built once, on first request. setTarget files each replaced target in a list
 * of weak references. dispose later walks that list to detach this adapter from every earlier
 * target that has not been collected, as well as from the current one.
 */
package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity;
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

public class ArtifactActivityItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	
	/**
	 * The factory must be a ComposeableAdapterFactory, since both descriptors cast it to reach the
	 * root factory.
	 */
	public ArtifactActivityItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getPropertyDescriptors
	 * (java.lang.Object)
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once. The superclass call creates the list, so it must come before the two add
		// calls, which fix the descriptor order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addContextPropertyDescriptor(object);
			addArtifactPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addContextPropertyDescriptor(Object object) {
		// Editable row for the context feature, passed with no image argument. Its description is
		// formatted from the feature and type keys.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ArtifactActivity_context_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ArtifactActivity_context_feature",
								"_UI_ArtifactActivity_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifactActivity_Context(), true));
	}

	protected void addArtifactPropertyDescriptor(Object object) {
		// Editable row for the artifact feature, built the same way as the context row.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ArtifactActivity_artifact_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ArtifactActivity_artifact_feature",
								"_UI_ArtifactActivity_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifactActivity_Artifact(), true));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildrenFeatures(
	 * java.lang.Object)
	 */
	public Collection getChildrenFeatures(Object object) {
		// There is a single children feature, so this node's children are only the activities it
		// holds. The superclass call creates the list before the add.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getArtifactActivity_Activity());
		}
		return childrenFeatures;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getImage(java.lang.
	 * Object)
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ArtifactActivity"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getText(java.lang.
	 * Object)
	 */
	public String getText(Object object) {
		// The label never depends on the object's values, so no feature change calls for a label
		// update.
		return getString("_UI_ArtifactActivity_type"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.IChangeNotifier#notifyChanged(org.eclipse
	 * .emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Updates cached children before deciding which viewer notification to send.
		updateChildren(notification);

		// Refresh the children when the contained activities change
		switch (notification.getFeatureID(ArtifactActivity.class)) {
		// Only feature id 0 is mapped, to a children refresh without a label update.
		case 0:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#collectNewChildDescriptors
	 * (java.util.Collection, java.lang.Object)
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// One descriptor, matching the single children feature: a fresh Activity on each call.
		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getArtifactActivity_Activity(),
						DefaultprofileFactory.eINSTANCE.createActivity()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getResourceLocator()
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultProfileEditPlugin.INSTANCE;
	}

	/*
	 * Previous targets are remembered through weak references, so they can be
	 * collected yet still be detached from on dispose.
	 */
	public void setTarget(Notifier target) {
		// A call with the current target does nothing. When a non-null target is replaced, cleared
		// references are pruned first so the list does not fill with collected notifiers, and then
		// the old target is kept weakly. Example: attaching to A, then B, then C leaves C as
		// target with weak references to A and B. Passing null files the old target the same way.
		if (target != this.target) {
			if (this.target != null) {
				if (targets != null) {
					Iterator i = targets.iterator();
					while (i.hasNext()) {
						Reference reference = (Reference) i.next();
						if (reference.get() == null) {
							i.remove();
						}
					}
				} else {
					// The list is created lazily, on the first replacement of a non-null target.
					targets = new ArrayList<>();
				}
				targets.add(new WeakReference<>(this.target));
			}
			this.target = target;
		}
	}

	public void dispose() {
		// The current target is detached and cleared first, so later calls see no target.
		if (target != null) {
			target.eAdapters().remove(this);
			target = null;
		}
		if (targets != null) {
			Iterator i = targets.iterator();
			while (i.hasNext()) {
				// A reference whose notifier was collected returns null and is skipped. The list
				// is dropped afterwards, so a second dispose finds no earlier targets.
				Notifier otherTarget = (Notifier) ((Reference) i.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			targets = null;
		}
		// wrappers is superclass state and is disposed only if it was ever created.
		if (wrappers != null) {
			wrappers.dispose();
		}
	}

}
