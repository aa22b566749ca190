package com.ibm.xtools.modeler.internal.utils;

/**
 * Where the expansion of related elements stops: nowhere, at implementations, at specifications,
 * or at both.
 */
public final class StoppingConditionType {

	public static final StoppingConditionType NONE = new StoppingConditionType("None", 0); //$NON-NLS-1$

	public static final StoppingConditionType IMPLEMENTATION = new StoppingConditionType("Implementation", 1); //$NON-NLS-1$

	public static final StoppingConditionType SPECIFICATIONS = new StoppingConditionType("Specifications", 2); //$NON-NLS-1$

	public static final StoppingConditionType IMPLEMENTATION_AND_SPECIFICATIONS = new StoppingConditionType(
		"ImplementationAndSpecifications", 3); //$NON-NLS-1$

	private static final StoppingConditionType[] VALUES = {NONE, IMPLEMENTATION, SPECIFICATIONS,
		IMPLEMENTATION_AND_SPECIFICATIONS};

	private final String name;

	private final int ordinal;

	private StoppingConditionType(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * @return the ordinal
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * @return the condition of the ordinal
	 */
	public static StoppingConditionType get(int ordinal) {
		return VALUES[ordinal];
	}

	public String toString() {
		return name;
	}
}
