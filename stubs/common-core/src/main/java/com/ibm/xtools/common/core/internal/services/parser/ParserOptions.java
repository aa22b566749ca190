// Stands in for the host's common core parser options.
package com.ibm.xtools.common.core.internal.services.parser;

/**
 * The options of a parser's print string, as bit flags.
 */
public final class ParserOptions {

	/** No option. */
	public static final ParserOptions NONE = new ParserOptions("None", 0); //$NON-NLS-1$

	/** The name of the element's parent follows its own. */
	public static final ParserOptions SHOW_PARENT_NAME = new ParserOptions("ShowParentName", 1); //$NON-NLS-1$

	/** The element's alias is shown instead of its name where it has one. */
	public static final ParserOptions USE_ALIAS_NAME = new ParserOptions("UseAliasName", 2); //$NON-NLS-1$

	/** Another name of {@link #USE_ALIAS_NAME}. */
	public static final ParserOptions SHOW_ALIAS = USE_ALIAS_NAME;

	private final String name;

	private int flags;

	private final int value;

	private ParserOptions(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Creates an empty set of options, filled by {@link #set(ParserOptions)}.
	 */
	public ParserOptions() {
		this("Options", 0); //$NON-NLS-1$
	}

	/**
	 * Adds an option to this set.
	 */
	public void set(ParserOptions option) {
		flags |= option.intValue();
	}

	/**
	 * @return the flag of the option
	 */
	public int intValue() {
		return value | flags;
	}

	/**
	 * @return whether the flags hold the option
	 */
	public static boolean isSet(int flags, ParserOptions option) {
		return (flags & option.value) != 0;
	}

	/** {@inheritDoc} */
	public String toString() {
		return name;
	}
}
