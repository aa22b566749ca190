package com.ibm.xtools.ras.profile.defauld.patterns.edit;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification} object:
 * the default profile's classification with the pattern's specification as a further child.
 */
public class ClassificationItemProvider
	extends com.ibm.xtools.ras.profile.defauld.edit.internal.ClassificationItemProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public ClassificationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies how to implement {@link #getChildren}: the default profile's children, then the specification.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultpatternprofilePackage.eINSTANCE.getClassification_Specification());
		}
		return childrenFeatures;
	}

	/**
	 * This handles model notifications: a new specification refreshes the children.
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(Classification.class)) {
			case DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION:
				updateChildren(notification);
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds the specification to the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DefaultpatternprofilePackage.eINSTANCE.getClassification_Specification(),
				 DefaultpatternprofileFactory.eINSTANCE.createSpecification()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultPatternsProfileEditPlugin.INSTANCE;
	}
}
