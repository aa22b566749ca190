package com.ibm.xtools.patterns.core;

/**
 * Identifies a pattern: its unique identifier and its version.
 */
public interface IPatternIdentity {

	/**
	 * @return the unique identifier of the pattern
	 */
	public String getId();

	/**
	 * @return the version of the pattern
	 */
	public String getVersion();
}
