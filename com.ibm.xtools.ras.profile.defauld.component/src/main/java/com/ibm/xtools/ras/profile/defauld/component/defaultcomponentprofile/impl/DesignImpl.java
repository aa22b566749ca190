/*
 * A Design node in the component profile model that owns four lists of child objects: diagrams,
 * artifacts, models and interface specs. Each list is created on first access and contains its
 * elements, so adding an element makes this Design its container. EMF's reflective methods switch
 * on the DESIGN__ feature indexes to reach the same lists as the typed getters. The accept method
 * walks three of the lists to drive a visitor through the contained objects.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.component.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class DesignImpl extends EObjectImpl implements Design {
	
	/**
	 * Each list field stays null until its getter runs; eIsSet reads the fields directly, so
	 * asking whether a list is set does not create it.
	 */
	protected EList diagram = null;
	
	protected EList artifact = null;
	
	protected EList model = null;
	
	protected EList interfaceSpec = null;
	
	/**
	 * The constructor is protected, so code outside this package gets instances from the factory's
	 * createDesign.
	 */
	protected DesignImpl() {
		super();
	}
	
	protected EClass eStaticClass() {
		return DefaultcomponentprofilePackage.eINSTANCE.getDesign();
	}
	
	/**
	 * The list is created lazily; the element type and feature index passed in tell it what it
	 * holds and under which feature this Design becomes each element's container.
	 */
	public EList getDiagram() {
		if (diagram == null) {
			diagram = new EObjectContainmentEList(Diagram.class, this,
					DefaultcomponentprofilePackage.DESIGN__DIAGRAM);
		}
		return diagram;
	}

	public EList getArtifact() {
		if (artifact == null) {
			artifact = new EObjectContainmentEList(Artifact.class, this,
					DefaultcomponentprofilePackage.DESIGN__ARTIFACT);
		}
		return artifact;
	}

	public EList getModel() {
		if (model == null) {
			model = new EObjectContainmentEList(Model.class, this,
					DefaultcomponentprofilePackage.DESIGN__MODEL);
		}
		return model;
	}

	public EList getInterfaceSpec() {
		if (interfaceSpec == null) {
			interfaceSpec = new EObjectContainmentEList(InterfaceSpec.class, this,
					DefaultcomponentprofilePackage.DESIGN__INTERFACE_SPEC);
		}
		return interfaceSpec;
	}

	/**
	 * A non-negative featureID names one of the owned lists, and basicRemove takes the object out
	 * of that list; a negative ID refers to this object's own container link, which is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case DefaultcomponentprofilePackage.DESIGN__DIAGRAM:
				return ((InternalEList) getDiagram()).basicRemove(otherEnd,
						msgs);
			case DefaultcomponentprofilePackage.DESIGN__ARTIFACT:
				return ((InternalEList) getArtifact()).basicRemove(otherEnd,
						msgs);
			case DefaultcomponentprofilePackage.DESIGN__MODEL:
				return ((InternalEList) getModel()).basicRemove(otherEnd, msgs);
			case DefaultcomponentprofilePackage.DESIGN__INTERFACE_SPEC:
				return ((InternalEList) getInterfaceSpec()).basicRemove(
						otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag has no effect on the four containment lists; any other feature falls
	 * through to EMF's dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultcomponentprofilePackage.DESIGN__DIAGRAM:
			return getDiagram();
		case DefaultcomponentprofilePackage.DESIGN__ARTIFACT:
			return getArtifact();
		case DefaultcomponentprofilePackage.DESIGN__MODEL:
			return getModel();
		case DefaultcomponentprofilePackage.DESIGN__INTERFACE_SPEC:
			return getInterfaceSpec();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The list is cleared, then every element of newValue is added, so newValue must be a
	 * Collection; elements added are taken from any previous container.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultcomponentprofilePackage.DESIGN__DIAGRAM: {
			getDiagram().clear();
			getDiagram().addAll((Collection)newValue);
			return;
		}
		case DefaultcomponentprofilePackage.DESIGN__ARTIFACT: {
			getArtifact().clear();
			getArtifact().addAll((Collection)newValue);
			return;
		}
		case DefaultcomponentprofilePackage.DESIGN__MODEL: {
			getModel().clear();
			getModel().addAll((Collection)newValue);
			return;
		}
		case DefaultcomponentprofilePackage.DESIGN__INTERFACE_SPEC: {
			getInterfaceSpec().clear();
			getInterfaceSpec().addAll((Collection)newValue);
			return;
		}
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list empties it but keeps the list object.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultcomponentprofilePackage.DESIGN__DIAGRAM:
			getDiagram().clear();
			return;
		case DefaultcomponentprofilePackage.DESIGN__ARTIFACT:
			getArtifact().clear();
			return;
		case DefaultcomponentprofilePackage.DESIGN__MODEL:
			getModel().clear();
			return;
		case DefaultcomponentprofilePackage.DESIGN__INTERFACE_SPEC:
			getInterfaceSpec().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An empty list counts as unset, the same as a list never created; for example, a Design whose
	 * diagrams were all removed reports DESIGN__DIAGRAM as not set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case DefaultcomponentprofilePackage.DESIGN__DIAGRAM:
			return diagram != null && !diagram.isEmpty();
		case DefaultcomponentprofilePackage.DESIGN__ARTIFACT:
			return artifact != null && !artifact.isEmpty();
		case DefaultcomponentprofilePackage.DESIGN__MODEL:
			return model != null && !model.isEmpty();
		case DefaultcomponentprofilePackage.DESIGN__INTERFACE_SPEC:
			return interfaceSpec != null && !interfaceSpec.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Visits artifacts, then diagrams, then models, passing the visitor to each child's accept;
	 * the first STOP_VISITING is returned at once and skips everything after it. For example, if
	 * the second diagram stops, the later diagrams and all models are skipped. If no child stops,
	 * VISIT_CHILDREN is returned; interface specs are not walked here.
	 */
	public VisitorStatus accept(IArtifactVisitor visitor)
			throws IllegalArgumentException {
		// A null visitor is rejected before any child is touched, with a localized message that
		// names the parameter.
		if (visitor == null) {
			throw new IllegalArgumentException(
					ResourceManager.getI18NString(
							"_ERROR_DefaultComponentProfile.IllegalNullParameter", //$NON-NLS-1$
							"visitor")); //$NON-NLS-1$
		}
		for (Iterator i = getArtifact().iterator(); i.hasNext();) {
			Artifact theArtifact = (Artifact) i.next();
			if (theArtifact.accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator i = getDiagram().iterator(); i.hasNext();) {
			Diagram theDiagram = (Diagram) i.next();
			if (theDiagram.accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator i = getModel().iterator(); i.hasNext();) {
			Model theModel = (Model) i.next();
			if (theModel.accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}		
		return VisitorStatus.VISIT_CHILDREN;
	}
}
