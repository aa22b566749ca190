/*
 * Gives ArtifactContext objects a single editable context property row, a fixed icon and a
 * constant type-name label. It adds no children features or new-child entries of its own. Every
 * model change goes to the superclass right after updateChildren, with no viewer refresh chosen
 * here. setTarget remembers replaced targets through weak references, so dispose can remove this
 * adapter from every notifier it was attached to that is still alive.
 */
package com.ibm.xtools.ras.profile.defauld.edit.internal;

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

public class ArtifactContextItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	
	/**
	 * The factory must be a ComposeableAdapterFactory, because the context descriptor casts it to
	 * reach the root factory.
	 */
	public ArtifactContextItemProvider(AdapterFactory adapterFactory) {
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
		// Built once. The superclass call creates the list that addContextPropertyDescriptor
		// appends to, so it must run first.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addContextPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addContextPropertyDescriptor(Object object) {
		// Editable context row with no image argument. The description is formatted from the
		// feature and type keys.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ArtifactContext_context_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ArtifactContext_context_feature",
								"_UI_ArtifactContext_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifactContext_Context(), true));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getImage(java.lang.
	 * Object)
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ArtifactContext"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getText(java.lang.
	 * Object)
	 */
	public String getText(Object object) {
		// The label is the same for every instance, so changes to the context value never alter
		// it.
		return getString("_UI_ArtifactContext_type"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.IChangeNotifier#notifyChanged(org.eclipse
	 * .emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// No feature id is mapped to a label or children refresh here, so each notification goes
		// to the superclass after cached children are updated.
		updateChildren(notification);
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
		// Adds nothing beyond what the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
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
		// A call with the current target does nothing. On replacing a non-null target, cleared
		// weak references are pruned and the old target is added weakly. A null argument also
		// files the old target.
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
					// Created on the first replacement of a non-null target.
					targets = new ArrayList<>();
				}
				targets.add(new WeakReference<>(this.target));
			}
			this.target = target;
		}
	}

	public void dispose() {
		if (target != null) {
			// Detaches from the current target before handling the earlier ones.
			target.eAdapters().remove(this);
			target = null;
		}
		if (targets != null) {
			Iterator i = targets.iterator();
			while (i.hasNext()) {
				// Collected notifiers yield null and are skipped. The list is then dropped, so a
				// repeat dispose has no earlier targets to visit.
				Notifier otherTarget = (Notifier) ((Reference) i.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			targets = null;
		}
		if (wrappers != null) {
			// wrappers belongs to the superclass and is disposed only when present.
			wrappers.dispose();
		}
	}

}
