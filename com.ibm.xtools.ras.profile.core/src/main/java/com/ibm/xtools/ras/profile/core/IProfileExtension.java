package com.ibm.xtools.ras.profile.core;

/**
 * A RAS profile contributed through the profile extension point.
 */
public interface IProfileExtension
{
	/**
	 * @return The name of the profile
	 */
	public String getName();

	/**
	 * @return The profile id, its id history joined by "::"
	 */
	public String getID();

	/**
	 * @return The namespace URI of the profile's EMF package
	 */
	public String getURI();

	/**
	 * @return The description of the profile
	 */
	public String getDescription();

	/**
	 * @return The major version of the profile, from its version provider
	 */
	public int getVersionMajor();

	/**
	 * @return The minor version of the profile, from its version provider
	 */
	public int getVersionMinor();

	/**
	 * @return The asset factory of the profile
	 */
	public IAssetFactory getAssetFactory();

	/**
	 * @return The asset initializer of the profile, or null if it has none
	 */
	public IAssetInitializer getAssetInitializerInstance();
}
