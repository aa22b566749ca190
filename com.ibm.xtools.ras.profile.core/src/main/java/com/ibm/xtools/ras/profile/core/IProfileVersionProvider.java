package com.ibm.xtools.ras.profile.core;

/**
 * Gives the version of a profile; contributed by the profile-version-provider attribute of a
 * profile.
 */
public interface IProfileVersionProvider
{
	/**
	 * @return The major version of the profile
	 */
	public int getVersionMajor();

	/**
	 * @return The minor version of the profile
	 */
	public int getVersionMinor();
}
