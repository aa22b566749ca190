/*
 * Defines the two OCL helper kinds, METAMODEL and USERMODEL, as a fixed enumerated type. Each
 * constant takes its ordinal from a static counter, in the order it is declared.
 */
package com.ibm.xtools.emf.msl.ocl.internal.helper;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * OCL helper type constants (metamodel or usermodel)
 * 
 */
public class OclHelperType extends EnumeratedType {
	/**
	 * Must be declared before the constants, so that METAMODEL gets ordinal 0 and USERMODEL gets
	 * ordinal 1 when the class is initialized.
	 */
	private static int nextOrdinal = 0;
	public static final OclHelperType METAMODEL = new OclHelperType("METAMODEL"); //$NON-NLS-1$
	public static final OclHelperType USERMODEL = new OclHelperType("USERMODEL"); //$NON-NLS-1$
	/**
	 * Lists the constants in ordinal order, which is the order getValues reports.
	 */
	private static final OclHelperType[] VALUES = {METAMODEL, USERMODEL};
	
	protected OclHelperType(String name, int ordinal) {
		super(name, ordinal);
	}
	
	private OclHelperType(String name) {
		this(name, nextOrdinal++);
	}

	protected List getValues() {		
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}
}
