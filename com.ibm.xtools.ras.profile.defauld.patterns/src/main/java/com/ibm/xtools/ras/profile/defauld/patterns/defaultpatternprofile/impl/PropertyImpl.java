package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.DescriptorImpl;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>Property</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getPropertyType <em>Property Type</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getMaxValues <em>Max Values</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getMetaType <em>Meta Type</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getReadOnly <em>Read Only</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getDelimiters <em>Delimiters</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getPropertyId <em>Property Id</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getShortDescription <em>Short Description</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.PropertyImpl#getSubproperty <em>Subproperty</em>}</li>
 * </ul>
 * </p>
 */
public class PropertyImpl extends DescriptorImpl implements Property {
	/**
	 * The default value of the '{@link #getPropertyType() <em>Property Type</em>}' attribute.
	 * @see #getPropertyType()
	 */
	protected static final String PROPERTY_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyType() <em>Property Type</em>}' attribute.
	 * @see #getPropertyType()
	 */
	protected String propertyType = PROPERTY_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxValues() <em>Max Values</em>}' attribute.
	 * @see #getMaxValues()
	 */
	protected static final int MAX_VALUES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxValues() <em>Max Values</em>}' attribute.
	 * @see #getMaxValues()
	 */
	protected int maxValues = MAX_VALUES_EDEFAULT;

	/**
	 * The default value of the '{@link #getMetaType() <em>Meta Type</em>}' attribute.
	 * @see #getMetaType()
	 */
	protected static final String META_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaType() <em>Meta Type</em>}' attribute.
	 * @see #getMetaType()
	 */
	protected String metaType = META_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReadOnly() <em>Read Only</em>}' attribute.
	 * @see #getReadOnly()
	 */
	protected static final Boolean READ_ONLY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReadOnly() <em>Read Only</em>}' attribute.
	 * @see #getReadOnly()
	 */
	protected Boolean readOnly = READ_ONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiters() <em>Delimiters</em>}' attribute.
	 * @see #getDelimiters()
	 */
	protected static final String DELIMITERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiters() <em>Delimiters</em>}' attribute.
	 * @see #getDelimiters()
	 */
	protected String delimiters = DELIMITERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPropertyId() <em>Property Id</em>}' attribute.
	 * @see #getPropertyId()
	 */
	protected static final String PROPERTY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyId() <em>Property Id</em>}' attribute.
	 * @see #getPropertyId()
	 */
	protected String propertyId = PROPERTY_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getShortDescription() <em>Short Description</em>}' attribute.
	 * @see #getShortDescription()
	 */
	protected static final String SHORT_DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShortDescription() <em>Short Description</em>}' attribute.
	 * @see #getShortDescription()
	 */
	protected String shortDescription = SHORT_DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSubproperty() <em>Subproperty</em>}' reference list.
	 * @see #getSubproperty()
	 */
	protected EList subproperty = null;

	protected PropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultpatternprofilePackage.eINSTANCE.getProperty();
	}

	public String getPropertyType() {
		return propertyType;
	}

	/**
	 * IDs 0 to 2 belong to the inherited name, value and context, so this class's own features run
	 * from 3 to 10. Each setter's ID must match its case in eGet, eSet, eUnset and eIsSet.
	 */
	public void setPropertyType(String newPropertyType) {
		String oldPropertyType = propertyType;
		propertyType = newPropertyType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPropertyType, propertyType));
	}

	public int getMaxValues() {
		return maxValues;
	}

	/**
	 * Uses the int form of the notification, so listeners read the values through getOldIntValue
	 * and getNewIntValue rather than as objects.
	 */
	public void setMaxValues(int newMaxValues) {
		int oldMaxValues = maxValues;
		maxValues = newMaxValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMaxValues, maxValues));
	}

	public String getMetaType() {
		return metaType;
	}

	public void setMetaType(String newMetaType) {
		String oldMetaType = metaType;
		metaType = newMetaType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMetaType, metaType));
	}

	public Boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(Boolean newReadOnly) {
		Boolean oldReadOnly = readOnly;
		readOnly = newReadOnly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldReadOnly, readOnly));
	}

	public String getDelimiters() {
		return delimiters;
	}

	public void setDelimiters(String newDelimiters) {
		String oldDelimiters = delimiters;
		delimiters = newDelimiters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDelimiters, delimiters));
	}

	public String getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(String newPropertyId) {
		String oldPropertyId = propertyId;
		propertyId = newPropertyId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPropertyId, propertyId));
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String newShortDescription) {
		String oldShortDescription = shortDescription;
		shortDescription = newShortDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldShortDescription, shortDescription));
	}

	/**
	 * This is a plain reference list, not containment. Adding a subproperty does not make this
	 * property its container, and proxy entries are resolved when read. The list is created on
	 * first access.
	 */
	public EList getSubproperty() {
		if (subproperty == null) {
			subproperty = new EObjectResolvingEList(Property.class, this, 10);
		}
		return subproperty;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getValue();
			case 2:
				// With resolve false the stored context is returned as is, even if it is an
				// unresolved proxy.
				if (resolve) return getContext();
				return basicGetContext();
			case 3:
				return getPropertyType();
			case 4:
				// eGet returns Object, so the int is boxed here and unboxed again in eSet.
				return new Integer(getMaxValues());
			case 5:
				return getMetaType();
			case 6:
				return getReadOnly();
			case 7:
				return getDelimiters();
			case 8:
				return getPropertyId();
			case 9:
				return getShortDescription();
			case 10:
				return getSubproperty();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setValue((String)newValue);
				return;
			case 2:
				setContext((Context)newValue);
				return;
			case 3:
				setPropertyType((String)newValue);
				return;
			// newValue must be a non-null Integer. A null value throws NullPointerException on
			// unboxing, and any other type fails the cast.
			case 4:
				setMaxValues(((Integer)newValue).intValue());
				return;
			case 5:
				setMetaType((String)newValue);
				return;
			case 6:
				setReadOnly((Boolean)newValue);
				return;
			case 7:
				setDelimiters((String)newValue);
				return;
			case 8:
				setPropertyId((String)newValue);
				return;
			case 9:
				setShortDescription((String)newValue);
				return;
			// The list is cleared before newValue is copied in. Passing the list returned by
			// getSubproperty therefore leaves it empty. newValue must be a Collection.
			case 10:
				getSubproperty().clear();
				getSubproperty().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				// NAME_EDEFAULT, VALUE_EDEFAULT and the name, value and context fields come from
				// DescriptorImpl.
				setValue(VALUE_EDEFAULT);
				return;
			case 2:
				// Clearing the context only drops this reference. As a plain reference, it changes
				// no container.
				setContext((Context)null);
				return;
			case 3:
				setPropertyType(PROPERTY_TYPE_EDEFAULT);
				return;
			case 4:
				setMaxValues(MAX_VALUES_EDEFAULT);
				return;
			case 5:
				setMetaType(META_TYPE_EDEFAULT);
				return;
			case 6:
				setReadOnly(READ_ONLY_EDEFAULT);
				return;
			case 7:
				setDelimiters(DELIMITERS_EDEFAULT);
				return;
			case 8:
				setPropertyId(PROPERTY_ID_EDEFAULT);
				return;
			case 9:
				setShortDescription(SHORT_DESCRIPTION_EDEFAULT);
				return;
			case 10:
				getSubproperty().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 2:
				return context != null;
			case 3:
				return PROPERTY_TYPE_EDEFAULT == null ? propertyType != null : !PROPERTY_TYPE_EDEFAULT.equals(propertyType);
			case 4:
				// An explicit 0 cannot be told apart from unset. eIsSet reports false for it, and
				// eUnset writes 0 back. For example, setMaxValues(0) followed by eIsSet gives
				// false.
				return maxValues != MAX_VALUES_EDEFAULT;
			case 5:
				return META_TYPE_EDEFAULT == null ? metaType != null : !META_TYPE_EDEFAULT.equals(metaType);
			case 6:
				return READ_ONLY_EDEFAULT == null ? readOnly != null : !READ_ONLY_EDEFAULT.equals(readOnly);
			case 7:
				return DELIMITERS_EDEFAULT == null ? delimiters != null : !DELIMITERS_EDEFAULT.equals(delimiters);
			case 8:
				return PROPERTY_ID_EDEFAULT == null ? propertyId != null : !PROPERTY_ID_EDEFAULT.equals(propertyId);
			case 9:
				return SHORT_DESCRIPTION_EDEFAULT == null ? shortDescription != null : !SHORT_DESCRIPTION_EDEFAULT.equals(shortDescription);
			case 10:
				// Reads the field directly so that asking does not create the list. An empty list
				// counts as unset.
				return subproperty != null && !subproperty.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form, without the attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (propertyType: ");
		result.append(propertyType);
		result.append(", maxValues: ");
		result.append(maxValues);
		result.append(", metaType: ");
		result.append(metaType);
		result.append(", readOnly: ");
		result.append(readOnly);
		result.append(", delimiters: ");
		result.append(delimiters);
		result.append(", propertyId: ");
		result.append(propertyId);
		result.append(", shortDescription: ");
		result.append(shortDescription);
		result.append(')');
		return result.toString();
	}

} // PropertyImpl
