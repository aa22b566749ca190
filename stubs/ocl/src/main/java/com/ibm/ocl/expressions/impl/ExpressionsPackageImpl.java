// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions.impl;

import com.ibm.ocl.types.impl.TypesPackageImpl;

import org.eclipse.emf.ecore.EPackage;

/**
 * Initialization of the OCL expressions: the expressions are typed by the OCL library's types,
 * which this sets up.
 */
public final class ExpressionsPackageImpl {

	private ExpressionsPackageImpl() {
		super();
	}

	/**
	 * Sets up the types that expressions are typed by.
	 * 
	 * @return the package of the OCL types
	 */
	public static EPackage init() {
		return TypesPackageImpl.init();
	}
}
