/*
 * Keeps a classification's two containment lists, descriptor groups and contexts, in fields of its
 * own rather than as dynamic settings, and answers EMF's reflective get, set, unset, is-set and
 * inverse-remove calls for feature ids 0 and 1 from those fields. Both lists are created on first
 * access, so every path except eIsSet goes through getDescriptorGroup or getContext. Feature ids
 * the switches do not know fall through to EMF's dynamic handling.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Classification</b></em>'. Its feature ids (0
 * descriptorGroup, 1 context) are those of the package; the subclasses in the other profiles use
 * them as literals.
 */
public class ClassificationImpl extends EObjectImpl implements Classification {
	/**
	 * The cached value of the '{@link #getDescriptorGroup() <em>Descriptor Group</em>}' containment reference list.
	 */
	protected EList descriptorGroup = null;

	/**
	 * The cached value of the '{@link #getContext() <em>Context</em>}' containment reference list.
	 */
	protected EList context = null;

	protected ClassificationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getClassification();
	}

	public EList getDescriptorGroup() {
		if (descriptorGroup == null) {
			// The id 0 given to the list must be the same id the reflective switches below use for
			// this feature; an object added here is taken out of whatever container held it
			// before.
			descriptorGroup = new EObjectContainmentEList(DescriptorGroup.class, this, 0);
		}
		return descriptorGroup;
	}

	public EList getContext() {
		if (context == null) {
			context = new EObjectContainmentEList(Context.class, this, 1);
		}
		return context;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative id means the link to this object's own container rather than one of its
		// features, so that branch only clears the container and adds its notification to msgs.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getDescriptorGroup()).basicRemove(otherEnd, msgs);
				case 1 :
					return ((InternalEList) getContext()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDescriptorGroup();
			case 1 :
				return getContext();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Setting replaces the whole list: the old groups are removed first, and newValue
				// must be a Collection of groups.
				getDescriptorGroup().clear();
				getDescriptorGroup().addAll((Collection) newValue);
				return;
			case 1 :
				getContext().clear();
				getContext().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getDescriptorGroup().clear();
				return;
			case 1 :
				getContext().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reads the field directly so that asking does not create the list; an empty list
				// counts as unset, just like one never created.
				return descriptorGroup != null && !descriptorGroup.isEmpty();
			case 1 :
				return context != null && !context.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} // ClassificationImpl
