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

	private int value;

	/** Shows an operation's signature: its parameters and return type. */
	public static final ParserOptions SHOW_SIGNATURE = new ParserOptions("ShowSignature", 4); //$NON-NLS-1$

	/**
	 * Creates a set of options, none set.
	 */
	public ParserOptions() {
		this("Options", 0); //$NON-NLS-1$
	}

	/**
	 * Sets the option in this set.
	 */
	public void set(ParserOptions option) {
		value |= option.value;
	}

	private ParserOptions(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return the flag of the option
	 */
	public int intValue() {
		return value;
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
