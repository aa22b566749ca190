/*
 * Holds one artifact of an asset's solution, and artifacts nest through their own artifact list to
 * form a tree. The seven string attributes and the description sit in plain fields, and the five
 * lists are containment lists created on first access. Changes send EMF notifications carrying the
 * numeric feature ids. The reflective eGet, eSet, eUnset and eIsSet methods send each id to the
 * typed accessor and pass any other feature to the dynamic-feature code. accept walks the tree
 * depth first for a visitor, and computePathInSolution climbs the containers to build a path of
 * names.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint;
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Artifact</b></em>'. Its feature ids (0 name, 1
 * type, 2 reference, 3 version, 4 digestName, 5 digestValue, 6 accessRights, 7 artifactContext, 8
 * artifactDependency, 9 artifact, 10 variabilityPoint, 11 description, 12 artifactType) are those
 * of the package; the subclasses in the other profiles use them as literals.
 */
public class ArtifactImpl extends EObjectImpl implements Artifact {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReference() <em>Reference</em>}' attribute.
	 */
	protected static final String REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReference() <em>Reference</em>}' attribute.
	 */
	protected String reference = REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 */
	protected String version = VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDigestName() <em>Digest Name</em>}' attribute.
	 */
	protected static final String DIGEST_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDigestName() <em>Digest Name</em>}' attribute.
	 */
	protected String digestName = DIGEST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDigestValue() <em>Digest Value</em>}' attribute.
	 */
	protected static final String DIGEST_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDigestValue() <em>Digest Value</em>}' attribute.
	 */
	protected String digestValue = DIGEST_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessRights() <em>Access Rights</em>}' attribute.
	 */
	protected static final String ACCESS_RIGHTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessRights() <em>Access Rights</em>}' attribute.
	 */
	protected String accessRights = ACCESS_RIGHTS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getArtifactContext() <em>Artifact Context</em>}' containment reference list.
	 */
	protected EList artifactContext = null;

	/**
	 * The cached value of the '{@link #getArtifactDependency() <em>Artifact Dependency</em>}' containment reference list.
	 */
	protected EList artifactDependency = null;

	/**
	 * The cached value of the '{@link #getArtifact() <em>Artifact</em>}' containment reference list.
	 */
	protected EList artifact = null;

	/**
	 * The cached value of the '{@link #getVariabilityPoint() <em>Variability Point</em>}' containment reference list.
	 */
	protected EList variabilityPoint = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	protected Description description = null;

	/**
	 * The cached value of the '{@link #getArtifactType() <em>Artifact Type</em>}' containment reference list.
	 */
	protected EList artifactType = null;

	/**
	 * Protected, so instances are created by subclasses or by code in this package rather than by
	 * arbitrary callers.
	 */
	protected ArtifactImpl() {
		super();
	}

	/**
	 * The Artifact EClass of the package; eDerivedStructuralFeatureID resolves features against it
	 * to the ids 0 to 12 used in the switches below.
	 */
	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getArtifact();
	}

	public String getName() {
		return name;
	}

	/**
	 * Each string setter follows this pattern: keep the old value, store the new one, then, only
	 * if some adapter is listening, send a SET notification carrying the feature id (0 here) with
	 * the old and new values. No check for equality is made, so setting the same value still
	 * notifies.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String newReference) {
		String oldReference = reference;
		reference = newReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReference, reference));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVersion, version));
	}

	public String getDigestName() {
		return digestName;
	}

	public void setDigestName(String newDigestName) {
		String oldDigestName = digestName;
		digestName = newDigestName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDigestName, digestName));
	}

	public String getDigestValue() {
		return digestValue;
	}

	public void setDigestValue(String newDigestValue) {
		String oldDigestValue = digestValue;
		digestValue = newDigestValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDigestValue, digestValue));
	}

	public String getAccessRights() {
		return accessRights;
	}

	public void setAccessRights(String newAccessRights) {
		String oldAccessRights = accessRights;
		accessRights = newAccessRights;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAccessRights, accessRights));
	}

	/**
	 * The list is created lazily so that an artifact that is never asked for contexts holds no
	 * list, and eIsSet can report the feature unset while the field is null. As an
	 * EObjectContainmentEList tagged with id 7, it makes this artifact the container of every
	 * element added. Each of the other list getters works the same way with its own id.
	 */
	public EList getArtifactContext() {
		if (artifactContext == null) {
			artifactContext = new EObjectContainmentEList(ArtifactContext.class, this, 7);
		}
		return artifactContext;
	}

	public EList getArtifactDependency() {
		if (artifactDependency == null) {
			artifactDependency = new EObjectContainmentEList(ArtifactDependency.class, this, 8);
		}
		return artifactDependency;
	}

	/**
	 * Child artifacts live here; accept recurses through this list, and computePathInSolution
	 * climbs back up through the containers it sets.
	 */
	public EList getArtifact() {
		if (artifact == null) {
			artifact = new EObjectContainmentEList(Artifact.class, this, 9);
		}
		return artifact;
	}

	public EList getVariabilityPoint() {
		if (variabilityPoint == null) {
			variabilityPoint = new EObjectContainmentEList(VariabilityPoint.class, this, 10);
		}
		return variabilityPoint;
	}

	public Description getDescription() {
		return description;
	}

	/**
	 * Assigns the field without touching the description's container link, which the caller must
	 * already have handled. If notification is needed, the SET event (id 11) becomes the chain
	 * when msgs is null, since ENotificationImpl is itself a chain, or is added to it otherwise.
	 * Callers then dispatch the returned chain.
	 */
	public NotificationChain basicSetDescription(Description newDescription, NotificationChain msgs) {
		Description oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldDescription, newDescription);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the description really changes, the old one is first detached from this container and
	 * the new one is attached to it. Both use EOPPOSITE_FEATURE_BASE - 11, the EMF encoding for a
	 * containment that has no opposite feature. basicSetDescription then swaps the field, and the
	 * collected notifications are sent together in a single dispatch. Setting the same object
	 * again only sends a SET notification whose old and new values are equal.
	 */
	public void setDescription(Description newDescription) {
		if (newDescription != description) {
			NotificationChain msgs = null;
			if (description != null)
				msgs = ((InternalEObject) description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newDescription != null)
				msgs = ((InternalEObject) newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetDescription(newDescription, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newDescription, newDescription));
	}

	public EList getArtifactType() {
		if (artifactType == null) {
			artifactType = new EObjectContainmentEList(ArtifactType.class, this, 12);
		}
		return artifactType;
	}

	/**
	 * Called by EMF when another object leaves one of this artifact's features. A non-negative id
	 * names one of this artifact's own features: the child is removed from the matching list
	 * without a further inverse call, or the description is cleared. A negative id refers to this
	 * artifact's own link to its container, which eBasicSetContainer clears. Ids this class does
	 * not know go to the dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7 :
					return ((InternalEList) getArtifactContext()).basicRemove(otherEnd, msgs);
				case 8 :
					return ((InternalEList) getArtifactDependency()).basicRemove(otherEnd, msgs);
				case 9 :
					return ((InternalEList) getArtifact()).basicRemove(otherEnd, msgs);
				case 10 :
					return ((InternalEList) getVariabilityPoint()).basicRemove(otherEnd, msgs);
				case 11 :
					return basicSetDescription(null, msgs);
				case 12 :
					return ((InternalEList) getArtifactType()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Maps the feature id to its typed getter, so list features are returned as the live lazily
	 * created lists. The resolve flag only matters for dynamic features, because these getters
	 * involve no proxies.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getName();
			case 1 :
				return getType();
			case 2 :
				return getReference();
			case 3 :
				return getVersion();
			case 4 :
				return getDigestName();
			case 5 :
				return getDigestValue();
			case 6 :
				return getAccessRights();
			case 7 :
				return getArtifactContext();
			case 8 :
				return getArtifactDependency();
			case 9 :
				return getArtifact();
			case 10 :
				return getVariabilityPoint();
			case 11 :
				return getDescription();
			case 12 :
				return getArtifactType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For list features the current contents are cleared and then the given collection is added.
	 * The value therefore replaces the contents rather than being merged into them, and each added
	 * element is moved under this artifact as its container.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName((String) newValue);
				return;
			case 1 :
				setType((String) newValue);
				return;
			case 2 :
				setReference((String) newValue);
				return;
			case 3 :
				setVersion((String) newValue);
				return;
			case 4 :
				setDigestName((String) newValue);
				return;
			case 5 :
				setDigestValue((String) newValue);
				return;
			case 6 :
				setAccessRights((String) newValue);
				return;
			case 7 :
				getArtifactContext().clear();
				getArtifactContext().addAll((Collection) newValue);
				return;
			case 8 :
				getArtifactDependency().clear();
				getArtifactDependency().addAll((Collection) newValue);
				return;
			case 9 :
				getArtifact().clear();
				getArtifact().addAll((Collection) newValue);
				return;
			case 10 :
				getVariabilityPoint().clear();
				getVariabilityPoint().addAll((Collection) newValue);
				return;
			case 11 :
				setDescription((Description) newValue);
				return;
			case 12 :
				getArtifactType().clear();
				getArtifactType().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each attribute to its default through the setter, so listeners are notified. Lists
	 * are emptied, and the description is set to null, which detaches it as setDescription does.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setName(NAME_EDEFAULT);
				return;
			case 1 :
				setType(TYPE_EDEFAULT);
				return;
			case 2 :
				setReference(REFERENCE_EDEFAULT);
				return;
			case 3 :
				setVersion(VERSION_EDEFAULT);
				return;
			case 4 :
				setDigestName(DIGEST_NAME_EDEFAULT);
				return;
			case 5 :
				setDigestValue(DIGEST_VALUE_EDEFAULT);
				return;
			case 6 :
				setAccessRights(ACCESS_RIGHTS_EDEFAULT);
				return;
			case 7 :
				getArtifactContext().clear();
				return;
			case 8 :
				getArtifactDependency().clear();
				return;
			case 9 :
				getArtifact().clear();
				return;
			case 10 :
				getVariabilityPoint().clear();
				return;
			case 11 :
				setDescription((Description) null);
				return;
			case 12 :
				getArtifactType().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, an attribute counts as set only when its field is non-null. A
	 * list counts as set only when it has been created and holds at least one element, so an empty
	 * list that has been read still reports false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1 :
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 2 :
				return REFERENCE_EDEFAULT == null ? reference != null : !REFERENCE_EDEFAULT.equals(reference);
			case 3 :
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case 4 :
				return DIGEST_NAME_EDEFAULT == null ? digestName != null : !DIGEST_NAME_EDEFAULT.equals(digestName);
			case 5 :
				return DIGEST_VALUE_EDEFAULT == null ? digestValue != null : !DIGEST_VALUE_EDEFAULT.equals(digestValue);
			case 6 :
				return ACCESS_RIGHTS_EDEFAULT == null ? accessRights != null : !ACCESS_RIGHTS_EDEFAULT.equals(accessRights);
			case 7 :
				return artifactContext != null && !artifactContext.isEmpty();
			case 8 :
				return artifactDependency != null && !artifactDependency.isEmpty();
			case 9 :
				return artifact != null && !artifact.isEmpty();
			case 10 :
				return variabilityPoint != null && !variabilityPoint.isEmpty();
			case 11 :
				return description != null;
			case 12 :
				return artifactType != null && !artifactType.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, since its attributes have not been loaded. Otherwise
	 * only the seven string attributes are appended, with null printed as "null"; the lists and
	 * the description are left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", type: "); //$NON-NLS-1$
		result.append(type);
		result.append(", reference: "); //$NON-NLS-1$
		result.append(reference);
		result.append(", version: "); //$NON-NLS-1$
		result.append(version);
		result.append(", digestName: "); //$NON-NLS-1$
		result.append(digestName);
		result.append(", digestValue: "); //$NON-NLS-1$
		result.append(digestValue);
		result.append(", accessRights: "); //$NON-NLS-1$
		result.append(accessRights);
		result.append(')');
		return result.toString();
	}

	/**
	 * Walks the tree in pre-order, visiting this artifact before its children. A null visitor is
	 * rejected with a localized IllegalArgumentException.
	 */
	public VisitorStatus accept(IArtifactVisitor visitor) {
		if (visitor == null) {
			throw new IllegalArgumentException(ResourceManager.getI18NString(LocalizedStrings.EXC_ILLEGAL_NULL_PARAMETER, "visitor")); //$NON-NLS-1$
		}
		VisitorStatus visitorStatus = visitor.visit(this);
		// Children are visited only on VISIT_CHILDREN, and in list order. Any other status from
		// visiting this artifact skips the subtree and is returned as it is.
		if (visitorStatus == VisitorStatus.VISIT_CHILDREN) {
			for (Iterator iter = getArtifact().iterator(); iter.hasNext();) {
				Artifact theArtifact = (Artifact) iter.next();
				// A stop anywhere below ends the whole walk at once: each level returns
				// STOP_VISITING without visiting the remaining siblings.
				if (theArtifact.accept(visitor) == VisitorStatus.STOP_VISITING) {
					return VisitorStatus.STOP_VISITING;
				}
			}
		}
		return visitorStatus;
	}

	/**
	 * Builds the path from the bottom up. It starts with this artifact's name, then prepends the
	 * separator and the parent's name for each containing Artifact, and stops at the first
	 * container that is not an Artifact, such as the solution. For example, with separator "/",
	 * artifact c inside b inside a gives "c", then "b/c", then "a/b/c". A null name contributes an
	 * empty string, so the separators stay in place, as in "a//c" when b is unnamed. A top-level
	 * artifact yields just its own name.
	 */
	public String computePathInSolution(String separator) {
		StringBuffer thePath = new StringBuffer(getName() == null ? "" : getName()); //$NON-NLS-1$
		for (EObject theParent = eContainer(); theParent instanceof Artifact; theParent = theParent.eContainer()) {
			String theName = ((Artifact) theParent).getName();
			thePath.insert(0, separator).insert(0, theName == null ? "" : theName); //$NON-NLS-1$
		}
		return thePath.toString();
	}

} // ArtifactImpl
