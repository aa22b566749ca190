/*
 * Shows an element's keywords as one text, sorted and joined with ", ". On a write it parses the
 * text back into keywords, removes the element's keywords that the text lacks, and adds those it
 * lacks. The base class runs that write inside its modeler command.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Element;

/**
 * The keywords of an element, shown and edited as one comma-separated text.
 */
public class KeywordsPropertyDescriptor
		extends ModelerPropertyDescriptor {

	public KeywordsPropertyDescriptor(Element element) {
		super(element, ModelerProperty.KEYWORDS);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly())
			return null;
		return new TextCellEditor(parent);
	}

	protected Object getEditableValue() {
		StringBuffer text = new StringBuffer();
		// The TreeSet sorts the keywords and drops duplicates, so keywords b and a show as "a, b".
		for (Iterator i = new TreeSet(((Element) getObject()).getKeywords()).iterator(); i.hasNext();) {
			if (text.length() > 0)
				text.append(", "); //$NON-NLS-1$
			text.append(i.next());
		}
		return text.toString();
	}

	/**
	 * The element gets the keywords of the text and loses those not in it.
	 */
	protected void setValue(Object value) {
		// Values that are not strings, null included, change nothing.
		if (!(value instanceof String))
			return;
		Element element = (Element) getObject();
		List keywords = new ArrayList();
		// Parts are split on commas and trimmed, and empty parts are skipped, so " a, ,b " gives
		// the keywords a and b.
		String[] parts = ((String) value).split(","); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].trim().length() > 0)
				keywords.add(parts[i].trim());
		}
		// The loop runs over a copy, so removing keywords from the element cannot disturb the
		// iteration.
		for (Iterator i = new ArrayList(element.getKeywords()).iterator(); i.hasNext();) {
			String keyword = (String) i.next();
			if (!keywords.contains(keyword))
				element.removeKeyword(keyword);
		}
		// Adding only when hasKeyword is false means an existing keyword stays as it is.
		for (Iterator i = keywords.iterator(); i.hasNext();) {
			String keyword = (String) i.next();
			if (!element.hasKeyword(keyword))
				element.addKeyword(keyword);
		}
	}
}
