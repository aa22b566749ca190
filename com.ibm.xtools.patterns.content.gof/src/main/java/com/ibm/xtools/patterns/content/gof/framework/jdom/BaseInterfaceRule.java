package com.ibm.xtools.patterns.content.gof.framework.jdom;

import org.eclipse.uml2.Interface;

/**
 * The base of the Java rules of a GoF pattern role played by interfaces: as
 * {@link BaseClassifierRule}, on the Java interfaces the transformation made.
 */
public abstract class BaseInterfaceRule extends BaseClassifierRule {

	/**
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 * @param keyword
	 *            the keyword of the role's interfaces; empty for no keyword test
	 */
	public BaseInterfaceRule(String id, String name, String keyword) {
		super(id, name, keyword);
	}

	/**
	 * A rule that tests no keyword.
	 * 
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 */
	public BaseInterfaceRule(String id, String name) {
		super(id, name);
	}

	/**
	 * An interface rule takes interfaces.
	 */
	protected boolean isOfRuleKind(Object source) {
		return source instanceof Interface;
	}
}
