package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Artifact Type</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ArtifactTypeImpl extends EObjectImpl implements ArtifactType {
	protected ArtifactTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getArtifactType();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getType() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getArtifactType_Type(), true);
	}

	public void setType(String newType) {
		eSet(DefaultprofilePackage.eINSTANCE.getArtifactType_Type(), newType);
	}

} // ArtifactTypeImpl
