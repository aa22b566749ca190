/*
 * Gives ArtifactDependency objects their edit-layer view: editable rows for the dependency type
 * and the artifact, a fixed icon, and a label built from the dependency type. Descriptors are
 * built once into the superclass list. notifyChanged updates cached children, sends a label-only
 * refresh for feature id 0, and hands every other change to the superclass. setTarget and dispose
 * share a weak-reference list of earlier targets, so disposing detaches this adapter from the
 * current target and from each earlier one not yet collected.
 */
package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency;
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

public class ArtifactDependencyItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	
	/**
	 * The factory must be a ComposeableAdapterFactory, since both descriptors cast it to reach the
	 * root factory.
	 */
	public ArtifactDependencyItemProvider(AdapterFactory adapterFactory) {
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
		// Built once. The superclass call creates the list, so it precedes the two add calls,
		// whose order fixes the descriptor order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addDependencyTypePropertyDescriptor(object);
			addArtifactPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addDependencyTypePropertyDescriptor(Object object) {
		// Editable dependency-type row, shown with the generic value icon. Its description is
		// formatted from the feature and type keys.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ArtifactDependency_dependencyType_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ArtifactDependency_dependencyType_feature",
								"_UI_ArtifactDependency_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifactDependency_DependencyType(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addArtifactPropertyDescriptor(Object object) {
		// Editable artifact row, passed with no image argument, unlike the dependency-type row.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ArtifactDependency_artifact_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ArtifactDependency_artifact_feature",
								"_UI_ArtifactDependency_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifactDependency_Artifact(), true));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getImage(java.lang.
	 * Object)
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ArtifactDependency"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getText(java.lang.
	 * Object)
	 */
	public String getText(Object object) {
		// Example: if the type key resolves to "Dependency" and the dependency type is "uses", the
		// label is "Dependency uses". A null or empty value gives just "Dependency".
		String label = ((ArtifactDependency) object).getDependencyType();
		return label == null || label.length() == 0 ? getString("_UI_ArtifactDependency_type") : //$NON-NLS-1$
			new StringBuffer(String.valueOf(getString("_UI_ArtifactDependency_type"))).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.IChangeNotifier#notifyChanged(org.eclipse
	 * .emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Updates cached children before the label decision.
		updateChildren(notification);

		// Only the label depends on this feature
		switch (notification.getFeatureID(ArtifactDependency.class)) {
		// Feature id 0 gets a label update without a content refresh.
		case 0:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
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
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getResourceLocator()
	 */
	public ResourceLocator getResourceLocator() {
		// The plug-in instance resolves every string key and image path used in this class.
		return DefaultProfileEditPlugin.INSTANCE;
	}

	/*
	 * Previous targets are remembered through weak references, so they can be
	 * collected yet still be detached from on dispose.
	 */
	public void setTarget(Notifier target) {
		// A call with the current target does nothing. When a non-null target is replaced,
		// collected entries are pruned and the old target is stored weakly. Example: attaching to
		// A then B keeps B as target and one weak reference to A.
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
					// Created lazily on the first replacement.
					targets = new ArrayList<>();
				}
				targets.add(new WeakReference<>(this.target));
			}
			this.target = target;
		}
	}

	public void dispose() {
		if (target != null) {
			// The current target is detached and cleared first.
			target.eAdapters().remove(this);
			target = null;
		}
		if (targets != null) {
			Iterator i = targets.iterator();
			while (i.hasNext()) {
				// Entries whose notifier has been collected return null and are skipped. The list
				// is dropped afterwards, so a repeat dispose visits no earlier targets.
				Notifier otherTarget = (Notifier) ((Reference) i.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			targets = null;
		}
		if (wrappers != null) {
			// wrappers is superclass state and is disposed only if it exists.
			wrappers.dispose();
		}
	}

}
