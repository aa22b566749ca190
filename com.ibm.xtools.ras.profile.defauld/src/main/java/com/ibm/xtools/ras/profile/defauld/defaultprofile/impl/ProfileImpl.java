/*
 * Represents a profile made of a name, an id history, a major and a minor version, a description,
 * related profiles and an artifact reference. None of these is held in a field. Each typed
 * accessor fetches its feature from the package singleton and then casts, boxes or unboxes the
 * generic value. Notification and container handling come only from the reflective base.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Profile</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class ProfileImpl extends EObjectImpl implements Profile {
	protected ProfileImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getProfile();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		// Zero means no feature has a field here, so every id of this class is served from the
		// dynamic settings.
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getProfile_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultprofilePackage.eINSTANCE.getProfile_Name(), newName);
	}

	public String getIdHistory() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getProfile_IdHistory(), true);
	}

	public void setIdHistory(String newIdHistory) {
		eSet(DefaultprofilePackage.eINSTANCE.getProfile_IdHistory(), newIdHistory);
	}

	public int getVersionMajor() {
		// The stored Integer is unboxed, so a stored Integer 2 returns the int 2.
		return ((Integer) eGet(DefaultprofilePackage.eINSTANCE.getProfile_VersionMajor(), true)).intValue();
	}

	public void setVersionMajor(int newVersionMajor) {
		// Boxed with Integer.valueOf before storing, since the dynamic setting holds objects.
		eSet(DefaultprofilePackage.eINSTANCE.getProfile_VersionMajor(), Integer.valueOf(newVersionMajor));
	}

	public int getVersionMinor() {
		return ((Integer) eGet(DefaultprofilePackage.eINSTANCE.getProfile_VersionMinor(), true)).intValue();
	}

	public void setVersionMinor(int newVersionMinor) {
		eSet(DefaultprofilePackage.eINSTANCE.getProfile_VersionMinor(), Integer.valueOf(newVersionMinor));
	}

	public Description getDescription() {
		// Passing true lets the reflective lookup resolve a proxy before the cast.
		return (Description) eGet(DefaultprofilePackage.eINSTANCE.getProfile_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getProfile_Description(), newDescription);
	}

	public EList getRelatedProfile() {
		// There is no setter, so callers change related profiles by editing this list in place.
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getProfile_RelatedProfile(), true);
	}

	public Artifact getReference() {
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getProfile_Reference(), true);
	}

	public void setReference(Artifact newReference) {
		eSet(DefaultprofilePackage.eINSTANCE.getProfile_Reference(), newReference);
	}

} // ProfileImpl
