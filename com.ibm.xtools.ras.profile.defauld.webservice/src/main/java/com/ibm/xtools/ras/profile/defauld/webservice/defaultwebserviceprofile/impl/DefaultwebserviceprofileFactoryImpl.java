package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofileFactory;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class DefaultwebserviceprofileFactoryImpl  extends EFactoryImpl implements DefaultwebserviceprofileFactory {

    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public DefaultwebserviceprofileFactoryImpl() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case DefaultwebserviceprofilePackage.REQUIREMENTS: return createRequirements();
            case DefaultwebserviceprofilePackage.DESIGN: return createDesign();
            case DefaultwebserviceprofilePackage.IMPLEMENTATION: return createImplementation();
            case DefaultwebserviceprofilePackage.TEST: return createTest();
            case DefaultwebserviceprofilePackage.USE_CASE: return createUseCase();
            case DefaultwebserviceprofilePackage.DIAGRAM: return createDiagram();
            case DefaultwebserviceprofilePackage.MODEL: return createModel();
            case DefaultwebserviceprofilePackage.INTERFACE_SPEC: return createInterfaceSpec();
            case DefaultwebserviceprofilePackage.WSDL: return createWsdl();
            case DefaultwebserviceprofilePackage.SOLUTION: return createSolution();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Requirements createRequirements() {
        RequirementsImpl requirements = new RequirementsImpl();
        return requirements;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Design createDesign() {
        DesignImpl design = new DesignImpl();
        return design;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Implementation createImplementation() {
        ImplementationImpl implementation = new ImplementationImpl();
        return implementation;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Test createTest() {
        TestImpl test = new TestImpl();
        return test;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public UseCase createUseCase() {
        UseCaseImpl useCase = new UseCaseImpl();
        return useCase;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Diagram createDiagram() {
        DiagramImpl diagram = new DiagramImpl();
        return diagram;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Model createModel() {
        ModelImpl model = new ModelImpl();
        return model;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public InterfaceSpec createInterfaceSpec() {
        InterfaceSpecImpl interfaceSpec = new InterfaceSpecImpl();
        return interfaceSpec;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Wsdl createWsdl() {
        WsdlImpl wsdl = new WsdlImpl();
        return wsdl;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Solution createSolution() {
        SolutionImpl solution = new SolutionImpl();
        return solution;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DefaultwebserviceprofilePackage getDefaultwebserviceprofilePackage() {
        return (DefaultwebserviceprofilePackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static DefaultwebserviceprofilePackage getPackage() {
        return DefaultwebserviceprofilePackage.eINSTANCE;
    }

} //DefaultwebserviceprofileFactoryImpl
