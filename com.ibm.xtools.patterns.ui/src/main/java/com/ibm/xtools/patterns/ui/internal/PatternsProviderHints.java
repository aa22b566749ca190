package com.ibm.xtools.patterns.ui.internal;

/**
 * Holds constants that are used internally for binding diagram
 * element providers to UI semantic hints
 */
public class PatternsProviderHints {

	/**
	 * Each value is a semantic hint string, so no two constants may share a value, or a provider
	 * bound to one hint would also match the other.
	 */
	public static final String PATTERN_INSTANCES = "Patterns Pattern Instances"; //$NON-NLS-1$

	public static final String PATTERN_INSTANCE_NAME = "Patterns Pattern Instance Name"; //$NON-NLS-1$

	public static final String TEMPLATE_ARGUMENT_LIST = "Patterns Template Argument List"; //$NON-NLS-1$

	public static final String TEMPLATE_ARGUMENT = "Patterns Template Argument"; //$NON-NLS-1$

	public static final String TEMPLATE_ARGUMENT_VALUE = "Patterns Template Argument Value"; //$NON-NLS-1$

	public static final String TEMPLATE_ARGUMENT_COMPARTMENT = "Patterns Template ArgumentCompartment"; //$NON-NLS-1$

	public static final String TEMPLATE_ARGUMENT_VALUE_COMPARTMENT = "Patterns Template Argument ValueCompartment"; //$NON-NLS-1$

	public static final String TEMPLATE_ARGUMENT_VALUE_PLACEHOLDER = "Patterns Template Argument Empty Value"; //$NON-NLS-1$

	public static final String PARAMETER_AND_VALUE = "Patterns Parameter And Value List"; //$NON-NLS-1$

	public static final String OVERVIEW = "Patterns Overview"; //$NON-NLS-1$

	public static final String ID_PATTERNINSTANCE = "ID_PatternInstance"; //$NON-NLS-1$

	// request based semantic hints
	public static final String REQ_UNBIND_VALUE = "Patterns Unbind Value"; //$NON-NLS-1$

	/**
	 * Request hints share one string space with the view hints above, so REQ_ values must stay
	 * distinct from those as well.
	 */
	public static final String REQ_BIND_VALUE = "Patterns Bind Value"; //$NON-NLS-1$

	public static final String REQ_UNAPPLY_PATTERN = "Patterns Unapply Pattern"; //$NON-NLS-1$

	public static final String REQ_REAPPLY_PATTERN = "Patterns Reapply Pattern"; //$NON-NLS-1$

	public static final String REQ_NAVIGATE = "Patterns Navigate"; //$NON-NLS-1$

	public static final String REQ_REMOVE_HISTORY = "Patterns Remove History"; //$NON-NLS-1$

	public static final String REQ_PARAMETER_DIALOG = "Patterns Parameter Dialog"; //$NON-NLS-1$

}
