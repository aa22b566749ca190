package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Artifact Dependency</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ArtifactDependencyImpl extends EObjectImpl implements ArtifactDependency {
	protected ArtifactDependencyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getArtifactDependency();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getDependencyType() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getArtifactDependency_DependencyType(), true);
	}

	public void setDependencyType(String newDependencyType) {
		eSet(DefaultprofilePackage.eINSTANCE.getArtifactDependency_DependencyType(), newDependencyType);
	}

	public Artifact getArtifact() {
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getArtifactDependency_Artifact(), true);
	}

	public void setArtifact(Artifact newArtifact) {
		eSet(DefaultprofilePackage.eINSTANCE.getArtifactDependency_Artifact(), newArtifact);
	}

} // ArtifactDependencyImpl
