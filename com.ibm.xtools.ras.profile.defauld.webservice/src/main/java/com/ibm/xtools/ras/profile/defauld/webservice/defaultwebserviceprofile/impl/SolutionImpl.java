/*
 * Holds a web-service solution that adds four single-valued parts (requirements, design, test and
 * implementation) to the artifact list it inherits, following EMF's generated model pattern. Each
 * setX method detaches the old part and attaches the new one through inverse calls. It then passes
 * the collected notifications to basicSetX, which stores the field and adds its own SET event, and
 * everything is dispatched once. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove map
 * feature IDs 0 to 4 onto the inherited list and these four fields, and pass any other ID to the
 * dynamic handlers. accept walks the inherited content first and then each present part, stopping
 * as soon as the visitor asks to.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class SolutionImpl
        extends com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.SolutionImpl
        implements Solution
{
    /**
     * Feature ID 1; null means unset, which is exactly what eIsSet reports for it.
     */
    protected Requirements requirements = null;

    /**
     * Feature ID 2; null means unset.
     */
    protected Design design = null;

    /**
     * Feature ID 3; null means unset.
     */
    protected Test test = null;

    /**
     * Feature ID 4; null means unset.
     */
    protected Implementation implementation = null;

    protected SolutionImpl()
    {
        super();
    }

    /**
     * Supplies the metaclass whose feature numbering (0 for the inherited artifact list, 1 to 4
     * for the parts) the switch statements below rely on.
     */
    protected EClass eStaticClass()
    {
        return DefaultwebserviceprofilePackage.eINSTANCE.getSolution();
    }

    public Requirements getRequirements()
    {
        return requirements;
    }

    /**
     * Stores the new value without touching either part's container link, because the caller
     * (setRequirements or eInverseRemove) handles that. When notification is on, the SET event for
     * feature 1 becomes the chain if msgs is null, or is appended to it, and the caller dispatches
     * the whole chain.
     */
    public NotificationChain basicSetRequirements( Requirements newRequirements,
            NotificationChain msgs )
    {
        Requirements oldRequirements = requirements;
        requirements = newRequirements;
        if( eNotificationRequired() )
        {
            ENotificationImpl notification = new ENotificationImpl( this, Notification.SET, 1, oldRequirements, newRequirements );
            if( msgs == null )
            {
                msgs = notification;
            }
            else
            {
                msgs.add( notification );
            }
        }
        return msgs;
    }

    public void setRequirements( Requirements newRequirements )
    {
        // Identity comparison, so setting the very same object skips all inverse updates.
        if( newRequirements != requirements )
        {
            NotificationChain msgs = null;
            if( requirements != null )
            {
                // Releases the old part first. By EMF's convention -2 is -1 minus feature ID 1,
                // which tells the part that its containment through feature 1 is being cut.
                msgs = ( (InternalEObject)requirements ).eInverseRemove( this, -2, null, msgs );
            }
            if( newRequirements != null )
            {
                // Attaches the new part with the same encoded ID so it records this solution as
                // its container. EMF first removes it from any container it already had.
                msgs = ( (InternalEObject)newRequirements ).eInverseAdd( this, -2, null, msgs );
            }
            msgs = basicSetRequirements( newRequirements, msgs );
            // msgs stays null when notification is off and the inverse calls produced no events,
            // so there is nothing to dispatch.
            if( msgs != null )
            {
                msgs.dispatch();
            }
        }
        else if( eNotificationRequired() )
        {
            // When the same object is set again, a SET event with equal old and new values is
            // still sent, so listeners see the call.
            eNotify( new ENotificationImpl( this, Notification.SET, 1, newRequirements, newRequirements ) );
        }
    }

    public Design getDesign()
    {
        return design;
    }

    /**
     * Same contract as basicSetRequirements, reporting feature ID 2.
     */
    public NotificationChain basicSetDesign( Design newDesign,
            NotificationChain msgs )
    {
        Design oldDesign = design;
        design = newDesign;
        if( eNotificationRequired() )
        {
            ENotificationImpl notification = new ENotificationImpl( this, Notification.SET, 2, oldDesign, newDesign );
            if( msgs == null )
            {
                msgs = notification;
            }
            else
            {
                msgs.add( notification );
            }
        }
        return msgs;
    }

    public void setDesign( Design newDesign )
    {
        if( newDesign != design )
        {
            NotificationChain msgs = null;
            if( design != null )
            {
                // -3 encodes feature ID 2 in the same way (-1 minus 2).
                msgs = ( (InternalEObject)design ).eInverseRemove( this, -3, null, msgs );
            }
            if( newDesign != null )
            {
                msgs = ( (InternalEObject)newDesign ).eInverseAdd( this, -3, null, msgs );
            }
            msgs = basicSetDesign( newDesign, msgs );
            if( msgs != null )
            {
                msgs.dispatch();
            }
        }
        else if( eNotificationRequired() )
        {
            eNotify( new ENotificationImpl( this, Notification.SET, 2, newDesign, newDesign ) );
        }
    }

    public Test getTest()
    {
        return test;
    }

    /**
     * Same contract as basicSetRequirements, reporting feature ID 3.
     */
    public NotificationChain basicSetTest( Test newTest,
            NotificationChain msgs )
    {
        Test oldTest = test;
        test = newTest;
        if( eNotificationRequired() )
        {
            ENotificationImpl notification = new ENotificationImpl( this, Notification.SET, 3, oldTest, newTest );
            if( msgs == null )
            {
                msgs = notification;
            }
            else
            {
                msgs.add( notification );
            }
        }
        return msgs;
    }

    public void setTest( Test newTest )
    {
        if( newTest != test )
        {
            NotificationChain msgs = null;
            if( test != null )
            {
                // -4 encodes feature ID 3 (-1 minus 3).
                msgs = ( (InternalEObject)test ).eInverseRemove( this, -4, null, msgs );
            }
            if( newTest != null )
            {
                msgs = ( (InternalEObject)newTest ).eInverseAdd( this, -4, null, msgs );
            }
            msgs = basicSetTest( newTest, msgs );
            if( msgs != null )
            {
                msgs.dispatch();
            }
        }
        else if( eNotificationRequired() )
        {
            eNotify( new ENotificationImpl( this, Notification.SET, 3, newTest, newTest ) );
        }
    }

    public Implementation getImplementation()
    {
        return implementation;
    }

    /**
     * Same contract as basicSetRequirements, reporting feature ID 4.
     */
    public NotificationChain basicSetImplementation( Implementation newImplementation,
            NotificationChain msgs )
    {
        Implementation oldImplementation = implementation;
        implementation = newImplementation;
        if( eNotificationRequired() )
        {
            ENotificationImpl notification = new ENotificationImpl( this, Notification.SET, 4, oldImplementation, newImplementation );
            if( msgs == null )
            {
                msgs = notification;
            }
            else
            {
                msgs.add( notification );
            }
        }
        return msgs;
    }

    public void setImplementation( Implementation newImplementation )
    {
        if( newImplementation != implementation )
        {
            NotificationChain msgs = null;
            if( implementation != null )
            {
                // -5 encodes feature ID 4 (-1 minus 4).
                msgs = ( (InternalEObject)implementation ).eInverseRemove( this, -5, null, msgs );
            }
            if( newImplementation != null )
            {
                msgs = ( (InternalEObject)newImplementation ).eInverseAdd( this, -5, null, msgs );
            }
            msgs = basicSetImplementation( newImplementation, msgs );
            if( msgs != null )
            {
                msgs.dispatch();
            }
        }
        else if( eNotificationRequired() )
        {
            eNotify( new ENotificationImpl( this, Notification.SET, 4, newImplementation, newImplementation ) );
        }
    }

    /**
     * Called when another object drops its link to this one. For feature 0, otherEnd is removed
     * from the inherited list without a call back to it. For features 1 to 4, the field is simply
     * cleared through basicSetX, since the other end has already let go.
     */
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
                return ( (InternalEList)getArtifact() ).basicRemove( otherEnd, msgs );
            case 1:
                return basicSetRequirements( null, msgs );
            case 2:
                return basicSetDesign( null, msgs );
            case 3:
                return basicSetTest( null, msgs );
            case 4:
                return basicSetImplementation( null, msgs );
            default:
                // IDs outside 0 to 4 are dynamic features and have no generated field here.
                return eDynamicInverseRemove( otherEnd, featureID, baseClass, msgs );
            }
        }
        // A negative ID means this solution's own container is releasing it, so its container link
        // is cleared.
        return eBasicSetContainer( null, featureID, msgs );
    }

    public Object eGet( EStructuralFeature eFeature,
            boolean resolve )
    {
        // resolve matters only to the dynamic fallback; the generated features are returned as
        // stored.
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            return getArtifact();
        case 1:
            return getRequirements();
        case 2:
            return getDesign();
        case 3:
            return getTest();
        case 4:
            return getImplementation();
        }
        return eDynamicGet( eFeature, resolve );
    }

    public void eSet( EStructuralFeature eFeature,
            Object newValue )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            // Replaces the whole list by clearing it and then adding every element of newValue. A
            // value that is not a Collection fails the cast.
            getArtifact().clear();
            getArtifact().addAll( (Collection)newValue );
            return;
        case 1:
            // Goes through the setter rather than the field so that container links and
            // notifications stay consistent.
            setRequirements( (Requirements)newValue );
            return;
        case 2:
            setDesign( (Design)newValue );
            return;
        case 3:
            setTest( (Test)newValue );
            return;
        case 4:
            setImplementation( (Implementation)newValue );
            return;
        }
        eDynamicSet( eFeature, newValue );
    }

    public void eUnset( EStructuralFeature eFeature )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            getArtifact().clear();
            return;
        case 1:
            // Unsetting means setting null, which detaches the old part through setRequirements.
            setRequirements( (Requirements)null );
            return;
        case 2:
            setDesign( (Design)null );
            return;
        case 3:
            setTest( (Test)null );
            return;
        case 4:
            setImplementation( (Implementation)null );
            return;
        }
        eDynamicUnset( eFeature );
    }

    public boolean eIsSet( EStructuralFeature eFeature )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
        case 0:
            // Reads the inherited field directly so that checking does not create the list. An
            // empty list counts as unset.
            return artifact != null && !artifact.isEmpty();
        case 1:
            return requirements != null;
        case 2:
            return design != null;
        case 3:
            return test != null;
        case 4:
            return implementation != null;
        }
        return eDynamicIsSet( eFeature );
    }

    /**
     * Returns STOP_VISITING as soon as the inherited content or any part asks to stop, and
     * VISIT_CHILDREN otherwise, whatever other status the parts return. Parts are visited as
     * design, implementation, requirements, test, which is not feature-ID order, and null parts
     * are skipped.
     */
    public VisitorStatus accept( IArtifactVisitor visitor )
    {
        VisitorStatus status;
        // Visit the superclass
        if( super.accept( visitor ) == VisitorStatus.STOP_VISITING ) 
        {
            return VisitorStatus.STOP_VISITING;
        }
        // Visit the design part
        if( design != null )
        {
            status = design.accept( visitor );
            if (status == VisitorStatus.STOP_VISITING) return VisitorStatus.STOP_VISITING;
        }
        // Visit the implementation part
        if( implementation != null )
        {
            status = implementation.accept( visitor );
            if (status == VisitorStatus.STOP_VISITING) return VisitorStatus.STOP_VISITING;
        }
        // Visit the requirements part
        if( requirements != null )
        {
            status = requirements.accept( visitor );
            if (status == VisitorStatus.STOP_VISITING) return VisitorStatus.STOP_VISITING;
        }
        // Visit the test part
        if( test != null )
        {
            status = test.accept( visitor );
            if (status == VisitorStatus.STOP_VISITING) return VisitorStatus.STOP_VISITING;
        }
        return VisitorStatus.VISIT_CHILDREN;
    }

} //SolutionImpl
