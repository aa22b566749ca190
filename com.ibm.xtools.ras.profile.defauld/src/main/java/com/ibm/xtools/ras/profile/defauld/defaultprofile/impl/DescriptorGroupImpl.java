/*
 * Holds a named group of descriptors as an EMF model object whose features sit in plain fields: a
 * name, an owned list of descriptors created on first access, one owned description, and a
 * non-owning artifact reference that is resolved from a proxy when read. Typed setters record the
 * old value and, only when listeners are attached, send a change notification that carries the
 * feature id. The reflective eGet, eSet, eUnset and eIsSet switch on the same ids, route to those
 * accessors, and pass any other feature to the dynamic settings. Containment changes go through
 * eInverseAdd and eInverseRemove, so a child's container and this object's field stay in step.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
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
 * An implementation of the model object '<em><b>Descriptor Group</b></em>'. Its feature ids (0
 * name, 1 descriptor, 2 description, 3 reference) are those of the package; the subclasses in the
 * other profiles use them as literals.
 */
public class DescriptorGroupImpl extends EObjectImpl implements DescriptorGroup {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescriptor() <em>Descriptor</em>}' containment reference list.
	 */
	protected EList descriptor = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	protected Description description = null;

	/**
	 * The cached value of the '{@link #getReference() <em>Reference</em>}' reference.
	 */
	protected Artifact reference = null;

	protected DescriptorGroupImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getDescriptorGroup();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification is built only when an adapter is listening, and it is sent even if the
		// new name equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public EList getDescriptor() {
		// Created lazily, so a group with no descriptors holds no list; eIsSet reads the field
		// directly to avoid creating it. Added objects take this group as container under feature
		// id 1 and leave any previous container.
		if (descriptor == null) {
			descriptor = new EObjectContainmentEList(Descriptor.class, this, 1);
		}
		return descriptor;
	}

	public Description getDescription() {
		return description;
	}

	/**
	 * Assigns the field without touching the description's container link, so callers use it only
	 * once that link is handled. A notification, if wanted, is added to the given chain or becomes
	 * the chain when none was given, and the caller must dispatch it.
	 */
	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldDescription, newDescription);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDescription(Description newDescription) {
		// For the same object no container links change, and only a touch notification with equal
		// old and new values is sent.
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject) description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject) newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			// The notifications gathered for the old child, the new child and this field go out
			// together, and only after the field is set.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newDescription, newDescription));
	}

	public Artifact getReference() {
		// On first read a proxy is replaced by the object it stands for; if resolution fails, the
		// proxy stays in the field and is returned.
		if (reference != null && reference.eIsProxy()) {
			Artifact oldReference = reference;
			reference = (Artifact) eResolveProxy((InternalEObject) reference);
			// RESOLVE is sent only when resolution produced a different object.
			if (reference != oldReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldReference, reference));
			}
		}
		return reference;
	}

	/**
	 * Returns the field as it is, possibly an unresolved proxy; eGet uses it when resolve is
	 * false.
	 */
	public Artifact basicGetReference() {
		return reference;
	}

	/**
	 * The reference does not contain the artifact, so no inverse calls are made and the artifact
	 * keeps its own container.
	 */
	public void setReference(Artifact newReference) {
		Artifact oldReference = reference;
		reference = newReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldReference, reference));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id names one of this group's own features whose child is leaving. For
		// example, a description moved to another group arrives with id 2 and clears the field
		// without a second inverse call. A negative id means this group is itself leaving its
		// container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList) getDescriptor()).basicRemove(otherEnd, msgs);
				case 2 :
					return basicSetDescription(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getDescriptor();
			case 2 :
				return getDescription();
			case 3 :
				// A false resolve flag lets a caller read the stored proxy without loading its
				// target.
				if (resolve)
					return getReference();
				return basicGetReference();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				// The whole list is replaced: clearing detaches the old descriptors, then each
				// element of the collection is added and taken into this group.
				getDescriptor().clear();
				getDescriptor().addAll((Collection) newValue);
				return;
			case 2 :
				setDescription((Description) newValue);
				return;
			case 3 :
				setReference((Artifact) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				getDescriptor().clear();
				return;
			case 2 :
				// Goes through setDescription, so the old child's container is cleared as well as
				// the field.
				setDescription((Description) null);
				return;
			case 3 :
				setReference((Artifact) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, the name counts as set whenever it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				// An empty list and a list never created both count as unset.
				return descriptor != null && !descriptor.isEmpty();
			case 2 :
				return description != null;
			case 3 :
				return reference != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only its default form, without reading the name.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		// A group named Core yields the default text followed by " (name: Core)".
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(')');
		return result.toString();
	}

} // DescriptorGroupImpl
