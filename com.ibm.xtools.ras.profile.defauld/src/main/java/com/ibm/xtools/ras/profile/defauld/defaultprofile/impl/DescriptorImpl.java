/*
 * Holds a single named descriptor with a string value and a non-owning link to a context, all
 * stored in plain fields. Each setter swaps the field and, only when listeners are attached, sends
 * a notification with the feature id that the reflective switch also uses. Reading the context
 * resolves a proxy in place. The reflective methods map ids 0 to 2 onto these accessors and pass
 * any other feature to the dynamic settings.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Descriptor</b></em>'. Its feature ids (0 name, 1
 * value, 2 context) are those of the package; the subclasses in the other profiles use them as
 * literals.
 */
public class DescriptorImpl extends EObjectImpl implements Descriptor {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getContext() <em>Context</em>}' reference.
	 */
	protected Context context = null;

	protected DescriptorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getDescriptor();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// Sent even when the new name equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value));
	}

	public Context getContext() {
		// On first read a proxy context is swapped for its target, and the field keeps the result
		// so later reads skip resolution; a proxy that cannot be resolved is returned unchanged.
		if (context != null && context.eIsProxy()) {
			Context oldContext = context;
			context = (Context) eResolveProxy((InternalEObject) context);
			// RESOLVE goes out only if resolution produced a different object.
			if (context != oldContext) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldContext, context));
			}
		}
		return context;
	}

	/**
	 * Returns whatever is stored, proxy or not; eGet uses it when resolve is false.
	 */
	public Context basicGetContext() {
		return context;
	}

	/**
	 * A plain reference, so no inverse update is made and the context keeps its own container.
	 */
	public void setContext(Context newContext) {
		Context oldContext = context;
		context = newContext;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldContext, context));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getValue();
			case 2 :
				if (resolve)
					return getContext();
				return basicGetContext();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setValue((String) newValue);
				return;
			case 2 :
				setContext((Context) newValue);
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
				// Resetting to the null defaults goes through the setters, so listeners see a SET
				// whose new value is null.
				setValue(VALUE_EDEFAULT);
				return;
			case 2 :
				setContext((Context) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				// With null defaults, each attribute counts as set exactly when it is non-null.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 2 :
				return context != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only its default form, leaving out name and value.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		// A descriptor named author with value x prints the default text and then " (name: author,
		// value: x)"; a field that is not set prints null.
		result.append(", value: "); //$NON-NLS-1$
		result.append(value);
		result.append(')');
		return result.toString();
	}

} // DescriptorImpl
