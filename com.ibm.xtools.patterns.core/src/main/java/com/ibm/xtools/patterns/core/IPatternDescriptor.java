package com.ibm.xtools.patterns.core;

/**
 * Describes a pattern that can be applied to a model.
 */
public interface IPatternDescriptor {

	/**
	 * @return the identity (identifier and version) of the pattern
	 */
	public IPatternIdentity getIdentity();

	/**
	 * @return the display name of the pattern
	 */
	public String getName();

	/**
	 * @return the description of the pattern, never null
	 */
	public String getDescription();

	/**
	 * @return the metatype of the element that represents an instance of the pattern
	 */
	public IPatternMetatype getType();

	/**
	 * @return the parameters of the pattern, in their order
	 */
	public IParameterDescriptor[] getParameters();

	/**
	 * @return the group paths (such as "Design Patterns/Creational") under which the pattern is
	 *         catalogued
	 */
	public String[] getGroups();

	/**
	 * @return the keywords of the pattern
	 */
	public String[] getKeywords();
}
