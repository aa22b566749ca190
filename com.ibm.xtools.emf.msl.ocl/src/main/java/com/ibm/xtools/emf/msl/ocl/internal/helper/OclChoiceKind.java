package com.ibm.xtools.emf.msl.ocl.internal.helper;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of choices that the OCL syntax help offers.
 */
public class OclChoiceKind extends EnumeratedType {

	private static int nextOrdinal = 0;

	/** An operation: of the model or of the OCL library. */
	public static final OclChoiceKind BEHAVIORAL_FEATURE = new OclChoiceKind("BEHAVIORAL_FEATURE"); //$NON-NLS-1$

	/** An attribute or a reference. */
	public static final OclChoiceKind STRUCTURAL_FEATURE = new OclChoiceKind("STRUCTURAL_FEATURE"); //$NON-NLS-1$

	/** A literal of an enumeration. */
	public static final OclChoiceKind ENUMERATION_LITERAL = new OclChoiceKind("ENUMERATION_LITERAL"); //$NON-NLS-1$

	/** A classifier of a package. */
	public static final OclChoiceKind CLASSIFIER = new OclChoiceKind("CLASSIFIER"); //$NON-NLS-1$

	/** A nested package. */
	public static final OclChoiceKind PACKAGE = new OclChoiceKind("PACKAGE"); //$NON-NLS-1$

	private static final OclChoiceKind[] VALUES = {BEHAVIORAL_FEATURE, STRUCTURAL_FEATURE, ENUMERATION_LITERAL, CLASSIFIER,
		PACKAGE};

	private OclChoiceKind(String name) {
		super(name, nextOrdinal++);
	}

	protected List getValues() {
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}
}
