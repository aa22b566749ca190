/*
 * Turns a multiplicity's bounds into text, where a negative upper bound shows as "*". It parses
 * typed text back into bounds and checks both before writing either. An invalid text raises an
 * IllegalArgumentException with a localized message, and the write runs inside the base class's
 * command.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.MultiplicityElement;

/**
 * The multiplicity of an element, as text: <code>1</code>, <code>0..1</code>, <code>*</code>,
 * <code>1..*</code>, <code>2..5</code>.
 */
public class MultiplicityPropertyDescriptor
		extends ModelerPropertyDescriptor {

	private static final String UNLIMITED = "*"; //$NON-NLS-1$

	private static final String RANGE = ".."; //$NON-NLS-1$

	public MultiplicityPropertyDescriptor(Element element) {
		super(element, ModelerProperty.MULTIPLICITY);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly())
			return null;
		return new TextCellEditor(parent);
	}

	protected Object getEditableValue() {
		MultiplicityElement element = (MultiplicityElement) getObject();
		int lower = element.lowerBound();
		int upper = element.upperBound();
		String upperText = upper < 0 ? UNLIMITED : String.valueOf(upper);
		// Equal bounds show once: 1..1 gives "1" and 0..0 gives "0".
		if (lower == upper)
			return upperText;
		// 0 to unlimited shows as "*", while 1 to unlimited goes on to give "1..*".
		if (lower == 0 && upper < 0)
			return UNLIMITED;
		return lower + RANGE + upperText;
	}

	/**
	 * @throws IllegalArgumentException where the text is no multiplicity
	 */
	protected void setValue(Object value) {
		if (!(value instanceof String))
			return;
		String text = ((String) value).trim();
		int range = text.indexOf(RANGE);
		int lower;
		int upper;
		try {
			// Without "..", one bound sets both: "3" gives 3..3, and "*" gives 0..*.
			if (range < 0) {
				upper = parseBound(text);
				lower = upper < 0 ? 0 : upper;
			} else {
				// The lower part must be a plain integer, so "*..2" fails to parse and is reported
				// as invalid.
				lower = Integer.parseInt(text.substring(0, range).trim());
				upper = parseBound(text.substring(range + RANGE.length()).trim());
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(MessageFormat.format(
				ResourceManager.getI18NString("MultiplicityPropertyDescriptor.invalid"), new Object[] {text})); //$NON-NLS-1$
		}
		// Rejects a negative lower bound, and a finite upper bound below the lower, as in "5..2";
		// an unlimited upper bound accepts any lower bound from 0 up.
		if (lower < 0 || (upper >= 0 && upper < lower))
			throw new IllegalArgumentException(MessageFormat.format(
				ResourceManager.getI18NString("MultiplicityPropertyDescriptor.invalid"), new Object[] {text})); //$NON-NLS-1$
		MultiplicityElement element = (MultiplicityElement) getObject();
		element.setLowerBound(lower);
		element.setUpperBound(upper);
	}

	private static int parseBound(String text) {
		// Only "*" means unlimited and is returned as -1; any other text must parse as an int, and
		// a negative number such as "-1" is also read as unlimited.
		return UNLIMITED.equals(text) ? -1 : Integer.parseInt(text);
	}
}
