/*
 * Extends the artifact model object with two reference lists, other models and diagrams, numbered
 * as features 13 and 14 after the inherited features 0 to 12. The reflective eGet, eSet, eUnset
 * and eIsSet each cover all fifteen IDs in one switch, calling inherited accessors for 0 to 12 and
 * the lazy lists for 13 and 14, and defer any other ID to dynamic handling. The two new lists
 * resolve proxies but do not contain their elements, so eInverseRemove handles only the inherited
 * features 7 to 12. IDs must match the order in the package metadata, and a new feature has to be
 * added to every switch.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ModelImpl extends ArtifactImpl implements Model {
	/**
	 * Both lists stay null until their getter runs; eIsSet reads the fields directly, so a query
	 * does not create them.
	 */
	protected EList model = null;
	protected EList diagram = null;
	protected ModelImpl(){
		super();
	}
	protected EClass eStaticClass() {
		// The derived feature IDs in the switches below are resolved against this metaclass.
		return DefaultcomponentprofilePackage.eINSTANCE.getModel();
	}
	// Resolves a class by name, reporting a missing class as a linkage error
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class modelClass;
	public EList getModel() {
		if (model == null) {
			// The element class is looked up by name once and cached statically; feature ID 13
			// tags the list's notifications. Elements are plain references, so adding a model here
			// leaves its container unchanged, and proxies among them are resolved when read.
			model = new EObjectResolvingEList(modelClass != null ? modelClass : (modelClass = loadClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model")), this, 13);
		}
		return model;
	}
	static Class diagramClass;
	public EList getDiagram() {
		if (diagram == null) {
			// Same pattern as the model list, using feature ID 14 and diagram elements.
			diagram = new EObjectResolvingEList(diagramClass != null ? diagramClass : (diagramClass = loadClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram")), this, 14);
		}
		return diagram;
	}
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID means this object's own container link is being cut, so it is cleared;
		// non-negative IDs remove otherEnd from the matching inherited list or null the
		// description without calling back. IDs 13 and 14 reach the default branch because their
		// reference lists keep no inverse.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7:
					return ((InternalEList)getArtifactContext()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList)getArtifactDependency()).basicRemove(otherEnd, msgs);
				case 9:
					return ((InternalEList)getArtifact()).basicRemove(otherEnd, msgs);
				case 10:
					return ((InternalEList)getVariabilityPoint()).basicRemove(otherEnd, msgs);
				case 11:
					return basicSetDescription(null, msgs);
				case 12:
					return ((InternalEList)getArtifactType()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each case delegates to the typed getter, so a list feature is created on its first
		// reflective read and the live list object is returned; resolve is passed on only to
		// dynamic features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getType();
			case 2:
				return getReference();
			case 3:
				return getVersion();
			case 4:
				return getDigestName();
			case 5:
				return getDigestValue();
			case 6:
				return getAccessRights();
			case 7:
				return getArtifactContext();
			case 8:
				return getArtifactDependency();
			case 9:
				return getArtifact();
			case 10:
				return getVariabilityPoint();
			case 11:
				return getDescription();
			case 12:
				return getArtifactType();
			case 13:
				return getModel();
			case 14:
				return getDiagram();
		}
		return eDynamicGet(eFeature, resolve);
	}
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Features 0 to 6 and 11 go through their setters and need a value of the cast type; list
		// features are replaced wholesale by clear then addAll, so the old contents are lost even
		// if the cast to Collection then fails.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setType((String)newValue);
				return;
			case 2:
				setReference((String)newValue);
				return;
			case 3:
				setVersion((String)newValue);
				return;
			case 4:
				setDigestName((String)newValue);
				return;
			case 5:
				setDigestValue((String)newValue);
				return;
			case 6:
				setAccessRights((String)newValue);
				return;
			case 7:
				getArtifactContext().clear();
				getArtifactContext().addAll((Collection)newValue);
				return;
			case 8:
				getArtifactDependency().clear();
				getArtifactDependency().addAll((Collection)newValue);
				return;
			case 9:
				getArtifact().clear();
				getArtifact().addAll((Collection)newValue);
				return;
			case 10:
				getVariabilityPoint().clear();
				getVariabilityPoint().addAll((Collection)newValue);
				return;
			case 11:
				setDescription((Description)newValue);
				return;
			case 12:
				getArtifactType().clear();
				getArtifactType().addAll((Collection)newValue);
				return;
			case 13:
				getModel().clear();
				getModel().addAll((Collection)newValue);
				return;
			case 14:
				getDiagram().clear();
				getDiagram().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	public void eUnset(EStructuralFeature eFeature) {
		// Strings return to their inherited default constants and lists are emptied rather than
		// discarded, so a later read still gets the same list object.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setType(TYPE_EDEFAULT);
				return;
			case 2:
				setReference(REFERENCE_EDEFAULT);
				return;
			case 3:
				setVersion(VERSION_EDEFAULT);
				return;
			case 4:
				setDigestName(DIGEST_NAME_EDEFAULT);
				return;
			case 5:
				setDigestValue(DIGEST_VALUE_EDEFAULT);
				return;
			case 6:
				setAccessRights(ACCESS_RIGHTS_EDEFAULT);
				return;
			case 7:
				getArtifactContext().clear();
				return;
			case 8:
				getArtifactDependency().clear();
				return;
			case 9:
				getArtifact().clear();
				return;
			case 10:
				getVariabilityPoint().clear();
				return;
			case 11:
				// Unsetting the description goes through the setter, so the old one is detached
				// with notifications.
				setDescription((Description)null);
				return;
			case 12:
				getArtifactType().clear();
				return;
			case 13:
				getModel().clear();
				return;
			case 14:
				getDiagram().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A string counts as set when it differs from its default, compared with equals, or, for a
		// null default, when it is non-null; lists count only when created and non-empty.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 2:
				return REFERENCE_EDEFAULT == null ? reference != null : !REFERENCE_EDEFAULT.equals(reference);
			case 3:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case 4:
				return DIGEST_NAME_EDEFAULT == null ? digestName != null : !DIGEST_NAME_EDEFAULT.equals(digestName);
			case 5:
				return DIGEST_VALUE_EDEFAULT == null ? digestValue != null : !DIGEST_VALUE_EDEFAULT.equals(digestValue);
			case 6:
				return ACCESS_RIGHTS_EDEFAULT == null ? accessRights != null : !ACCESS_RIGHTS_EDEFAULT.equals(accessRights);
			case 7:
				return artifactContext != null && !artifactContext.isEmpty();
			case 8:
				return artifactDependency != null && !artifactDependency.isEmpty();
			case 9:
				return artifact != null && !artifact.isEmpty();
			case 10:
				return variabilityPoint != null && !variabilityPoint.isEmpty();
			case 11:
				return description != null;
			case 12:
				return artifactType != null && !artifactType.isEmpty();
			case 13:
				return model != null && !model.isEmpty();
			case 14:
				return diagram != null && !diagram.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
}
