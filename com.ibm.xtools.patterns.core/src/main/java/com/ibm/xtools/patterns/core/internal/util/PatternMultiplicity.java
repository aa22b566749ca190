package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.IMultiplicity;

/**
 * A multiplicity written as "n", "n..m" or "n..*" ("*" alone is "0..*").
 */
public class PatternMultiplicity implements IMultiplicity {

	/** Exactly one argument. */
	public static final PatternMultiplicity ONE = new PatternMultiplicity("1"); //$NON-NLS-1$

	/** At most one argument. */
	public static final PatternMultiplicity ZERO_TO_ONE = new PatternMultiplicity("0..1"); //$NON-NLS-1$

	/** Any number of arguments. */
	public static final PatternMultiplicity ZERO_TO_MANY = new PatternMultiplicity("0..*"); //$NON-NLS-1$

	/** At least one argument. */
	public static final PatternMultiplicity ONE_TO_MANY = new PatternMultiplicity("1..*"); //$NON-NLS-1$

	private static final String UNLIMITED = "*"; //$NON-NLS-1$

	private static final String RANGE = ".."; //$NON-NLS-1$

	private final int lower;

	private final int upper;

	private final boolean unlimited;

	/**
	 * @param multiplicity
	 *            the text of the multiplicity
	 * @throws NumberFormatException
	 *             when a bound is neither a number nor "*"
	 */
	public PatternMultiplicity(String multiplicity) {
		String text = multiplicity.trim();
		int range = text.indexOf(RANGE);
		String lowerText = (range < 0) ? text : text.substring(0, range).trim();
		String upperText = (range < 0) ? text : text.substring(range + RANGE.length()).trim();
		unlimited = UNLIMITED.equals(upperText);
		lower = UNLIMITED.equals(lowerText) ? 0 : Integer.parseInt(lowerText);
		upper = unlimited ? -1 : Integer.parseInt(upperText);
	}

	public int getLowerBound() {
		return lower;
	}

	public int getUpperBound() {
		return upper;
	}

	public boolean isUnlimited() {
		return unlimited;
	}

	/**
	 * @return the text form: "1", "0..1", "0..*"
	 */
	public String toString() {
		String upperText = unlimited ? UNLIMITED : String.valueOf(upper);
		return (!unlimited && lower == upper) ? upperText : lower + RANGE + upperText;
	}

	public boolean equals(Object other) {
		return other instanceof IMultiplicity && lower == ((IMultiplicity) other).getLowerBound()
			&& unlimited == ((IMultiplicity) other).isUnlimited()
			&& (unlimited || upper == ((IMultiplicity) other).getUpperBound());
	}

	public int hashCode() {
		return lower * 31 + upper;
	}
}
