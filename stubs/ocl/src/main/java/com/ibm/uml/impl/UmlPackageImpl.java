// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.uml.impl;

import com.ibm.ocl.types.impl.TypesPackageImpl;

import org.eclipse.emf.ecore.EPackage;

/**
 * Initialization of the engine's view of the models: models are read through Ecore, so this only
 * makes sure the OCL library's types are set up.
 */
public final class UmlPackageImpl {

	private UmlPackageImpl() {
		super();
	}

	/**
	 * @return the package of the OCL types
	 */
	public static EPackage init() {
		return TypesPackageImpl.init();
	}
}
