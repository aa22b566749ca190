package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

import java.util.Collections;
import java.util.List;

import org.eclipse.uml2.Element;

/**
 * The stereotypes applied to an element that are shown, under a name.
 */
public class AppliedStereotypesCollection {

	private final Element element;

	private final List stereotypes;

	private final String name;

	public AppliedStereotypesCollection(Element element, List stereotypes, String name) {
		this.element = element;
		this.stereotypes = Collections.unmodifiableList(stereotypes);
		this.name = name;
	}

	/**
	 * @return the element
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * @return the stereotypes shown
	 */
	public List getStereotypes() {
		return stereotypes;
	}

	/**
	 * @return the name of the collection
	 */
	public String getName() {
		return name;
	}
}
