package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Parameter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Parameter</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ParameterImpl extends EObjectImpl implements Parameter {
	protected ParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getParameter();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getParameter_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getParameter_Name(), newName);
	}

	public String getType() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getParameter_Type(), true);
	}

	public void setType(String newType) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getParameter_Type(), newType);
	}

	public String getDirection() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getParameter_Direction(), true);
	}

	public void setDirection(String newDirection) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getParameter_Direction(), newDirection);
	}

} // ParameterImpl
