package com.ibm.xtools.patterns.core;

/**
 * A pattern applied to a model: the pattern and the model element that represents the instance.
 */
public interface IPatternApplication {

	/**
	 * @return the pattern applied
	 */
	public IPatternDescriptor getAppliedPattern();

	/**
	 * @return the model element that represents the instance (its bound element)
	 */
	public Object getRepresentation();
}
