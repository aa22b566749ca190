/*
 * Reports the pattern profile version numbers by parsing the string constants in
 * PatternProfileConstants.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.internal;

import com.ibm.xtools.ras.profile.core.IProfileVersionProvider;

/**
 * Default implementation that obtains the pattern profile version number
 */
public class PatternProfileVersionProviderImpl implements IProfileVersionProvider {

	@Override
	public int getVersionMajor() {
		// Parses "1" to 1; a non-numeric constant would make each call throw
		// NumberFormatException.
		return Integer.parseInt(PatternProfileConstants.DEFAULT_PROFILE_MAJOR_VERSION);
	}

	@Override
	public int getVersionMinor() {
		// Parses "0" to 0.
		return Integer.parseInt(PatternProfileConstants.DEFAULT_PROFILE_MINOR_VERSION);
	}


}
