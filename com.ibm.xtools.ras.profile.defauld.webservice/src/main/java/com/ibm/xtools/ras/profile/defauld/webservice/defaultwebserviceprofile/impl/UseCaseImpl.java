package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Use Case</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getReference <em>Reference</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getVersion <em>Version</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getDigestName <em>Digest Name</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getDigestValue <em>Digest Value</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getAccessRights <em>Access Rights</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getArtifactContext <em>Artifact Context</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getArtifactDependency <em>Artifact Dependency</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getArtifact <em>Artifact</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getVariabilityPoint <em>Variability Point</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl#getArtifactType <em>Artifact Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class UseCaseImpl
	extends com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl
	implements UseCase
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected UseCaseImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DefaultwebserviceprofilePackage.eINSTANCE.getUseCase();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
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
				setDescription((Description)null);
				return;
			case 12:
				getArtifactType().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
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
		}
		return eDynamicIsSet(eFeature);
	}

} // UseCaseImpl
