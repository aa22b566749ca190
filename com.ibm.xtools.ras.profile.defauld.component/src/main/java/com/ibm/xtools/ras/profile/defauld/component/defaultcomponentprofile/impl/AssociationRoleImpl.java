package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.AssociationRole;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Association Role</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class AssociationRoleImpl extends EObjectImpl implements AssociationRole {
	protected AssociationRoleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getAssociationRole();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getAssociationRole_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getAssociationRole_Name(), newName);
	}

	public String getType() {
		return (String) eGet(DefaultcomponentprofilePackage.eINSTANCE.getAssociationRole_Type(), true);
	}

	public void setType(String newType) {
		eSet(DefaultcomponentprofilePackage.eINSTANCE.getAssociationRole_Type(), newType);
	}

} // AssociationRoleImpl
