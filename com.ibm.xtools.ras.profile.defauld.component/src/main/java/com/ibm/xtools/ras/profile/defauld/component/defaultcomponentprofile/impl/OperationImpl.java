/*
 * Models an operation as an EMF object with a name, a three-state initiatesTransaction flag,
 * containment lists of parameters and conditions, and one optional contained description, numbered
 * as features 0 to 4. Typed accessors hold the state, and the reflective eGet, eSet, eUnset and
 * eIsSet map each ID onto them, deferring any other ID to dynamic handling. Setting the
 * description detaches the old one and attaches the new one before storing it, sending all
 * notifications as one chain. eInverseRemove is the callback through which a departing child
 * clears its slot here.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Operation;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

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

public class OperationImpl extends EObjectImpl implements Operation {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * Boxed with a null default, so null means no value was given, and eIsSet counts both TRUE and
	 * FALSE as set.
	 */
	protected static final Boolean INITIATES_TRANSACTION_EDEFAULT = null;
	protected Boolean initiatesTransaction = INITIATES_TRANSACTION_EDEFAULT;
	/**
	 * Both lists are created by their getters on first use; until then eIsSet sees null and
	 * reports them unset.
	 */
	protected EList parameter = null;
	protected EList condition = null;
	protected Description description = null;
	protected OperationImpl(){
		super();
	}
	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getOperation();
	}
	public String getName() {
		return name;
	}
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}
	public Boolean getInitiatesTransaction() {
		return initiatesTransaction;
	}
	public void setInitiatesTransaction(Boolean newInitiatesTransaction) {
		Boolean oldInitiatesTransaction = initiatesTransaction;
		initiatesTransaction = newInitiatesTransaction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInitiatesTransaction, initiatesTransaction));
	}
	// Resolves a class by name, reporting a missing class as a linkage error
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class parameterClass;
	public EList getParameter() {
		if (parameter == null) {
			// The element class is looked up once and cached statically; the list contains
			// parameters under feature ID 2, so an added parameter gets this operation as its
			// container.
			parameter = new EObjectContainmentEList(parameterClass != null ? parameterClass : (parameterClass = loadClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Parameter")), this, 2);
		}
		return parameter;
	}
	static Class conditionClass;
	public EList getCondition() {
		if (condition == null) {
			// Same pattern for conditions under feature ID 3.
			condition = new EObjectContainmentEList(conditionClass != null ? conditionClass : (conditionClass = loadClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Condition")), this, 3);
		}
		return condition;
	}
	public Description getDescription() {
		return description;
	}
	/**
	 * Stores the field without touching the child; the SET for feature 4 joins msgs, or starts a
	 * chain when msgs is null, and is dispatched by the caller.
	 */
	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldDescription, newDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	public void setDescription(Description newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject)description).eInverseRemove(this, -5, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject)newDescription).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			// A single dispatch after the field changes delivers the inverse changes and this SET
			// together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newDescription, newDescription));
	}
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID clears this object's container link; non-negative IDs drop a parameter or
		// condition without calling back, or null the description, while name and flag have no
		// inverse and reach the default branch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getParameter()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getCondition()).basicRemove(otherEnd, msgs);
				case 4:
					return basicSetDescription(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getInitiatesTransaction();
			case 2:
				return getParameter();
			case 3:
				return getCondition();
			case 4:
				return getDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setInitiatesTransaction((Boolean)newValue);
				return;
			case 2:
				getParameter().clear();
				// The list is cleared before newValue is cast, so a value that is not a Collection
				// throws ClassCastException with the old parameters already removed; conditions
				// below behave the same.
				getParameter().addAll((Collection)newValue);
				return;
			case 3:
				getCondition().clear();
				getCondition().addAll((Collection)newValue);
				return;
			case 4:
				setDescription((Description)newValue);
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
				// Resets the flag to null rather than FALSE, so eIsSet reports it unset
				// afterwards.
				setInitiatesTransaction(INITIATES_TRANSACTION_EDEFAULT);
				return;
			case 2:
				getParameter().clear();
				return;
			case 3:
				getCondition().clear();
				return;
			case 4:
				setDescription((Description)null);
				return;
		}
		eDynamicUnset(eFeature);
	}
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				// With the null default this reduces to initiatesTransaction != null:
				// Boolean.FALSE counts as set.
				return INITIATES_TRANSACTION_EDEFAULT == null ? initiatesTransaction != null : !INITIATES_TRANSACTION_EDEFAULT.equals(initiatesTransaction);
			case 2:
				return parameter != null && !parameter.isEmpty();
			case 3:
				return condition != null && !condition.isEmpty();
			case 4:
				return description != null;
		}
		return eDynamicIsSet(eFeature);
	}
	public String toString() {
		// A proxy prints only the inherited form, without its fields.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		// A name of "open" with the flag TRUE yields the inherited text followed by " (name: open,
		// initiatesTransaction: true)"; unset values print as "null".
		result.append(", initiatesTransaction: ");
		result.append(initiatesTransaction);
		result.append(')');
		return result.toString();
	}
}
