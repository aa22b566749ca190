/*
 * Supplies the EMF edit-layer view of an Activity: the property rows, tree children, icon, label
 * and new-child menu entries that viewers and editing domains ask for. Property descriptors and
 * children features are built once, on first request, into lists the superclass owns, and later
 * calls return those same lists. Model changes arrive through notifyChanged, which first updates
 * cached children and then turns each change into either a label-only refresh or a children
 * refresh for viewers. All strings and images come from one plug-in resource locator, so every key
 * used here must exist there.
 */
package com.ibm.xtools.ras.profile.defauld.edit.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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

public class ActivityItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	
	/**
	 * The factory must be a ComposeableAdapterFactory, because every property descriptor is built
	 * against its root factory; any other kind fails with a ClassCastException on the first
	 * property request.
	 */
	public ActivityItemProvider(AdapterFactory adapterFactory) {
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
		// The null check makes this build run only once. The superclass call creates the empty
		// list that the add methods append to, so it has to come first. The order of the four
		// calls is the order of the descriptors in the list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addTaskPropertyDescriptor(object);
			addRolePropertyDescriptor(object);
			addTaskTypePropertyDescriptor(object);
			addReferencePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addTaskPropertyDescriptor(Object object) {
		// Editable row for the task feature. The description text is formatted from the feature
		// key and the type key, and GENERIC_VALUE_IMAGE shows a generic icon beside the value.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Activity_task_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_Activity_task_feature", "_UI_Activity_type"),
				DefaultprofilePackage.eINSTANCE.getActivity_Task(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addRolePropertyDescriptor(Object object) {
		// Same pattern as the task row, for the role feature.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Activity_role_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_Activity_role_feature", "_UI_Activity_type"),
				DefaultprofilePackage.eINSTANCE.getActivity_Role(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addTaskTypePropertyDescriptor(Object object) {
		// Same pattern again, for the taskType feature.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Activity_taskType_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_Activity_taskType_feature", "_UI_Activity_type"),
				DefaultprofilePackage.eINSTANCE.getActivity_TaskType(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addReferencePropertyDescriptor(Object object) {
		// Unlike the three rows above, no image argument is passed, so the cell icon is left to
		// the descriptor's default.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Activity_reference_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Activity_reference_feature",
								"_UI_Activity_type"),
						DefaultprofilePackage.eINSTANCE.getActivity_Reference(),
						true));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildrenFeatures(
	 * java.lang.Object)
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built once, like the property list. These four features are where the superclass looks
		// for child objects, and updateChildren in notifyChanged works from the same list. Their
		// order is the order in which children are gathered.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE.getActivity_Activity());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getActivity_VariabilityPointBinding());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE.getActivity_Description());
			childrenFeatures
					.add(DefaultprofilePackage.eINSTANCE
							.getActivity_ActivityParameter());
		}
		return childrenFeatures;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildFeature(java
	 * .lang.Object, java.lang.Object)
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Defers wholly to the superclass, which maps a child back to the feature that holds it.
		return super.getChildFeature(object, child);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getImage(java.lang.
	 * Object)
	 */
	public Object getImage(Object object) {
		// The path is resolved by the plug-in locator, so an image of that name must ship with the
		// plug-in.
		return getResourceLocator().getImage("full/obj16/Activity"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.edit.provider.IItemLabelProvider#getText(java.lang.
	 * Object)
	 */
	public String getText(Object object) {
		// Example: if the type key resolves to "Activity" and the task is "Review", the label is
		// "Activity Review". A null or empty task leaves just "Activity".
		String label = ((Activity) object).getTask();
		return label == null || label.length() == 0 ? getString("_UI_Activity_type") : //$NON-NLS-1$
			new StringBuffer(String.valueOf(getString("_UI_Activity_type"))).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.IChangeNotifier#notifyChanged(org.eclipse
	 * .emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Runs before any viewer notification so that cached children are current when viewers
		// refresh.
		updateChildren(notification);

		// The first group only updates the label, the second refreshes the children
		switch (notification.getFeatureID(Activity.class)) {
		case 0:
		case 1:
		case 2:
		case 6:
			// The arguments false, true mean no content refresh and a label update only.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		case 3:
		case 4:
		case 5:
		case 7:
			// The arguments true, false mean the children are refreshed and the label is left
			// alone.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
			return;
		}
		// Feature ids not listed above reach the superclass unchanged.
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
		// Each entry pairs one of the four children features with a fresh factory instance. New
		// objects are created on every call, so the entries line up with getChildrenFeatures.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE.getActivity_Activity(),
						DefaultprofileFactory.eINSTANCE.createActivity()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getActivity_VariabilityPointBinding(),
						DefaultprofileFactory.eINSTANCE
								.createVariabilityPointBinding()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE.getActivity_Description(),
						DefaultprofileFactory.eINSTANCE.createDescription()));

		newChildDescriptors
				.add(createChildParameter(
						DefaultprofilePackage.eINSTANCE
								.getActivity_ActivityParameter(),
						DefaultprofileFactory.eINSTANCE
								.createActivityParameter()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.emf.edit.provider.ItemProviderAdapter#getResourceLocator()
	 */
	public ResourceLocator getResourceLocator() {
		// This single plug-in instance backs every getString and getImage call in the class.
		return DefaultProfileEditPlugin.INSTANCE;
	}

}
