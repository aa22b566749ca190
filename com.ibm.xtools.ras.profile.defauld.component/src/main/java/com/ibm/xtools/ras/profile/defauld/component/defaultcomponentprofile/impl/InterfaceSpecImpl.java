/*
 * Holds an interface specification as an EMF model object with a name, one optional information
 * model, a lazily built list of operations and one optional description, numbered as features 0 to
 * 3. Typed getters and setters keep the fields, while the reflective eGet, eSet, eUnset and eIsSet
 * route each feature ID to them through matching switches, so the numbers must stay in step with
 * the package metadata. The information model, operations and description are held by containment:
 * a setter first detaches the old child, then attaches the new one, then stores the field, and it
 * sends all resulting notifications as one chain at the end. eInverseRemove is the callback
 * through which a child leaving this object clears its slot here.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InformationModel;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InterfaceSpec;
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

public class InterfaceSpecImpl extends EObjectImpl implements InterfaceSpec {
	/**
	 * With a null default, eIsSet treats any non-null name as set.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected InformationModel informationModel = null;
	/**
	 * Stays null until getOperation first runs; eIsSet reads the field directly, so a query never
	 * creates the list.
	 */
	protected EList operation = null;
	protected Description description = null;
	protected InterfaceSpecImpl(){
		super();
	}
	/**
	 * The derived feature IDs used in the switches below are resolved against this metaclass.
	 */
	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getInterfaceSpec();
	}
	public String getName() {
		return name;
	}
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The SET notification for feature 0 is built only when some adapter asks for
		// notifications, so an object with no listeners skips the allocation.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}
	public InformationModel getInformationModel() {
		return informationModel;
	}
	/**
	 * Stores the field without touching the other end, which stays the caller's job; the SET
	 * notification for feature 1 is appended to msgs, or becomes a new chain when msgs is null,
	 * and the chain is returned for the caller to dispatch.
	 */
	public NotificationChain basicSetInformationModel(InformationModel newInformationModel, NotificationChain msgs) {
		InformationModel oldInformationModel = informationModel;
		informationModel = newInformationModel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldInformationModel, newInformationModel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	public void setInformationModel(InformationModel newInformationModel) {
		// Identity comparison: passing the current object again takes the else branch, which only
		// sends a SET whose old and new values are the same object, with nothing detached or
		// reattached.
		if (newInformationModel != informationModel) {
			NotificationChain msgs = null;
			if (informationModel != null)
				msgs = ((InternalEObject)informationModel).eInverseRemove(this, -2, null, msgs);
			if (newInformationModel != null)
				msgs = ((InternalEObject)newInformationModel).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetInformationModel(newInformationModel, msgs);
			// Dispatched once, after the field has changed, so listeners see the inverse changes
			// and this SET together against the final state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newInformationModel, newInformationModel));
	}
	// Resolves a class by name, reporting a missing class as a linkage error
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class operationClass;
	public EList getOperation() {
		if (operation == null) {
			// The element class is looked up by name on the first call and cached in the static
			// operationClass for all instances; the list holds operations by containment under
			// feature ID 2, so an added operation gets this object as its container.
			operation = new EObjectContainmentEList(operationClass != null ? operationClass : (operationClass = loadClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Operation")), this, 2);
		}
		return operation;
	}
	public Description getDescription() {
		return description;
	}
	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDescription, newDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	public void setDescription(Description newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject)description).eInverseRemove(this, -4, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject)newDescription).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDescription, newDescription));
	}
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name a feature of this object: the single references are nulled through
		// their basicSet methods, whose notifications join msgs, and an operation is dropped from
		// the list without calling back the child. A negative ID means this object's own container
		// link is being cut, so the container is cleared instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetInformationModel(null, msgs);
				case 2:
					return ((InternalEList)getOperation()).basicRemove(otherEnd, msgs);
				case 3:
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
				return getInformationModel();
			case 2:
				return getOperation();
			case 3:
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
				setInformationModel((InformationModel)newValue);
				return;
			case 2:
				getOperation().clear();
				// Replaces the whole list; the list is cleared before newValue is cast, so a value
				// that is not a Collection throws ClassCastException after the old contents are
				// already gone.
				getOperation().addAll((Collection)newValue);
				return;
			case 3:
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
				// Unsetting goes through the setter, so the old child is detached and notified
				// like any other change.
				setInformationModel((InformationModel)null);
				return;
			case 2:
				getOperation().clear();
				return;
			case 3:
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
				return informationModel != null;
			case 2:
				// A list that was never created, or is empty, counts as unset.
				return operation != null && !operation.isEmpty();
			case 3:
				return description != null;
		}
		return eDynamicIsSet(eFeature);
	}
	public String toString() {
		// A proxy prints only the inherited form, without its name.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		// A name of "Api" yields the inherited text followed by " (name: Api)"; a null name prints
		// as "null".
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
