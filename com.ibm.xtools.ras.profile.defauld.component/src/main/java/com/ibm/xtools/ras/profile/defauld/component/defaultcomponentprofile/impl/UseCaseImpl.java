package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Use Case</b></em>'. It has the features of an
 * artifact, kept by ArtifactImpl.
 */
public class UseCaseImpl extends ArtifactImpl implements UseCase {
	protected UseCaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getUseCase();
	}

} // UseCaseImpl
