package com.ibm.xtools.patterns.core.internal.model;

import java.util.Iterator;

/**
 * The pattern applications found on a model element.
 */
public interface IPatternApplicationSet {

	/**
	 * @return the number of applications
	 */
	public int size();

	/**
	 * @return true when there is no application
	 */
	public boolean isEmpty();

	/**
	 * @return the applications, as IPatternApplication
	 */
	public Iterator iterator();
}
