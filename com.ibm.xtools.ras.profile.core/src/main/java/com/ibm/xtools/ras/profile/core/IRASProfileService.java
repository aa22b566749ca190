package com.ibm.xtools.ras.profile.core;

import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * The RAS profile service: serves the asset readers, writers, profiles, asset factories and
 * adapter factories contributed through the extension points of this plug-in.
 */
public interface IRASProfileService
{
	/**
	 * Gets an opened asset reader for the asset file, chosen by the file extension of the path.
	 * 
	 * @param theResourcePath
	 *            The fully qualified path to the asset file
	 * @return The asset reader or null if no reader can be found
	 * @throws IOException
	 *             if the asset file cannot be found or read
	 */
	public IRASAssetReader getAssetReader(String theResourcePath) throws IOException, IllegalArgumentException;

	/**
	 * Gets an opened asset reader for the asset file, chosen by the file extension of the path.
	 * 
	 * @param theResourcePath
	 *            The fully qualified path to the asset file
	 * @param theManifestReference
	 *            A reference to the manifest in the asset, passed to the reader when it is opened
	 * @return The asset reader or null if no reader can be found
	 * @throws IOException
	 *             if the asset file cannot be found or read
	 */
	public IRASAssetReader getAssetReader(String theResourcePath, String theManifestReference) throws IOException, IllegalArgumentException;

	/**
	 * Gets a new asset writer for the storage format id.
	 * 
	 * @param theStorageFormat
	 *            The id of the writer contribution
	 * @return The asset writer or null if no writer exists
	 */
	public IRASAssetWriter getAssetWriter(String theStorageFormat) throws IllegalArgumentException;

	/**
	 * @return The contributed asset reader formats
	 */
	public IProfileFormat[] getReaderFormats();

	/**
	 * @return The contributed asset writer formats
	 */
	public IProfileFormat[] getWriterFormats();

	/**
	 * Returns the asset factory of the profile, if the profile exists.
	 * 
	 * @param theProfileId
	 *            The profile id
	 * @return The asset factory or null
	 */
	public IAssetFactory getAssetFactory(String theProfileId);

	/**
	 * Returns the adapter factory contributed for the profile, if one exists.
	 * 
	 * @param theProfileId
	 *            The profile id
	 * @return The adapter factory or null
	 */
	public ComposeableAdapterFactory getAdapterFactory(String theProfileId) throws IllegalArgumentException;

	/**
	 * Gets the initialized profile extension having the supplied id.
	 * 
	 * @param theProfileId
	 *            The profile id
	 * @return The profile extension or null if it does not exist or fails to initialize
	 */
	public IProfileExtension getProfile(String theProfileId) throws IllegalArgumentException;

	/**
	 * @return All installed profiles that initialize, or an empty array
	 */
	public IProfileExtension[] getProfiles();

	/**
	 * Initializes the asset with the asset initializers of its profile and of the profiles it
	 * derives from.
	 * 
	 * @param theAsset
	 *            The asset to initialize
	 * @return The status of the initialization
	 */
	public IStatus initializeAsset(EObject theAsset) throws IllegalArgumentException;

	/**
	 * @return The initialization status of this service
	 */
	public IStatus getInitializationStatus();
}
