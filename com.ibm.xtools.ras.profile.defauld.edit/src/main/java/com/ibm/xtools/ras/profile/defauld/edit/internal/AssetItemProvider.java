package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset} object.
 * It gives the root of a manifest its children: the profile, description, classification,
 * solution, usage and related assets.
 */
public class AssetItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public AssetItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addDatePropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
			addShortDescriptionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Asset_name_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Asset_name_feature", "_UI_Asset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DefaultprofilePackage.eINSTANCE.getAsset_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Asset_id_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Asset_id_feature", "_UI_Asset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DefaultprofilePackage.eINSTANCE.getAsset_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Date feature.
	 */
	protected void addDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Asset_date_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Asset_date_feature", "_UI_Asset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DefaultprofilePackage.eINSTANCE.getAsset_Date(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version feature.
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Asset_version_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Asset_version_feature", "_UI_Asset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DefaultprofilePackage.eINSTANCE.getAsset_Version(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Short Description feature.
	 */
	protected void addShortDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Asset_shortDescription_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Asset_shortDescription_feature", "_UI_Asset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DefaultprofilePackage.eINSTANCE.getAsset_ShortDescription(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getAsset_Profile());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getAsset_Description());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getAsset_Classification());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getAsset_Solution());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getAsset_Usage());
			childrenFeatures.add(DefaultprofilePackage.eINSTANCE.getAsset_RelatedAsset());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the Asset icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Asset"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String label = ((Asset)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Asset_type") : //$NON-NLS-1$
			getString("_UI_Asset_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs of Asset: the attributes first, then the children.
		switch (notification.getFeatureID(Asset.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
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

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getAsset_Profile(),
				 DefaultprofileFactory.eINSTANCE.createProfile()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getAsset_Description(),
				 DefaultprofileFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getAsset_Classification(),
				 DefaultprofileFactory.eINSTANCE.createClassification()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getAsset_Solution(),
				 DefaultprofileFactory.eINSTANCE.createSolution()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getAsset_Usage(),
				 DefaultprofileFactory.eINSTANCE.createUsage()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultprofilePackage.eINSTANCE.getAsset_RelatedAsset(),
				 DefaultprofileFactory.eINSTANCE.createRelatedAsset()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultProfileEditPlugin.INSTANCE;
	}

}
