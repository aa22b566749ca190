package com.ibm.xtools.patterns.core;

/**
 * The number of arguments that a pattern parameter takes.
 */
public interface IMultiplicity {

	/**
	 * @return the least number of arguments
	 */
	public int getLowerBound();

	/**
	 * @return the greatest number of arguments; meaningless when unlimited
	 */
	public int getUpperBound();

	/**
	 * @return true when the parameter takes any number of arguments
	 */
	public boolean isUnlimited();
}
