/*
 * Implements the EMF object for a Requirements element that owns four containment lists: use
 * cases, artifacts, diagrams and models, with feature IDs 0 to 3. Each list is built by its getter
 * on first use, after the element class is loaded by name once and cached in a static field shared
 * by all instances. The reflective eGet, eSet, eUnset and eIsSet methods dispatch on those IDs,
 * and eInverseRemove detaches a child that leaves one of the lists. accept walks the children in a
 * fixed order for a visitor and stops as soon as any child asks it to.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.webservice.l10n.internal.ResourceManager;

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

public class RequirementsImpl extends EObjectImpl implements Requirements {

    /**
     * Containment list that stays null until its getter runs. eIsSet checks the field directly, so
     * testing a list never creates it.
     */
    protected EList useCase = null;
    protected EList artifact = null;
    protected EList diagram = null;
    protected EList model = null;

    protected RequirementsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return DefaultwebserviceprofilePackage.eINSTANCE.getRequirements();
    }

    /**
     * Builds an EObjectContainmentEList on the first call, so adding an element makes this object
     * its container. The 0 is the feature ID the list reports in notifications and matches case 0
     * of the reflective methods.
     */
    public EList getUseCase() {
        if (useCase == null) {
            Class theClass = useCaseClass;
            if (theClass == null) {
                try {
                    theClass = Class
                		.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase");
                } catch (ClassNotFoundException e) {
                    // A missing interface is rethrown as an Error, so no checked exception escapes
                    // the getter.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                useCaseClass = theClass;
            }
            useCase = new EObjectContainmentEList(
        		theClass, this, 0);
        }
        return useCase;
    }

    public EList getArtifact() {
        if (artifact == null) {
            Class theClass = artifactClass;
            if (theClass == null) {
                try {
                    theClass = Class
                		.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                artifactClass = theClass;
            }
            // Elements are typed only as Artifact, so this list holds artifacts of any kind; its
            // feature ID is 1.
            artifact = new EObjectContainmentEList(
        		theClass, this, 1);
        }
        return artifact;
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
            diagram = new EObjectContainmentEList(
        		theClass, this, 2);
        }
        return diagram;
    }

    public EList getModel() {
        if (model == null) {
            Class theClass = modelClass;
            if (theClass == null) {
                try {
                    theClass = Class
                		.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                modelClass = theClass;
            }
            model = new EObjectContainmentEList(
        		theClass, this, 3);
        }
        return model;
    }

    /**
     * Called when a contained child is taken away from the other side, for example when it gets a
     * new container. The matching list drops it through basicRemove, so no further inverse
     * handling is started.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
                                            int featureID, Class baseClass,
                                            NotificationChain msgs) {
        // A negative ID stands for this object's own container link, which is cleared below
        // instead.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 :
                    return ((InternalEList) getUseCase())
                        .basicRemove(otherEnd, msgs);
                case 1 :
                    return ((InternalEList) getArtifact())
                        .basicRemove(otherEnd, msgs);
                case 2 :
                    return ((InternalEList) getDiagram())
                        .basicRemove(otherEnd, msgs);
                case 3 :
                    return ((InternalEList) getModel())
                        .basicRemove(otherEnd, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID,
                        baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Each list feature returns the live list and creates it if needed. resolve matters only for
     * the dynamic fallback.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return getUseCase();
            case 1 :
                return getArtifact();
            case 2 :
                return getDiagram();
            case 3 :
                return getModel();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                // Replaces the list contents: clear it, then add everything from newValue, which
                // must be a Collection. Because these are containment lists, the children that are
                // cleared out lose this object as their container.
                getUseCase().clear();
                getUseCase().addAll((Collection) newValue);
                return;
            case 1 :
                getArtifact().clear();
                getArtifact().addAll((Collection) newValue);
                return;
            case 2 :
                getDiagram().clear();
                getDiagram().addAll((Collection) newValue);
                return;
            case 3 :
                getModel().clear();
                getModel().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting a list only empties it. The field stays non-null once the list exists, which is
     * why eIsSet also checks for emptiness.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                getUseCase().clear();
                return;
            case 1 :
                getArtifact().clear();
                return;
            case 2 :
                getDiagram().clear();
                return;
            case 3 :
                getModel().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return useCase != null && !useCase.isEmpty();
            case 1 :
                return artifact != null && !artifact.isEmpty();
            case 2 :
                return diagram != null && !diagram.isEmpty();
            case 3 :
                return model != null && !model.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Visits the children, not this object itself. Artifacts come first, then diagrams, models and
     * use cases, and each child's own accept is called. For example, with two artifacts where the
     * first returns STOP_VISITING, the second artifact and every diagram, model and use case are
     * skipped, and STOP_VISITING is returned.
     */
    public VisitorStatus accept(IArtifactVisitor visitor) {
        // A null visitor is rejected with a localized message that names the parameter.
        if (visitor == null)
		throw new IllegalArgumentException(
			ResourceManager.getI18NString("_EXC_DefaultWebserviceProfile.IllegalNullParameter", //$NON-NLS-1$
                                      "visitor")); //$NON-NLS-1$
        for (Iterator iter = getArtifact().iterator(); iter.hasNext();) {
            Artifact element = (Artifact) iter.next();
            if (element.accept(visitor) == VisitorStatus.STOP_VISITING)
                return VisitorStatus.STOP_VISITING;
        }
        for (Iterator iter = getDiagram().iterator(); iter.hasNext();) {
            Diagram element = (Diagram) iter.next();
            if (element.accept(visitor) == VisitorStatus.STOP_VISITING)
                return VisitorStatus.STOP_VISITING;
        }
        for (Iterator iter = getModel().iterator(); iter.hasNext();) {
            Model element = (Model) iter.next();
            if (element.accept(visitor) == VisitorStatus.STOP_VISITING)
                return VisitorStatus.STOP_VISITING;
        }
        for (Iterator iter = getUseCase().iterator(); iter.hasNext();) {
            UseCase element = (UseCase) iter.next();
            if (element.accept(visitor) == VisitorStatus.STOP_VISITING)
                return VisitorStatus.STOP_VISITING;
        }
        // Reached only when no child stopped the walk.
        return VisitorStatus.VISIT_CHILDREN;
    }
    // Element types of the lists, resolved on first use
    static Class useCaseClass;

    static Class artifactClass;

    static Class diagramClass;

    /**
     * Shared by every instance. Once a getter has set it, later getters on any instance reuse it
     * instead of calling Class.forName.
     */
    static Class modelClass;
}
