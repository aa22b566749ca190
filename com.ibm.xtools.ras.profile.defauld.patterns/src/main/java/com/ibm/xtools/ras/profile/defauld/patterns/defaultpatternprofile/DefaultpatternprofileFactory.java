/*
 * Creates instances of the pattern profile's model classes; eINSTANCE is a shared factory built
 * when this interface is first loaded, and each create method returns a new, empty object of the
 * matching implementation class.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.DefaultpatternprofileFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface DefaultpatternprofileFactory extends EFactory {
	DefaultpatternprofileFactory eINSTANCE = new DefaultpatternprofileFactoryImpl();

	Classification createClassification();

	DescriptorGroup createDescriptorGroup();
	
	Property createProperty();

	Parameter createParameter();

	Specification createSpecification();

	DefaultpatternprofilePackage getDefaultpatternprofilePackage();
}
