// Stands in for the host's UML core parser of multiplicities.
package com.ibm.xtools.uml.core.internal.providers.parser;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.Property;

/**
 * Prints and parses the multiplicity of an element: <code>n</code>, <code>*</code> or
 * <code>n..m</code> (m a number or <code>*</code>).
 */
public class MultiplicityParser implements IParser {

	private static final MultiplicityParser INSTANCE = new MultiplicityParser();

	/**
	 * @return the parser
	 */
	public static MultiplicityParser getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the multiplicity of the property: <code>1</code>, <code>0..1</code>,
	 *         <code>*</code>, <code>1..*</code>...; with <code>showOne</code> false, the
	 *         empty string for 1
	 */
	public static String getMultiplicityString(Property property, boolean showOne) {
		int lower = property.lowerBound();
		int upper = property.upperBound();
		String upperText = upper < 0 ? "*" : String.valueOf(upper); //$NON-NLS-1$
		if (lower == upper) {
			return lower == 1 && !showOne ? "" : String.valueOf(lower); //$NON-NLS-1$
		}
		if (lower == 0 && upper < 0) {
			return "*"; //$NON-NLS-1$
		}
		return lower + ".." + upperText; //$NON-NLS-1$
	}

	/**
	 * @return the bounds of the text, lower and upper (-1 for <code>*</code>), or null where it
	 *         is no multiplicity
	 */
	static int[] parse(String text) {
		String trimmed = text.trim();
		try {
			if (trimmed.equals("*")) { //$NON-NLS-1$
				return new int[] {0, -1};
			}
			int dots = trimmed.indexOf(".."); //$NON-NLS-1$
			if (dots < 0) {
				int value = Integer.parseInt(trimmed);
				return value < 0 ? null : new int[] {value, value};
			}
			int lower = Integer.parseInt(trimmed.substring(0, dots).trim());
			String upperText = trimmed.substring(dots + 2).trim();
			int upper = upperText.equals("*") ? -1 : Integer.parseInt(upperText); //$NON-NLS-1$
			return lower < 0 || (upper >= 0 && upper < lower) || upper == 0 ? null : new int[] {lower, upper};
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Sets the multiplicity of the element from its text: <code>n</code>, <code>*</code>,
	 * <code>n..m</code> or <code>n..*</code>.
	 * 
	 * @throws NumberFormatException
	 *             when the text is no multiplicity
	 */
	public static void setMultiplicityString(MultiplicityElement element, String multiplicity) {
		int[] bounds = parse(multiplicity);
		if (bounds == null) {
			throw new NumberFormatException(multiplicity);
		}
		element.setLowerBound(bounds[0]);
		element.setUpperBound(bounds[1]);
	}

	/** {@inheritDoc} */
	public String getPrintString(IAdaptable element, int flags) {
		Object object = element.getAdapter(EObject.class);
		return object instanceof Property ? getMultiplicityString((Property) object, true) : ""; //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	public String getEditString(IAdaptable element, int flags) {
		return getPrintString(element, flags);
	}

	/** {@inheritDoc} */
	public boolean isAffectingEvent(Object event, int flags) {
		return true;
	}

	/** {@inheritDoc} */
	public String isValidEditString(IAdaptable element, String editString) {
		return parse(editString) == null ? "Not a multiplicity: " + editString : null; //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
		final MultiplicityElement target = (MultiplicityElement) element.getAdapter(EObject.class);
		final int[] bounds = parse(newString);
		return new AbstractModelCommand("Set Multiplicity", target) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				target.setLowerBound(bounds[0]);
				target.setUpperBound(bounds[1]);
				return newOKCommandResult();
			}
		};
	}
}
