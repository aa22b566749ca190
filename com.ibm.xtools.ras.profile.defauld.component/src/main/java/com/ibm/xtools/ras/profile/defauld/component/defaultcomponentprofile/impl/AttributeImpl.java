package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Attribute;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Attribute</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class AttributeImpl extends EObjectImpl implements Attribute {
	protected AttributeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getAttribute();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getAttribute_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getAttribute_Name(), newName);
	}

	public String getType() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getAttribute_Type(), true);
	}

	public void setType(String newType) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getAttribute_Type(), newType);
	}

	public String getDefaultValue() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getAttribute_DefaultValue(), true);
	}

	public void setDefaultValue(String newDefaultValue) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getAttribute_DefaultValue(), newDefaultValue);
	}

} // AttributeImpl
