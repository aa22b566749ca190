// Stands in for the host's UML core multiplicity parser.
package com.ibm.xtools.uml.core.internal.providers.parser;

import org.eclipse.uml2.MultiplicityElement;

/**
 * Sets the multiplicity of an element from its text: "n", "*", "n..m" or "n..*".
 */
public final class MultiplicityParser {

	private MultiplicityParser() {
		super();
	}

	private static int bound(String text) {
		return "*".equals(text.trim()) ? -1 : Integer.parseInt(text.trim()); //$NON-NLS-1$
	}

	/**
	 * @param element
	 *            the element
	 * @param multiplicity
	 *            the text of the multiplicity
	 * @throws NumberFormatException
	 *             when a bound is no number nor "*"
	 */
	public static void setMultiplicityString(MultiplicityElement element, String multiplicity) {
		int range = multiplicity.indexOf(".."); //$NON-NLS-1$
		int lower = bound(range < 0 ? multiplicity : multiplicity.substring(0, range));
		int upper = range < 0 ? lower : bound(multiplicity.substring(range + 2));
		element.setLowerBound(lower < 0 ? 0 : lower);
		element.setUpperBound(upper);
	}
}
