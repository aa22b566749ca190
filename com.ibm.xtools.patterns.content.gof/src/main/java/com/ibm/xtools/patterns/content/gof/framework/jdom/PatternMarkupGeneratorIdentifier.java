package com.ibm.xtools.patterns.content.gof.framework.jdom;

import com.ibm.xtools.transform.merge.internal.java.IGeneratorIdentifier;

/**
 * Identifies a GoF pattern as the generator of the Java members its rules make.
 */
public class PatternMarkupGeneratorIdentifier implements IGeneratorIdentifier {

	private final String id;

	private final String name;

	/**
	 * @param id
	 *            the pattern's id
	 * @param name
	 *            the pattern's name
	 */
	public PatternMarkupGeneratorIdentifier(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
