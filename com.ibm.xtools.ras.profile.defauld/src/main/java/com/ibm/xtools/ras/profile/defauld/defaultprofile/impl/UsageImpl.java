/*
 * Gives a usage its context references, artifact activities, asset activities and artifact
 * reference through reflective calls on the package's Usage class. The three lists have getters
 * only and are changed through the lists they return. The reference has a getter and setter pair.
 * The create methods build new model objects of the usage's part types through AssetImpl.create.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Usage</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class UsageImpl extends EObjectImpl implements Usage {
	protected UsageImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Binds instances to the package's Usage class, which owns the features named by the
		// accessors below.
		return DefaultprofilePackage.eINSTANCE.getUsage();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public EList getContextRef() {
		// For a many-valued feature eGet hands back the live list kept for this object. Adding to
		// or removing from it changes the usage. The same holds for the two activity lists below.
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getUsage_ContextRef(), true);
	}

	public EList getArtifactActivity() {
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getUsage_ArtifactActivity(), true);
	}

	public EList getAssetActivity() {
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getUsage_AssetActivity(), true);
	}

	public Artifact getReference() {
		// Read with resolve true, so a proxy held for the reference is resolved before the cast. A
		// reference never set gives null.
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getUsage_Reference(), true);
	}

	public void setReference(Artifact newReference) {
		eSet(DefaultprofilePackage.eINSTANCE.getUsage_Reference(), newReference);
	}

	public ContextRef createContextRef() {
		// Each create method passes this usage and the wanted interface to AssetImpl.create and
		// casts the result to that interface.
		return (ContextRef) AssetImpl.create(this, ContextRef.class);
	}

	public ArtifactActivity createArtifactActivity() {
		return (ArtifactActivity) AssetImpl.create(this, ArtifactActivity.class);
	}

	public AssetActivity createAssetActivity() {
		return (AssetActivity) AssetImpl.create(this, AssetActivity.class);
	}

	public Activity createActivity() {
		return (Activity) AssetImpl.create(this, Activity.class);
	}

} // UsageImpl
