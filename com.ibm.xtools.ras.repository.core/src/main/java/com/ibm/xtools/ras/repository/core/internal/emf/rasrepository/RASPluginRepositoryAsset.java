package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * An asset whose manifest is shipped in a plug-in and declared by a configuration element.
 */
public interface RASPluginRepositoryAsset extends RASRepositoryAsset {

	/**
	 * @return the configuration element that declares the asset; not saved
	 */
	IConfigurationElement getConfigurationElement();

	/**
	 * @param theElement the configuration element that declares the asset
	 */
	void setConfigurationElement(IConfigurationElement theElement);

	/**
	 * @return the URL of the asset's manifest in its plug-in
	 */
	String getAssetURL();

	/**
	 * @param theAssetURL the URL of the asset's manifest in its plug-in
	 */
	void setAssetURL(String theAssetURL);

	/**
	 * @param theManifestReference the path of the manifest in its plug-in
	 */
	void setManifestReference(String theManifestReference);

	/**
	 * @return the priority that the declaring element gives the asset, or null
	 */
	String getPriority();
}
