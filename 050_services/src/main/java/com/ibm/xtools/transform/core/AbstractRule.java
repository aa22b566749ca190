package com.ibm.xtools.transform.core;

/**
 * A rule of a transformation: it makes a target from a source.
 */
public abstract class AbstractRule extends AbstractTransformElement {

	/**
	 * @param id the id of the rule
	 * @param name the displayable name of the rule
	 */
	protected AbstractRule(String id, String name) {
		super(id, name);
	}
}
