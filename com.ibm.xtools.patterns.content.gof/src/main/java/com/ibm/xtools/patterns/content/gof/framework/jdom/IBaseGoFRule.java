package com.ibm.xtools.patterns.content.gof.framework.jdom;

/**
 * A Java rule of a GoF pattern role: it names the pattern whose generated members it marks.
 */
public interface IBaseGoFRule {

	/**
	 * @return the id of the rule's pattern (the class name of its definition)
	 */
	String getPatternId();

	/**
	 * @return the name of the rule's pattern
	 */
	String getPatternName();
}
