package com.ibm.xtools.ras.profile.defauld.patterns.edit;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup} object:
 * the default profile's descriptor group with the pattern's properties as further children.
 */
public class DescriptorGroupItemProvider
	extends com.ibm.xtools.ras.profile.defauld.edit.internal.DescriptorGroupItemProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public DescriptorGroupItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies how to implement {@link #getChildren}: the default profile's children, then the properties.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultpatternprofilePackage.eINSTANCE.getDescriptorGroup_Property());
		}
		return childrenFeatures;
	}

	/**
	 * This handles model notifications: a change of the properties refreshes the children.
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(DescriptorGroup.class)) {
			case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY:
				updateChildren(notification);
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds the property to the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DefaultpatternprofilePackage.eINSTANCE.getDescriptorGroup_Property(),
				 DefaultpatternprofileFactory.eINSTANCE.createProperty()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultPatternsProfileEditPlugin.INSTANCE;
	}
}
