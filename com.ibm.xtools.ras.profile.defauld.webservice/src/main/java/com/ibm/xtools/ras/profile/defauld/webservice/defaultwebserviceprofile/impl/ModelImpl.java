/*
 * Implements the EMF object for a web-service Model artifact. It inherits the artifact features
 * with IDs 0 to 12 from ArtifactImpl and adds two reference lists, model (ID 13) and diagram (ID
 * 14). Each list is built by its getter on first use, after the element class is loaded by name
 * once and cached in a static field shared by every instance. The reflective eGet, eSet, eUnset
 * and eIsSet methods turn a feature into its derived ID and dispatch to the typed getters and
 * setters. IDs they do not know go to EMF's dynamic fallbacks. eInverseRemove detaches inverse
 * references for the inherited list and description features.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ArtifactImpl;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;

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
     * List of referenced Model objects. It stays null until getModel is first called, and eIsSet
     * reads this field directly so that testing never builds an unused list.
     */
    protected EList model = null;
    /**
     * List of referenced Diagram objects, built by getDiagram in the same way as the model list.
     */
    protected EList diagram = null;

    protected ModelImpl() {
        super();
    }

    /**
     * Supplies the metaclass from the package singleton. The case numbers in the switches below
     * are the feature IDs that eDerivedStructuralFeatureID derives from this class.
     */
    protected EClass eStaticClass() {
        return DefaultwebserviceprofilePackage.eINSTANCE.getModel();
    }

    /**
     * Returns the same list on every call after the first. The first call takes the element class
     * from the static cache, or loads it by name, and builds an EObjectResolvingEList, a
     * non-containment list that resolves proxies when elements are read.
     */
    public EList getModel() {
        if (model == null) {
            Class theClass = modelClass;
            if (theClass == null) {
                try {
                    theClass = Class
                		.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model");
                } catch (ClassNotFoundException e) {
                    // A missing interface is rethrown as an Error carrying the lookup's message,
                    // so no checked exception leaves the getter.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                modelClass = theClass;
            }
            // 13 is the feature ID this list reports in its notifications, and it matches case 13
            // in eGet, eSet, eUnset and eIsSet.
            model = new EObjectResolvingEList(theClass, this, 13);
        }
        return model;
    }

    public EList getDiagram() {
        if (diagram == null) {
            Class theClass = diagramClass;
            if (theClass == null) {
                try {
                    theClass = Class
                		.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                diagramClass = theClass;
            }
            // 14 likewise matches case 14 of the reflective methods.
            diagram = new EObjectResolvingEList(theClass, this, 14);
        }
        return diagram;
    }

    /**
     * EMF calls this when the other end of a bidirectional reference or containment lets go of
     * this object, so this side is updated without sending another inverse notification back. The
     * returned chain collects the notifications still to be dispatched.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
                                            int featureID, Class baseClass,
                                            NotificationChain msgs) {
        // A negative ID stands for the container link rather than a feature of this class, and
        // that case is cleared by eBasicSetContainer below.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // IDs 7 to 12 are inherited features. Their lists use basicRemove, which drops the
                // element without starting inverse handling again.
                case 7 :
                    return ((InternalEList) getArtifactContext())
                        .basicRemove(otherEnd, msgs);
                case 8 :
                    return ((InternalEList) getArtifactDependency())
                        .basicRemove(otherEnd, msgs);
                case 9 :
                    return ((InternalEList) getArtifact())
                        .basicRemove(otherEnd, msgs);
                case 10 :
                    return ((InternalEList) getVariabilityPoint())
                        .basicRemove(otherEnd, msgs);
                case 11 :
                    // Description is a single reference, so it is cleared by setting it to null
                    // rather than by removing it from a list.
                    return basicSetDescription(null, msgs);
                case 12 :
                    return ((InternalEList) getArtifactType())
                        .basicRemove(otherEnd, msgs);
                // Every other ID, including the local lists 13 and 14, goes to the dynamic
                // fallback.
                default :
                    return eDynamicInverseRemove(otherEnd, featureID,
                        baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reflective read: IDs 0 to 12 go to inherited getters and 13 and 14 to the local ones.
     * Reading a list feature creates that list if it does not exist yet. resolve reaches only the
     * dynamic fallback.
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
            case 13 :
                return getModel();
            case 14 :
                return getDiagram();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective write. String features cast newValue directly, so a value of any other type
     * throws ClassCastException.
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
                // List features are replaced, not merged: the list is cleared and then filled from
                // newValue, which must be a Collection. For example, setting artifactContext to
                // [a, b] over an existing [c] leaves [a, b].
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
            case 13 :
                getModel().clear();
                getModel().addAll((Collection) newValue);
                return;
            case 14 :
                getDiagram().clear();
                getDiagram().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores defaults: each string goes back to its EDEFAULT constant, each list is emptied, and
     * the description is set to null.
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
            case 13 :
                getModel().clear();
                return;
            case 14 :
                getDiagram().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                // A string counts as set when it differs from its default. With a null default,
                // any non-null value counts as set, even an empty string. With a default of "x",
                // only values other than "x" count as set.
                return NAME_EDEFAULT == null
                    ? name != null
                	: !NAME_EDEFAULT.equals(name);
            case 1 :
                return TYPE_EDEFAULT == null
                    ? type != null
                	: !TYPE_EDEFAULT.equals(type);
            case 2 :
                return REFERENCE_EDEFAULT == null
                    ? reference != null
                	: !REFERENCE_EDEFAULT.equals(reference);
            case 3 :
                return VERSION_EDEFAULT == null
                    ? version != null
                	: !VERSION_EDEFAULT.equals(version);
            case 4 :
                return DIGEST_NAME_EDEFAULT == null
                    ? digestName != null
                	: !DIGEST_NAME_EDEFAULT.equals(digestName);
            case 5 :
                return DIGEST_VALUE_EDEFAULT == null
                    ? digestValue != null
                	: !DIGEST_VALUE_EDEFAULT.equals(digestValue);
            case 6 :
                return ACCESS_RIGHTS_EDEFAULT == null
                    ? accessRights != null
                	: !ACCESS_RIGHTS_EDEFAULT.equals(accessRights);
            case 7 :
                // Lists are tested through their fields so that no list is created here. A list
                // that was never built and an empty list both count as unset.
                return artifactContext != null
                    && !artifactContext.isEmpty();
            case 8 :
                return artifactDependency != null
                    && !artifactDependency.isEmpty();
            case 9 :
                return artifact != null && !artifact.isEmpty();
            case 10 :
                return variabilityPoint != null
                    && !variabilityPoint.isEmpty();
            case 11 :
                return description != null;
            case 12 :
                return artifactType != null && !artifactType.isEmpty();
            case 13 :
                return model != null && !model.isEmpty();
            case 14 :
                return diagram != null && !diagram.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }
    // Element types of the lists, resolved on first use
    static Class modelClass;

    /**
     * Shared by every instance. Once a getter has set it, later getters on any instance reuse it
     * instead of calling Class.forName again.
     */
    static Class diagramClass;
}
