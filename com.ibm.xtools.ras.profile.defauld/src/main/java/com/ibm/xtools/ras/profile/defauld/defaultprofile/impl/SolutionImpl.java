/*
 * Keeps a solution's artifacts in a containment list and gives EMF's reflective calls and a
 * visitor walk their behavior over that list. The list is made on first use, so getArtifact, eGet,
 * eSet and eUnset share the one instance held in the artifact field. eIsSet reads the field
 * directly. Features that do not map to id 0 fall through to the dynamic settings. accept hands
 * each artifact, in list order, to a visitor until one asks to stop.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Solution</b></em>'. Its feature ids (0 artifact)
 * are those of the package; the subclasses in the other profiles use them as literals.
 */
public class SolutionImpl extends EObjectImpl implements Solution {
	/**
	 * The cached value of the '{@link #getArtifact() <em>Artifact</em>}' containment reference list.
	 */
	protected EList artifact = null;

	protected SolutionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getSolution();
	}

	public EList getArtifact() {
		// Created lazily with this solution as owner and feature id 0. Adding an artifact makes
		// this solution its container, and an artifact taken from another container leaves that
		// one.
		if (artifact == null) {
			artifact = new EObjectContainmentEList(Artifact.class, this, 0);
		}
		return artifact;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id names a feature of this object. A negative one names the link to its
		// own container, which eBasicSetContainer clears instead.
		if (featureID >= 0) {
			// Mapping through baseClass turns an id numbered for another class into this class's
			// numbering, where 0 is the artifact list.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					// basicRemove takes the artifact out without calling back its inverse, adding
					// the notification to msgs for the caller to dispatch.
					return ((InternalEList) getArtifact()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Returns the live list, not a copy, so a caller changing it changes the solution.
				return getArtifact();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Clearing first replaces the whole content. Setting a collection of two artifacts
				// on a solution holding three leaves exactly those two. newValue must be a
				// Collection.
				getArtifact().clear();
				getArtifact().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getArtifact().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reading the field instead of calling getArtifact keeps this check from creating
				// a list. An empty list reports false, just like a missing one.
				return artifact != null && !artifact.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public Artifact createArtifact() {
		return (Artifact) AssetImpl.create(this, Artifact.class);
	}

	public void addArtifact(Artifact theArtifact) {
		getArtifact().add(theArtifact);
	}

	public VisitorStatus accept(IArtifactVisitor visitor) {
		// A null visitor is rejected before any artifact is visited, with a localized message
		// naming the parameter.
		if (visitor == null) {
			throw new IllegalArgumentException(ResourceManager.getI18NString(LocalizedStrings.EXC_ILLEGAL_NULL_PARAMETER, "visitor")); //$NON-NLS-1$
		}
		for (Iterator iter = getArtifact().iterator(); iter.hasNext();) {
			Artifact theArtifact = (Artifact) iter.next();
			// With artifacts A, B and C where B's accept returns STOP_VISITING, C is never visited
			// and the stop is passed up to the caller.
			if (theArtifact.accept(visitor) == VisitorStatus.STOP_VISITING) {
				return VisitorStatus.STOP_VISITING;
			}
		}
		// Reached when no artifact stopped the walk, including when the list is empty, telling the
		// caller it may go on.
		return VisitorStatus.VISIT_CHILDREN;
	}

} // SolutionImpl
