package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;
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

public class DesignImpl  extends EObjectImpl implements Design {
    /**
     * The cached value of the '{@link #getDiagram() <em>Diagram</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDiagram()
     * @generated
     * @ordered
     */
    protected EList diagram = null;

    /**
     * The cached value of the '{@link #getArtifact() <em>Artifact</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getArtifact()
     * @generated
     * @ordered
     */
    protected EList artifact = null;

    /**
     * The cached value of the '{@link #getModel() <em>Model</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getModel()
     * @generated
     * @ordered
     */
    protected EList model = null;

    /**
     * The cached value of the '{@link #getInterfaceSpec() <em>Interface Spec</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInterfaceSpec()
     * @generated
     * @ordered
     */
    protected EList interfaceSpec = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected DesignImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return DefaultwebserviceprofilePackage.eINSTANCE.getDesign();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    static Class diagramClass = null;
    
    public EList getDiagram() {
        if (diagram == null) {
            if (diagramClass == null) 
            {
        	       try {
        	        	diagramClass = Class.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram"); //$NON-NLS-1$
        	       } catch (ClassNotFoundException e) {
        		      throw new NoClassDefFoundError(e.getMessage());
        	      }
            }
            diagram = new EObjectContainmentEList(diagramClass, this, DefaultwebserviceprofilePackage.DESIGN__DIAGRAM);
        }
        return diagram;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    static Class artifactClass = null;
    
    public EList getArtifact() {
        if (artifact == null) {
            if (artifactClass == null) 
            {
        	       try {
        	        	artifactClass = Class.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact"); //$NON-NLS-1$
        	       } catch (ClassNotFoundException e) {
        		      throw new NoClassDefFoundError(e.getMessage());
        	      }
            }
            artifact = new EObjectContainmentEList(artifactClass, this, DefaultwebserviceprofilePackage.DESIGN__ARTIFACT);
        }
        return artifact;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    static Class modelClass = null;
    
    public EList getModel() {
        if (model == null) {
            if (modelClass == null) 
            {
        	       try {
        	        	modelClass = Class.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model"); //$NON-NLS-1$
        	       } catch (ClassNotFoundException e) {
        		      throw new NoClassDefFoundError(e.getMessage());
        	      }
            }
            model = new EObjectContainmentEList(modelClass, this, DefaultwebserviceprofilePackage.DESIGN__MODEL);
        }
        return model;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    static Class interfaceSpecClass = null;
    
    public EList getInterfaceSpec() {
    	
        if (interfaceSpec == null) {
            if (interfaceSpecClass == null) 
            {
        	       try {
        	        	interfaceSpecClass = Class.forName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec"); //$NON-NLS-1$
        	       } catch (ClassNotFoundException e) {
        		      throw new NoClassDefFoundError(e.getMessage());
        	      }
            }
            interfaceSpec = new EObjectContainmentEList(interfaceSpecClass, this, DefaultwebserviceprofilePackage.DESIGN__INTERFACE_SPEC);
        }
        return interfaceSpec;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case DefaultwebserviceprofilePackage.DESIGN__DIAGRAM:
                    return ((InternalEList)getDiagram()).basicRemove(otherEnd, msgs);
                case DefaultwebserviceprofilePackage.DESIGN__ARTIFACT:
                    return ((InternalEList)getArtifact()).basicRemove(otherEnd, msgs);
                case DefaultwebserviceprofilePackage.DESIGN__MODEL:
                    return ((InternalEList)getModel()).basicRemove(otherEnd, msgs);
                case DefaultwebserviceprofilePackage.DESIGN__INTERFACE_SPEC:
                    return ((InternalEList)getInterfaceSpec()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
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
            case DefaultwebserviceprofilePackage.DESIGN__DIAGRAM:
                return getDiagram();
            case DefaultwebserviceprofilePackage.DESIGN__ARTIFACT:
                return getArtifact();
            case DefaultwebserviceprofilePackage.DESIGN__MODEL:
                return getModel();
            case DefaultwebserviceprofilePackage.DESIGN__INTERFACE_SPEC:
                return getInterfaceSpec();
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
            case DefaultwebserviceprofilePackage.DESIGN__DIAGRAM:
                getDiagram().clear();
                getDiagram().addAll((Collection)newValue);
                return;
            case DefaultwebserviceprofilePackage.DESIGN__ARTIFACT:
                getArtifact().clear();
                getArtifact().addAll((Collection)newValue);
                return;
            case DefaultwebserviceprofilePackage.DESIGN__MODEL:
                getModel().clear();
                getModel().addAll((Collection)newValue);
                return;
            case DefaultwebserviceprofilePackage.DESIGN__INTERFACE_SPEC:
                getInterfaceSpec().clear();
                getInterfaceSpec().addAll((Collection)newValue);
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
            case DefaultwebserviceprofilePackage.DESIGN__DIAGRAM:
                getDiagram().clear();
                return;
            case DefaultwebserviceprofilePackage.DESIGN__ARTIFACT:
                getArtifact().clear();
                return;
            case DefaultwebserviceprofilePackage.DESIGN__MODEL:
                getModel().clear();
                return;
            case DefaultwebserviceprofilePackage.DESIGN__INTERFACE_SPEC:
                getInterfaceSpec().clear();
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
            case DefaultwebserviceprofilePackage.DESIGN__DIAGRAM:
                return diagram != null && !diagram.isEmpty();
            case DefaultwebserviceprofilePackage.DESIGN__ARTIFACT:
                return artifact != null && !artifact.isEmpty();
            case DefaultwebserviceprofilePackage.DESIGN__MODEL:
                return model != null && !model.isEmpty();
            case DefaultwebserviceprofilePackage.DESIGN__INTERFACE_SPEC:
                return interfaceSpec != null && !interfaceSpec.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

	public VisitorStatus accept(IArtifactVisitor visitor) 
	{
		if (visitor == null)
		{
			throw new IllegalArgumentException(ResourceManager.getI18NString(
					"_EXC_DefaultWebserviceProfile.IllegalNullParameter", "visitor")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Iterator artifactIter = getArtifact().iterator(); artifactIter.hasNext(); ) 
		{
			Artifact theArtifact = (Artifact)artifactIter.next();
			if (theArtifact.accept(visitor) == VisitorStatus.STOP_VISITING)
			{
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator diagramIter = getDiagram().iterator(); diagramIter.hasNext(); ) 
		{
			Diagram theDiagram = (Diagram)diagramIter.next();
			if (theDiagram.accept(visitor) == VisitorStatus.STOP_VISITING)
			{
				return VisitorStatus.STOP_VISITING;
			}
		}
		for (Iterator modelIter = getModel().iterator(); modelIter.hasNext(); ) 
		{
			Model theModel = (Model)modelIter.next();
			if (theModel.accept(visitor) == VisitorStatus.STOP_VISITING)
			{
				return VisitorStatus.STOP_VISITING;
			}
		}
		return VisitorStatus.VISIT_CHILDREN;
	}

} //DesignImpl
