/*
 * Declares the factory for the component profile's model classes: one create method per class,
 * each returning a new instance, plus access to the package that describes those classes.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl.DefaultcomponentprofileFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DefaultcomponentprofileFactory extends EFactory {
	/**
	 * This is the shared factory instance, created when this interface is initialized.
	 */
	DefaultcomponentprofileFactory eINSTANCE = new DefaultcomponentprofileFactoryImpl();

	Requirements createRequirements();

	Design createDesign();

	Implementation createImplementation();

	Test createTest();

	UseCase createUseCase();

	Diagram createDiagram();

	Model createModel();

	Operation createOperation();

	InterfaceSpec createInterfaceSpec();

	InformationModel createInformationModel();

	Condition createCondition();

	Parameter createParameter();

	Attribute createAttribute();

	AssociationRole createAssociationRole();

	Solution createSolution();

	DefaultcomponentprofilePackage getDefaultcomponentprofilePackage();
}
