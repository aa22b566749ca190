package com.ibm.xtools.ras.profile.defauld.patterns.edit;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;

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

/**
 * This is the item provider adapter for a {@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter} object.
 */
public class ParameterItemProvider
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
	public ParameterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_Bindable(), "_UI_Parameter_bindable_feature"); //$NON-NLS-1$
			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_DefaultValue(), "_UI_Parameter_defaultValue_feature"); //$NON-NLS-1$
			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_Multiplicity(), "_UI_Parameter_multiplicity_feature"); //$NON-NLS-1$
			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_Type(), "_UI_Parameter_type_feature"); //$NON-NLS-1$
			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_Name(), "_UI_Parameter_name_feature"); //$NON-NLS-1$
			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_ParameterId(), "_UI_Parameter_parameterId_feature"); //$NON-NLS-1$
			addPropertyDescriptor(DefaultpatternprofilePackage.eINSTANCE.getParameter_ShortDescription(), "_UI_Parameter_shortDescription_feature"); //$NON-NLS-1$
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for an attribute of the parameter.
	 */
	protected void addPropertyDescriptor(EStructuralFeature feature, String featureKey) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString(featureKey),
				 getString("_UI_PropertyDescriptor_description", featureKey, "_UI_Parameter_type"), //$NON-NLS-1$ //$NON-NLS-2$
				 feature,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren}: the description, then the property groups.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DefaultpatternprofilePackage.eINSTANCE.getParameter_Description());
			childrenFeatures.add(DefaultpatternprofilePackage.eINSTANCE.getParameter_PropertyGroup());
		}
		return childrenFeatures;
	}

	/**
	 * This returns Parameter.gif.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Parameter"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String label = ((Parameter)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Parameter_type") : //$NON-NLS-1$
			getString("_UI_Parameter_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Parameter.class)) {
			// attribute features: refresh the label only
			case DefaultpatternprofilePackage.PARAMETER__BINDABLE:
			case DefaultpatternprofilePackage.PARAMETER__DEFAULT_VALUE:
			case DefaultpatternprofilePackage.PARAMETER__MULTIPLICITY:
			case DefaultpatternprofilePackage.PARAMETER__TYPE:
			case DefaultpatternprofilePackage.PARAMETER__NAME:
			case DefaultpatternprofilePackage.PARAMETER__PARAMETER_ID:
			case DefaultpatternprofilePackage.PARAMETER__SHORT_DESCRIPTION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// containment features: refresh the children
			case DefaultpatternprofilePackage.PARAMETER__DESCRIPTION:
			case DefaultpatternprofilePackage.PARAMETER__PROPERTY_GROUP:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DefaultpatternprofilePackage.eINSTANCE.getParameter_Description(),
				 DefaultprofileFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(DefaultpatternprofilePackage.eINSTANCE.getParameter_PropertyGroup(),
				 DefaultpatternprofileFactory.eINSTANCE.createDescriptorGroup()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DefaultPatternsProfileEditPlugin.INSTANCE;
	}
}
