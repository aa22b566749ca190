/*
 * Extends the base profile's classification with a single specification reference and routes the
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove calls by feature ID: descriptor group
 * and context go to the inherited lists, specification to the field, and any other ID to the
 * dynamic fallbacks. setSpecification keeps the specification's container link in step with the
 * field and sends the resulting change notifications as one batch.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class ClassificationImpl extends
		com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ClassificationImpl
		implements Classification {
	/**
	 * Null until a specification is set; setSpecification and basicSetSpecification are the only
	 * writers shown.
	 */
	protected Specification specification = null;

	/**
	 * Protected; the factory in this package creates instances through it.
	 */
	protected ClassificationImpl() {
		super();
	}

	/**
	 * Tells EMF which metamodel class this object belongs to, so feature IDs are resolved against
	 * the pattern package's classification.
	 */
	protected EClass eStaticClass() {
		return DefaultpatternprofilePackage.eINSTANCE.getClassification();
	}

	public Specification getSpecification() {
		return specification;
	}

	/**
	 * Changes only the field, with no inverse bookkeeping; the SET notification, built only when
	 * listeners exist, is returned alone if msgs was null or appended to the chain so the caller
	 * can dispatch all events together.
	 */
	public NotificationChain basicSetSpecification(
			Specification newSpecification, NotificationChain msgs) {
		Specification oldSpecification = specification;
		specification = newSpecification;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION,
					oldSpecification, newSpecification);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSpecification(Specification newSpecification) {
		// Identity comparison: setting the same instance again skips the container updates and
		// only sends a touch notification, with old and new values equal, in the else branch.
		if (newSpecification != specification) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID gives a negative ID, which tells the
			// other object it is held through this feature without an opposite reference, so it
			// clears or records this object as its container.
			if (specification != null)
				msgs = ((InternalEObject) specification).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION,
						null, msgs);
			// The old specification is released first, so moving from A to B queues A's removal,
			// then B's addition, then this object's own SET.
			if (newSpecification != null)
				msgs = ((InternalEObject) newSpecification).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION,
						null, msgs);
			msgs = basicSetSpecification(newSpecification, msgs);
			// Null when no step produced a notification.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION, newSpecification,
					newSpecification));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; a negative one refers to the
		// link to its container, which eBasicSetContainer clears.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case DefaultpatternprofilePackage.CLASSIFICATION__DESCRIPTOR_GROUP:
				return ((InternalEList) getDescriptorGroup()).basicRemove(
						otherEnd, msgs);

			case DefaultpatternprofilePackage.CLASSIFICATION__CONTEXT:
				return ((InternalEList) getContext()).basicRemove(otherEnd,
						msgs);

			case DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION:
				// Clears the field only; the other object is already detaching itself, so going
				// through setSpecification here would repeat the inverse removal.
				return basicSetSpecification(null, msgs);

			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The resolve flag only reaches the dynamic fallback, since the three features handled
		// here are returned as stored.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.CLASSIFICATION__DESCRIPTOR_GROUP:
			return getDescriptorGroup();
		case DefaultpatternprofilePackage.CLASSIFICATION__CONTEXT:
			return getContext();
		case DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION:
			return getSpecification();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		// List features are replaced wholesale: cleared, then filled from newValue, which must be
		// a Collection or the cast fails.
		case DefaultpatternprofilePackage.CLASSIFICATION__DESCRIPTOR_GROUP:
			getDescriptorGroup().clear();
			getDescriptorGroup().addAll((Collection) newValue);
			return;
		case DefaultpatternprofilePackage.CLASSIFICATION__CONTEXT:
			getContext().clear();
			getContext().addAll((Collection) newValue);
			return;
		case DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION:
			setSpecification((Specification) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.CLASSIFICATION__DESCRIPTOR_GROUP:
			getDescriptorGroup().clear();
			return;
		case DefaultpatternprofilePackage.CLASSIFICATION__CONTEXT:
			getContext().clear();
			return;
		case DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION:
			setSpecification((Specification) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultpatternprofilePackage.CLASSIFICATION__DESCRIPTOR_GROUP:
			// A list counts as set only when it exists and has at least one element, so a list
			// never created is unset.
			return descriptorGroup != null && !descriptorGroup.isEmpty();
		case DefaultpatternprofilePackage.CLASSIFICATION__CONTEXT:
			return context != null && !context.isEmpty();
		case DefaultpatternprofilePackage.CLASSIFICATION__SPECIFICATION:
			return specification != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

}
