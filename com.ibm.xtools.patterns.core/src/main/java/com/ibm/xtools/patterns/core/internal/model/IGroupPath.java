package com.ibm.xtools.patterns.core.internal.model;

/**
 * The path of a group of the pattern catalogue, segments separated by '/'.
 */
public interface IGroupPath {

	/**
	 * @return the segments of the path, outermost first
	 */
	public String[] getSegments();

	/**
	 * @return the path of the enclosing group, or null for a top-level group
	 */
	public IGroupPath getParent();

	/**
	 * @return the last segment
	 */
	public String getName();
}
