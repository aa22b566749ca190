package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType;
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
 * This is the item provider adapter for a
 * {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType} object.
 * 
 * @generated
 */
public class ArtifactTypeItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/** The previous targets as weak references; it hides EMF's own list, which holds only notifiers. */
	protected java.util.List targets;
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ArtifactTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Type feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ArtifactType_type_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ArtifactType_type_feature",
								"_UI_ArtifactType_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifactType_Type(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns ArtifactType.gif. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ArtifactType");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((ArtifactType) object).getType();
		return label == null || label.length() == 0 ? getString("_UI_ArtifactType_type")
				: new StringBuffer(
						String.valueOf(getString("_UI_ArtifactType_type")))
						.append(" ") //$NON-NLS-1$
						.append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(ArtifactType.class)) {
		// type attribute
		case 0:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this
	 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return DefaultProfileEditPlugin.INSTANCE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	@Override
	public void setTarget(final Notifier target) {
		// Nothing to do if the target does not change.
		if (target == this.target) {
			return;
		}

		// References are made to weak reference so that we don't unintentionally
		// prevent the objects to which this adapter is attached from
		// being gc'ed just because the adapter has not been removed.
		if (this.target != null) {
			if (ArtifactTypeItemProvider.this.targets != null) {
				for (final Iterator i = ArtifactTypeItemProvider.this.targets.iterator(); i.hasNext();) {
					final Reference reference = (Reference) i.next();
					if (reference.get() == null) {
						i.remove();
					}
				}
			} else {
				ArtifactTypeItemProvider.this.targets = new ArrayList();
			}
			ArtifactTypeItemProvider.this.targets.add(new WeakReference(
					this.target));
		}
		this.target = target;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	@Override
	public void dispose() {
		if (target != null) {
			target.eAdapters().remove(this);
			target = null;
		}
		// now remove this adapter from all delegatee targets.
		if (ArtifactTypeItemProvider.this.targets != null) {
			for (final Iterator i = ArtifactTypeItemProvider.this.targets.iterator(); i.hasNext();) {
				final Notifier otherTarget = (Notifier) ((Reference) i
						.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			ArtifactTypeItemProvider.this.targets = null;
		}
		if (this.wrappers != null) {
			this.wrappers.dispose();
		}
	}
}
