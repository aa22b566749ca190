package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.util;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for
 * each class of the model. <!-- end-user-doc -->
 * 
 * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage
 * @generated
 */
public class DefaultpatternprofileAdapterFactory extends AdapterFactoryImpl
{
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static DefaultpatternprofilePackage modelPackage;
    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public DefaultpatternprofileAdapterFactory()
    {
        if (modelPackage == null)
        {
            modelPackage = DefaultpatternprofilePackage.eINSTANCE;
        }
    }
    /**
     * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation
     * returns <code>true</code> if the object is either the model's package or is an instance object of the model. <!--
     * end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object)
    {
        if (object == modelPackage)
        {
            return true;
        }
        if (object instanceof EObject)
        {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }
    /**
     * The switch the delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected DefaultpatternprofileSwitch modelSwitch = new DefaultpatternprofileSwitch()
    {
        public Object caseClassification(Classification object)
        {
            return createClassificationAdapter();
        }

        public Object caseProperty(Property object)
        {
            return createPropertyAdapter();
        }

        public Object caseParameter(Parameter object)
        {
            return createParameterAdapter();
        }

        public Object caseSpecification(Specification object)
        {
            return createSpecificationAdapter();
        }

        public Object caseDescriptorGroup(DescriptorGroup object)
        {
            return createDescriptorGroupAdapter();
        }

        public Object caseDefaultprofile_Classification(com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification object)
        {
            return createDefaultprofile_ClassificationAdapter();
        }

        public Object caseDescriptor(Descriptor object)
        {
            return createDescriptorAdapter();
        }

        public Object caseDefaultprofile_DescriptorGroup(com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup object)
        {
            return createDefaultprofile_DescriptorGroupAdapter();
        }

        public Object defaultCase(EObject object)
        {
            return createEObjectAdapter();
        }
    };
    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target)
    {
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification <em>Classification</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
     * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification
     * @generated
     */
    public Adapter createClassificationAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup <em>Descriptor Group</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup
     * @generated
     */
    public Adapter createDescriptorGroupAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property <em>Property</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property
     * @generated
     */
    public Adapter createPropertyAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter <em>Parameter</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter
     * @generated
     */
    public Adapter createParameterAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification <em>Specification</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification
     * @generated
     */
    public Adapter createSpecificationAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification <em>Defaultprofile Classification</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification
     * @generated
     */
    public Adapter createDefaultprofile_ClassificationAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup <em>Defaultprofile Descriptor Group</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup
     * @generated
     */
    public Adapter createDefaultprofile_DescriptorGroupAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor <em>Descriptor</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful
     * to ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor
     * @generated
     */
    public Adapter createDescriptorAdapter()
    {
        return null;
    }
    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter()
    {
        return null;
    }
}
