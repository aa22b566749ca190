package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl;
import com.ibm.xtools.ras.profile.defauld.webservice.l10n.internal.ResourceManager;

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
 * An implementation of the model object '<em><b>Implementation</b></em>'.
 * 
 */
public class ImplementationImpl extends EObjectImpl implements Implementation {
	/**
	 * The cached value of the '{@link #getArtifact()
	 * <em>Artifact</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getArtifact()
	 */
	protected EList artifact = null;

	/**
	 * The cached value of the '{@link #getWsdl() <em>Wsdl</em>}'
	 * containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getWsdl()
	 */
	protected Wsdl wsdl = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected ImplementationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DefaultwebserviceprofilePackage.eINSTANCE.getImplementation();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList getArtifact() {
		if (artifact == null) {
			artifact = new EObjectContainmentEList(Artifact.class, this,
				0);
		}
		return artifact;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Wsdl getWsdl() {
		return wsdl;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWsdl(Wsdl newWsdl, NotificationChain msgs) {
		Wsdl oldWsdl = wsdl;
		wsdl = newWsdl;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
				Notification.SET,
				1, oldWsdl,
				newWsdl);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setWsdl(Wsdl newWsdl) {
		if (newWsdl != wsdl) {
			NotificationChain msgs = null;
			if (wsdl != null)
				msgs = ((InternalEObject) wsdl).eInverseRemove(this,
					EOPPOSITE_FEATURE_BASE - 1,
					null, msgs);
			if (newWsdl != null)
				msgs = ((InternalEObject) newWsdl).eInverseAdd(this,
					EOPPOSITE_FEATURE_BASE - 1,
					null, msgs);
			msgs = basicSetWsdl(newWsdl, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				1, newWsdl,
				newWsdl));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getArtifact()).basicRemove(
						otherEnd, msgs);
				case 1:
					return basicSetWsdl(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getArtifact();
			case 1:
				return getWsdl();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getArtifact().clear();
				getArtifact().addAll((Collection) newValue);
				return;
			case 1:
				setWsdl((Wsdl) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getArtifact().clear();
				return;
			case 1:
				setWsdl((Wsdl) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return artifact != null && !artifact.isEmpty();
			case 1:
				return wsdl != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Passes the visitor to each contained artifact, stopping as soon as one
	 * of them returns STOP_VISITING.
	 */
	public VisitorStatus accept(IArtifactVisitor visitor) {
		if (visitor == null)
			throw new IllegalArgumentException(
				ResourceManager.getI18NString("_EXC_DefaultWebserviceProfile.IllegalNullParameter",
					"visitor"));

		for(Iterator iter = getArtifact().iterator(); iter.hasNext();) {
			Artifact theArtifact = (Artifact) iter.next();
			if (theArtifact.accept(visitor) == VisitorStatus.STOP_VISITING)
				return VisitorStatus.STOP_VISITING;
		}
		return VisitorStatus.VISIT_CHILDREN;
	}
} //ImplementationImpl
