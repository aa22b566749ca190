package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Artifact Activity</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ArtifactActivityImpl extends EObjectImpl implements ArtifactActivity {
	protected ArtifactActivityImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getArtifactActivity();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList getActivity() {
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getArtifactActivity_Activity(), true);
	}

	public Context getContext() {
		return (Context) eGet(DefaultprofilePackage.eINSTANCE.getArtifactActivity_Context(), true);
	}

	public void setContext(Context newContext) {
		eSet(DefaultprofilePackage.eINSTANCE.getArtifactActivity_Context(), newContext);
	}

	public Artifact getArtifact() {
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getArtifactActivity_Artifact(), true);
	}

	public void setArtifact(Artifact newArtifact) {
		eSet(DefaultprofilePackage.eINSTANCE.getArtifactActivity_Artifact(), newArtifact);
	}

} // ArtifactActivityImpl
