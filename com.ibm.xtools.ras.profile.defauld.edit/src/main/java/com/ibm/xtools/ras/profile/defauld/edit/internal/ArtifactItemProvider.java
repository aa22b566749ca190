package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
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
 * {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact} object.
 * 
 * @generated
 */
public class ArtifactItemProvider extends ItemProviderAdapter implements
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
	public ArtifactItemProvider(AdapterFactory adapterFactory) {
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

			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addReferencePropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
			addDigestNamePropertyDescriptor(object);
			addDigestValuePropertyDescriptor(object);
			addAccessRightsPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Artifact_name_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_name_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE.getArtifact_Name(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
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
						getString("_UI_Artifact_type_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_type_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE.getArtifact_Type(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Reference feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addReferencePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Artifact_reference_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_reference_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifact_Reference(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Artifact_version_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_version_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifact_Version(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Digest Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addDigestNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Artifact_digestName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_digestName_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifact_DigestName(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Digest Value feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addDigestValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Artifact_digestValue_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_digestValue_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifact_DigestValue(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Access Rights feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addAccessRightsPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Artifact_accessRights_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Artifact_accessRights_feature",
								"_UI_Artifact_type"),
						DefaultprofilePackage.eINSTANCE
								.getArtifact_AccessRights(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getArtifact_ArtifactContext());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getArtifact_ArtifactDependency());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE.getArtifact_Artifact());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getArtifact_VariabilityPoint());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getArtifact_Description());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getArtifact_ArtifactType());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the given child. The default implementation is used.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	/**
	 * This returns Artifact.gif. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Artifact");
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
		String label = ((Artifact) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_Artifact_type")
				: new StringBuffer(
						String.valueOf(getString("_UI_Artifact_type")))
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

		switch (notification.getFeatureID(Artifact.class)) {
		// attribute features: name, type, reference, version, digest name, digest value, access rights
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		// containment features: artifact context, artifact dependency, artifact, variability point,
		// description, artifact type
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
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

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getArtifact_ArtifactContext(),
						DefaultprofileFactory.eINSTANCE
								.createArtifactContext()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getArtifact_ArtifactDependency(),
						DefaultprofileFactory.eINSTANCE
								.createArtifactDependency()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE.getArtifact_Artifact(),
						DefaultprofileFactory.eINSTANCE.createArtifact()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getArtifact_VariabilityPoint(),
						DefaultprofileFactory.eINSTANCE
								.createVariabilityPoint()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getArtifact_Description(),
						DefaultprofileFactory.eINSTANCE.createDescription()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getArtifact_ArtifactType(),
						DefaultprofileFactory.eINSTANCE.createArtifactType()));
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
			if (ArtifactItemProvider.this.targets != null) {
				for (final Iterator i = ArtifactItemProvider.this.targets.iterator(); i.hasNext();) {
					final Reference reference = (Reference) i.next();
					if (reference.get() == null) {
						i.remove();
					}
				}
			} else {
				ArtifactItemProvider.this.targets = new ArrayList();
			}
			ArtifactItemProvider.this.targets.add(new WeakReference(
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
		if (ArtifactItemProvider.this.targets != null) {
			for (final Iterator i = ArtifactItemProvider.this.targets.iterator(); i.hasNext();) {
				final Notifier otherTarget = (Notifier) ((Reference) i
						.next()).get();
				if (otherTarget != null) {
					otherTarget.eAdapters().remove(this);
				}
			}
			ArtifactItemProvider.this.targets = null;
		}
		if (this.wrappers != null) {
			this.wrappers.dispose();
		}
	}
}
