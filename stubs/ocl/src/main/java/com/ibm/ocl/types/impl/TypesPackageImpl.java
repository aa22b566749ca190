// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.types.impl;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The package of the OCL library's types: OclAny, OclVoid, Boolean, Integer, Real, String, OclType.
 */
public final class TypesPackageImpl {

	/** The namespace of the OCL types. */
	public static final String NS_URI = "ocl:/types"; //-NLS-1$

	private static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();

	/** The OCL library's types. */
	public static final EDataType OCL_ANY = type("OclAny", Object.class), //-NLS-1$
		OCL_VOID = type("OclVoid", Object.class), //-NLS-1$
		BOOLEAN = type("Boolean", Boolean.class), //-NLS-1$
		INTEGER = type("Integer", Integer.class), //-NLS-1$
		REAL = type("Real", Double.class), //-NLS-1$
		STRING = type("String", String.class), //-NLS-1$
		OCL_TYPE = type("OclType", Object.class); //-NLS-1$

	private TypesPackageImpl() {
		super();
	}

	private static EDataType type(String name, Class instanceClass) {
		EDataType type = EcoreFactory.eINSTANCE.createEDataType();
		type.setName(name);
		type.setInstanceClass(instanceClass);
		PACKAGE.getEClassifiers().add(type);
		return type;
	}

	/**
	 * Registers the package of the OCL types, once.
	 * 
	 * @return the package
	 */
	public static synchronized EPackage init() {
		if (PACKAGE.getNsURI() == null) {
			PACKAGE.setName("ocltypes"); //-NLS-1$
			PACKAGE.setNsPrefix("ocltypes"); //-NLS-1$
			PACKAGE.setNsURI(NS_URI);
			EPackage.Registry.INSTANCE.put(NS_URI, PACKAGE);
		}
		return PACKAGE;
	}
}
