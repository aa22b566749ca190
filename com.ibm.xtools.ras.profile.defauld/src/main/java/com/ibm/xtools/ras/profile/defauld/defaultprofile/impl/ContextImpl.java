package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Context</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ContextImpl extends EObjectImpl implements Context {
	protected ContextImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getContext();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getContext_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultprofilePackage.eINSTANCE.getContext_Name(), newName);
	}

	public String getId() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getContext_Id(), true);
	}

	public void setId(String newId) {
		eSet(DefaultprofilePackage.eINSTANCE.getContext_Id(), newId);
	}

	public Description getDescription() {
		return (Description) eGet(DefaultprofilePackage.eINSTANCE.getContext_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getContext_Description(), newDescription);
	}

} // ContextImpl
