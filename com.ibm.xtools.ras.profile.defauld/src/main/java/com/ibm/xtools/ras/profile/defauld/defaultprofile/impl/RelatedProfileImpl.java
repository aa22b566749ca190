/*
 * Keeps a related profile's name, id, major and minor version numbers, parent id, description and
 * artifact reference. Each getter and setter pair reaches one feature of the package's Related
 * Profile class through eGet and eSet. The two version numbers are boxed on the way in and unboxed
 * on the way out, while the string and reference values pass through with only a cast. No field is
 * declared, so each set goes through the reflective path and its notification.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Related Profile</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class RelatedProfileImpl extends EObjectImpl implements RelatedProfile {
	protected RelatedProfileImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Binds instances to the package's Related Profile class, which owns every feature these
		// accessors name.
		return DefaultprofilePackage.eINSTANCE.getRelatedProfile();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Name(), newName);
	}

	public String getId() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Id(), true);
	}

	public void setId(String newId) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Id(), newId);
	}

	public int getVersionMajor() {
		// The setting holds an Integer: the setter boxes with Integer.valueOf and this getter
		// casts and unboxes. So setVersionMajor(2) followed by getVersionMajor() returns 2. The
		// unboxing assumes eGet yields a non-null Integer.
		return ((Integer) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_VersionMajor(), true)).intValue();
	}

	public void setVersionMajor(int newVersionMajor) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_VersionMajor(), Integer.valueOf(newVersionMajor));
	}

	public int getVersionMinor() {
		// Read the same way as the major version. A profile at 1.3 keeps Integer 1 and Integer 3
		// in two separate settings.
		return ((Integer) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_VersionMinor(), true)).intValue();
	}

	public void setVersionMinor(int newVersionMinor) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_VersionMinor(), Integer.valueOf(newVersionMinor));
	}

	public String getParentId() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_ParentId(), true);
	}

	public void setParentId(String newParentId) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_ParentId(), newParentId);
	}

	public Description getDescription() {
		return (Description) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Description(), newDescription);
	}

	public Artifact getReference() {
		// Resolve is true, so a proxy stored for the reference is resolved before the cast. A
		// reference never set gives null.
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Reference(), true);
	}

	public void setReference(Artifact newReference) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedProfile_Reference(), newReference);
	}

} // RelatedProfileImpl
