package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;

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
 * An implementation of the model object '<em><b>Parameter</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getBindable <em>Bindable</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getMultiplicity <em>Multiplicity</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getParameterId <em>Parameter Id</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getShortDescription <em>Short Description</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.ParameterImpl#getPropertyGroup <em>Property Group</em>}</li>
 * </ul>
 * </p>
 */
public class ParameterImpl extends EObjectImpl implements Parameter {
	/**
	 * The default value of the '{@link #getBindable() <em>Bindable</em>}' attribute.
	 * @see #getBindable()
	 */
	protected static final Boolean BINDABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBindable() <em>Bindable</em>}' attribute.
	 * @see #getBindable()
	 */
	protected Boolean bindable = BINDABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * @see #getMultiplicity()
	 */
	protected static final String MULTIPLICITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * @see #getMultiplicity()
	 */
	protected String multiplicity = MULTIPLICITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterId() <em>Parameter Id</em>}' attribute.
	 * @see #getParameterId()
	 */
	protected static final String PARAMETER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterId() <em>Parameter Id</em>}' attribute.
	 * @see #getParameterId()
	 */
	protected String parameterId = PARAMETER_ID_EDEFAULT;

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
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 * @see #getDescription()
	 */
	protected Description description = null;

	/**
	 * The cached value of the '{@link #getPropertyGroup() <em>Property Group</em>}' containment reference list.
	 * @see #getPropertyGroup()
	 */
	protected EList propertyGroup = null;

	protected ParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultpatternprofilePackage.eINSTANCE.getParameter();
	}

	public Boolean getBindable() {
		return bindable;
	}

	/**
	 * Setters notify even when the new value equals the old one. The ID 0 here matches case 0 in
	 * eGet, eSet, eUnset and eIsSet.
	 */
	public void setBindable(Boolean newBindable) {
		Boolean oldBindable = bindable;
		bindable = newBindable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBindable, bindable));
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDefaultValue, defaultValue));
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String newMultiplicity) {
		String oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMultiplicity, multiplicity));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldType, type));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	public String getParameterId() {
		return parameterId;
	}

	public void setParameterId(String newParameterId) {
		String oldParameterId = parameterId;
		parameterId = newParameterId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldParameterId, parameterId));
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String newShortDescription) {
		String oldShortDescription = shortDescription;
		shortDescription = newShortDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldShortDescription, shortDescription));
	}

	public Description getDescription() {
		return description;
	}

	/**
	 * Swaps the field and queues a notification, but never touches the description's container
	 * link. Only callers that have already handled that side may use it, namely setDescription and
	 * eInverseRemove. It starts a new chain when msgs is null and returns msgs untouched when no
	 * listener needs notifying.
	 */
	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldDescription, newDescription);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replaces the contained description. The old one is detached first, then the new one is
	 * attached, then the field is updated. All notifications collect in one chain that is
	 * dispatched once at the end. EOPPOSITE_FEATURE_BASE - 7 tells the other end that this is
	 * containment feature 7, which has no declared opposite.
	 */
	public void setDescription(Description newDescription) {
		// Setting the description that is already held detaches nothing. A SET notification with
		// equal old and new values is still sent.
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newDescription, newDescription));
	}

	/**
	 * The list is created on first access. Groups added to it become contained by this parameter
	 * under feature 8 and leave any previous container.
	 */
	public EList getPropertyGroup() {
		if (propertyGroup == null) {
			propertyGroup = new EObjectContainmentEList(DescriptorGroup.class, this, 8);
		}
		return propertyGroup;
	}

	/**
	 * Runs when a contained object leaves this parameter. A non-negative featureID names one of
	 * this object's own features. A negative one means the link to this object's own container is
	 * being cut.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The description has already let go, so only the field is cleared. No further
				// inverse call is made here.
				case 7:
					return basicSetDescription(null, msgs);
				case 8:
					return ((InternalEList)getPropertyGroup()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The case numbers are the same feature IDs passed in each setter's notification. Renumbering
	 * one side without the other breaks reflective access and listeners.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBindable();
			case 1:
				return getDefaultValue();
			case 2:
				return getMultiplicity();
			case 3:
				return getType();
			case 4:
				return getName();
			case 5:
				return getParameterId();
			case 6:
				return getShortDescription();
			case 7:
				return getDescription();
			case 8:
				return getPropertyGroup();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBindable((Boolean)newValue);
				return;
			case 1:
				setDefaultValue((String)newValue);
				return;
			case 2:
				setMultiplicity((String)newValue);
				return;
			case 3:
				setType((String)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
			case 5:
				setParameterId((String)newValue);
				return;
			case 6:
				setShortDescription((String)newValue);
				return;
			case 7:
				setDescription((Description)newValue);
				return;
			// newValue must be a Collection, because the cast fails otherwise. Passing the list
			// returned by getPropertyGroup leaves it empty, since the list is cleared before the
			// copy.
			case 8:
				getPropertyGroup().clear();
				getPropertyGroup().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBindable(BINDABLE_EDEFAULT);
				return;
			case 1:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case 2:
				setMultiplicity(MULTIPLICITY_EDEFAULT);
				return;
			case 3:
				setType(TYPE_EDEFAULT);
				return;
			case 4:
				setName(NAME_EDEFAULT);
				return;
			case 5:
				setParameterId(PARAMETER_ID_EDEFAULT);
				return;
			case 6:
				setShortDescription(SHORT_DESCRIPTION_EDEFAULT);
				return;
			case 7:
				// Goes through setDescription so the old description is detached as well as
				// cleared.
				setDescription((Description)null);
				return;
			case 8:
				getPropertyGroup().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every attribute default here is null, so an attribute counts as set exactly when it is
	 * non-null. Setting null has the same effect as unsetting.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return BINDABLE_EDEFAULT == null ? bindable != null : !BINDABLE_EDEFAULT.equals(bindable);
			case 1:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case 2:
				return MULTIPLICITY_EDEFAULT == null ? multiplicity != null : !MULTIPLICITY_EDEFAULT.equals(multiplicity);
			case 3:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 4:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 5:
				return PARAMETER_ID_EDEFAULT == null ? parameterId != null : !PARAMETER_ID_EDEFAULT.equals(parameterId);
			case 6:
				return SHORT_DESCRIPTION_EDEFAULT == null ? shortDescription != null : !SHORT_DESCRIPTION_EDEFAULT.equals(shortDescription);
			case 7:
				return description != null;
			case 8:
				// Reads the field directly so that asking does not create the list. An empty list
				// counts as unset.
				return propertyGroup != null && !propertyGroup.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bindable: ");
		result.append(bindable);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", multiplicity: ");
		result.append(multiplicity);
		result.append(", type: ");
		result.append(type);
		result.append(", name: ");
		result.append(name);
		result.append(", parameterId: ");
		result.append(parameterId);
		result.append(", shortDescription: ");
		result.append(shortDescription);
		result.append(')');
		return result.toString();
	}

} // ParameterImpl
