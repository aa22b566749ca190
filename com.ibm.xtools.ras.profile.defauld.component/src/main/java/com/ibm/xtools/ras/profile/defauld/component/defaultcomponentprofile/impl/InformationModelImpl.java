package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InformationModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Information Model</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class InformationModelImpl extends EObjectImpl implements InformationModel {
	protected InformationModelImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getInformationModel();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList getAssociationRole() {
		return (EList) eGet(DefaultcomponentprofilePackage.eINSTANCE.getInformationModel_AssociationRole(), true);
	}

	public EList getAttribute() {
		return (EList) eGet(DefaultcomponentprofilePackage.eINSTANCE.getInformationModel_Attribute(), true);
	}

} // InformationModelImpl
