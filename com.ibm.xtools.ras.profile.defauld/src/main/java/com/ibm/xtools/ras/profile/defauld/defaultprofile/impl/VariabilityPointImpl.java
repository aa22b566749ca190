/*
 * Holds a variability point's name, context, description and artifact reference. Each getter and
 * setter pair reaches one feature of the package's Variability Point class through eGet and eSet.
 * No field is declared and eStaticFeatureCount returns 0, so all four values take the reflective
 * path on every read and write.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Variability Point</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class VariabilityPointImpl extends EObjectImpl implements VariabilityPoint {
	protected VariabilityPointImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Binds instances to the package's Variability Point class, whose features the accessors
		// below name.
		return DefaultprofilePackage.eINSTANCE.getVariabilityPoint();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Name(), newName);
	}

	public Context getContext() {
		// Read with resolve true, so a context held as a proxy is resolved before the cast. A
		// context never set gives null.
		return (Context) eGet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Context(), true);
	}

	public void setContext(Context newContext) {
		// Going through eSet, a change here notifies the object's adapters like any reflective
		// set.
		eSet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Context(), newContext);
	}

	public Description getDescription() {
		return (Description) eGet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Description(), newDescription);
	}

	public Artifact getReference() {
		// Same resolving read as the context. The result is cast to Artifact, so the feature's
		// values must be artifacts.
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Reference(), true);
	}

	public void setReference(Artifact newReference) {
		eSet(DefaultprofilePackage.eINSTANCE.getVariabilityPoint_Reference(), newReference);
	}

} // VariabilityPointImpl
