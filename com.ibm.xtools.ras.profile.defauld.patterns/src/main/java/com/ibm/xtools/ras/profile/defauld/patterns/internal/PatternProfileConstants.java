package com.ibm.xtools.ras.profile.defauld.patterns.internal;

/**
 * Constants describing the default pattern profile
 */
public interface PatternProfileConstants {

	/**
	 * Pattern profile major version
	 */
	public static final String DEFAULT_PROFILE_MAJOR_VERSION = "1"; //$NON-NLS-1$

	/**
	 * Pattern profile minor version
	 */
	public static final String DEFAULT_PROFILE_MINOR_VERSION = "0"; //$NON-NLS-1$


	/**
	 * The default pattern profile name space
	 */
	public static final String DEFAULT_PATTERN_PROFILE_NAME_SPACE = "http:///defaultpatternprofile.ecore"; //$NON-NLS-1$

	/**
	 * The pattern profile id
	 */
	public static final String DEFAULT_PATTERN_PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1" //$NON-NLS-1$
				+ "::31E5BFBF-B16E-4253-8037-98D70D07F35F" //$NON-NLS-1$
				+ "::7626189B-28C3-42e4-AF3C-5A658D5631D5"; //$NON-NLS-1$
}
