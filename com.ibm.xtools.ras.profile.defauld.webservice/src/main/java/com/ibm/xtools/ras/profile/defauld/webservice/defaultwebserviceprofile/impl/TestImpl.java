/*
 * Models a test part as three containment lists (diagrams, artifacts and models, with feature IDs
 * 0, 1 and 2) that are built lazily on first access, following EMF's generated pattern. Each
 * getter creates its list once, typed to the element class and bound to this object and its
 * feature ID, so added elements become contained by this test. The reflective methods route those
 * IDs to the lists and pass other IDs to the dynamic handlers. accept passes a visitor over every
 * element in the order artifacts, diagrams, models.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;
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

public class TestImpl
        extends EObjectImpl
        implements Test
{
    /**
     * Null until the first getDiagram call; eIsSet treats null like an empty list.
     */
    protected EList diagram = null;

    protected EList artifact = null;

    protected EList model = null;

    /**
     * Caches the element class for the diagram list. It is filled on first use and shared by all
     * instances.
     */
    static Class diagramClass;

    static Class artifactClass;

    static Class modelClass;

    protected TestImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return DefaultwebserviceprofilePackage.eINSTANCE.getTest();
    }

    public EList getDiagram()
    {
        if( diagram == null )
        {
            // The third argument is the feature ID that the list reports in notifications and uses
            // to tell each added element which feature of this object contains it.
            diagram = new EObjectContainmentEList( diagramClass != null ? diagramClass : ( diagramClass = com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram.class ),
                    this,
                    0 );
        }
        return diagram;
    }

    public EList getArtifact()
    {
        if( artifact == null )
        {
            artifact = new EObjectContainmentEList( artifactClass != null ? artifactClass : ( artifactClass = com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact.class ),
                    this,
                    1 );
        }
        return artifact;
    }

    public EList getModel()
    {
        if( model == null )
        {
            model = new EObjectContainmentEList( modelClass != null ? modelClass : ( modelClass = com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model.class ),
                    this,
                    2 );
        }
        return model;
    }

    public NotificationChain eInverseRemove( InternalEObject otherEnd,
            int featureID,
            Class baseClass,
            NotificationChain msgs )
    {
        if( featureID >= 0 )
        {
            switch( eDerivedStructuralFeatureID( featureID, baseClass ) )
            {
            case 0:
                // basicRemove drops the element without calling back into it, because that element
                // started the removal.
                return ( (InternalEList)getDiagram() ).basicRemove( otherEnd, msgs );
            case 1:
                return ( (InternalEList)getArtifact() ).basicRemove( otherEnd, msgs );
            case 2:
                return ( (InternalEList)getModel() ).basicRemove( otherEnd, msgs );
            default:
                return eDynamicInverseRemove( otherEnd, featureID, baseClass, msgs );
            }
        }
        // A negative ID means this test's own container is releasing it, so its container link is
        // cleared.
        return eBasicSetContainer( null, featureID, msgs );
    }

    public Object eGet( EStructuralFeature eFeature,
            boolean resolve )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            return getDiagram();
        case 1:
            return getArtifact();
        case 2:
            return getModel();
        }
        // IDs outside 0 to 2 are dynamic features.
        return eDynamicGet( eFeature, resolve );
    }

    public void eSet( EStructuralFeature eFeature,
            Object newValue )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            // Clearing first means elements found in both the old list and newValue are removed
            // and then added again.
            getDiagram().clear();
            getDiagram().addAll( (Collection)newValue );
            return;
        case 1:
            getArtifact().clear();
            getArtifact().addAll( (Collection)newValue );
            return;
        case 2:
            getModel().clear();
            getModel().addAll( (Collection)newValue );
            return;
        }
        eDynamicSet( eFeature, newValue );
    }

    public void eUnset( EStructuralFeature eFeature )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            getDiagram().clear();
            return;
        case 1:
            getArtifact().clear();
            return;
        case 2:
            getModel().clear();
            return;
        }
        eDynamicUnset( eFeature );
    }

    public boolean eIsSet( EStructuralFeature eFeature )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            // Reads the field so that checking does not create the list; an empty list counts as
            // unset.
            return diagram != null && !diagram.isEmpty();
        case 1:
            return artifact != null && !artifact.isEmpty();
        case 2:
            return model != null && !model.isEmpty();
        }
        return eDynamicIsSet( eFeature );
    }

    public VisitorStatus accept( IArtifactVisitor visitor )
    {
        // A null visitor is rejected with a localized message before any element is visited.
        if( visitor == null )
        {
            throw new IllegalArgumentException( ResourceManager.getI18NString( "_EXC_DefaultWebserviceProfile.IllegalNullParameter", "visitor") ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Starts as VISIT_CHILDREN so that this is the result when all three lists are empty.
        VisitorStatus status = VisitorStatus.VISIT_CHILDREN;
        // Calling getArtifact creates an empty list here if none existed yet; the same holds for
        // the diagram and model loops.
        for( Iterator iter = getArtifact().iterator(); iter.hasNext(); )
        {
            Artifact theArtifact = (Artifact)iter.next();
            status = theArtifact.accept( visitor );
            // The first STOP_VISITING ends the whole walk, and the remaining lists are not
            // visited.
            if( status == VisitorStatus.STOP_VISITING ) return VisitorStatus.STOP_VISITING;
        }
        for( Iterator iter = getDiagram().iterator(); iter.hasNext(); )
        {
            Diagram theDiagram = (Diagram)iter.next();
            status = theDiagram.accept( visitor );
            if( status == VisitorStatus.STOP_VISITING ) return VisitorStatus.STOP_VISITING;
        }
        for( Iterator iter = getModel().iterator(); iter.hasNext(); )
        {
            Model theModel = (Model)iter.next();
            status = theModel.accept( visitor );
            if( status == VisitorStatus.STOP_VISITING ) return VisitorStatus.STOP_VISITING;
        }
        // Returns the status of the last element visited. For example, it is VISIT_CHILDREN when
        // every list is empty, or otherwise whatever non-stop status the final element gave.
        return status;
    }

} //TestImpl
