/*
 * Extends the base profile's descriptor group with a contained list of Property objects and routes
 * the reflective eGet, eSet, eUnset, eIsSet and eInverseRemove calls by feature ID: name,
 * descriptor, description and reference go to the inherited members, property to the new list, and
 * other IDs to the dynamic fallbacks. The property list is created on first access and owns its
 * elements, so each added property gets this group as its container.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class DescriptorGroupImpl extends
		com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.DescriptorGroupImpl
		implements DescriptorGroup {	
	/**
	 * Null until getProperty is first called; eIsSet reads the field directly so that asking
	 * whether it is set does not create it.
	 */
	protected EList property = null;

	protected DescriptorGroupImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return DefaultpatternprofilePackage.eINSTANCE.getDescriptorGroup();
	}
	
	/**
	 * Lazily creates a containment list with Property as its element class, bound to this owner
	 * and feature ID 4; the same list is returned on every later call, so callers edit it in
	 * place.
	 */
	public EList getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList(Property.class, this,
					DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY);
		}
		return property;
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTOR:
				return ((InternalEList) getDescriptor()).basicRemove(otherEnd,
						msgs);
			case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTION:
				// Clears the description without calling back into it, since it is already being
				// removed.
				return basicSetDescription(null, msgs);
			// A Property detaching from this group is taken out of the list without a further
			// inverse call.
			case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY:
				return ((InternalEList) getProperty()).basicRemove(otherEnd,
						msgs);				
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__NAME:
			return getName();
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTOR:
			return getDescriptor();
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTION:
			return getDescription();
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__REFERENCE:
			// With resolve true the getter may resolve a proxy reference; with false the stored
			// object is returned as is.
			if (resolve)
				return getReference();
			return basicGetReference();
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY:
			return getProperty();		
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__NAME:
			setName((String) newValue);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTOR:
			getDescriptor().clear();
			getDescriptor().addAll((Collection) newValue);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTION:
			setDescription((Description) newValue);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__REFERENCE:
			setReference((Artifact) newValue);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY:
			// Clearing first takes the current properties out of containment, then each element of
			// newValue is added and gets this group as its container.
			getProperty().clear();
			getProperty().addAll((Collection) newValue);			
			return;		
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__NAME:
			// Resets name to the base class's NAME_EDEFAULT, so eIsSet reports it unset
			// afterwards.
			setName(NAME_EDEFAULT);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTOR:
			getDescriptor().clear();
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTION:
			setDescription((Description) null);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__REFERENCE:
			setReference((Artifact) null);
			return;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY:
			getProperty().clear();			
			return;		
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__NAME:
			// Handles a null default: with NAME_EDEFAULT null, the name is set whenever it is
			// non-null; otherwise it is set when it differs from the default, so a name equal to
			// the default counts as unset.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTOR:
			return descriptor != null && !descriptor.isEmpty();
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__DESCRIPTION:
			return description != null;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__REFERENCE:
			return reference != null;
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP__PROPERTY:
			// Reads the field rather than calling getProperty, so the list is not created; an
			// empty list also counts as unset.
			return property != null && !property.isEmpty();				
		default:
			return eDynamicIsSet(eFeature);
		}
	}

}
