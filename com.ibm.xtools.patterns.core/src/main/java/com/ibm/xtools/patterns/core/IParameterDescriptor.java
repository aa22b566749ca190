package com.ibm.xtools.patterns.core;

/**
 * Describes a parameter of a pattern.
 */
public interface IParameterDescriptor {

	/**
	 * @return the unique identifier of the parameter within its pattern
	 */
	public String getId();

	/**
	 * @return the display name of the parameter
	 */
	public String getName();

	/**
	 * @return the description of the parameter, never null
	 */
	public String getDescription();

	/**
	 * @return the metatype of the parameter's arguments
	 */
	public IPatternMetatype getType();

	/**
	 * @return the other metatypes that arguments may be created as; never null
	 */
	public IPatternMetatype[] getAlternateTypes();

	/**
	 * @return the number of arguments the parameter takes
	 */
	public IMultiplicity getMultiplicity();

	/**
	 * @return true when arguments can be bound to this parameter
	 */
	public boolean isBindable();

	/**
	 * @return the pattern that owns this parameter
	 */
	public IPatternDescriptor getPatternDescriptor();
}
