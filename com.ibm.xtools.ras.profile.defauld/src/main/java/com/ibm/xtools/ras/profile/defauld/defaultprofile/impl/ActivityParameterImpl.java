package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Activity Parameter</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ActivityParameterImpl extends EObjectImpl implements ActivityParameter {
	protected ActivityParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getActivityParameter();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getActivityParameter_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultprofilePackage.eINSTANCE.getActivityParameter_Name(), newName);
	}

	public String getValue() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getActivityParameter_Value(), true);
	}

	public void setValue(String newValue) {
		eSet(DefaultprofilePackage.eINSTANCE.getActivityParameter_Value(), newValue);
	}

} // ActivityParameterImpl
