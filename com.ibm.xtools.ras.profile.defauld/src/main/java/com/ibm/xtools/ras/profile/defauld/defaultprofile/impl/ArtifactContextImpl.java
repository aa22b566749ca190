package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Artifact Context</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ArtifactContextImpl extends EObjectImpl implements ArtifactContext {
	protected ArtifactContextImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getArtifactContext();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public Context getContext() {
		return (Context) eGet(DefaultprofilePackage.eINSTANCE.getArtifactContext_Context(), true);
	}

	public void setContext(Context newContext) {
		eSet(DefaultprofilePackage.eINSTANCE.getArtifactContext_Context(), newContext);
	}

} // ArtifactContextImpl
