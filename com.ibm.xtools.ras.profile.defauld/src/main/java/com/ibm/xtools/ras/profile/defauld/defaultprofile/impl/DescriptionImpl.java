package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Description</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class DescriptionImpl extends EObjectImpl implements Description {
	protected DescriptionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getDescription();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getValue() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getDescription_Value(), true);
	}

	public void setValue(String newValue) {
		eSet(DefaultprofilePackage.eINSTANCE.getDescription_Value(), newValue);
	}

} // DescriptionImpl
