package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASPluginRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RAS Plugin Repository Asset</b></em>': an asset
 * whose manifest a plug-in ships, read from the plug-in's files.
 */
public class RASPluginRepositoryAssetImpl extends RASRepositoryAssetImpl implements RASPluginRepositoryAsset {

	/** The attribute of a declaring element that gives the asset's priority */
	public static final String A_PRIORITY = "priority"; //$NON-NLS-1$

	/**
	 * @param theElement the configuration element that declares an asset, or null
	 * @return the priority it gives the asset: Highest, High, Medium, Low, Lowest; or null
	 */
	public static String findPriority(IConfigurationElement theElement) {
		return theElement == null ? null : theElement.getAttribute(A_PRIORITY);
	}

	protected EClass eStaticClass() {
		return RASRepositoryPackage.eINSTANCE.getRASPluginRepositoryAsset();
	}

	public IConfigurationElement getConfigurationElement() {
		return (IConfigurationElement) get("configurationElement"); //$NON-NLS-1$
	}

	public void setConfigurationElement(IConfigurationElement theElement) {
		set("configurationElement", theElement); //$NON-NLS-1$
	}

	public String getAssetURL() {
		return (String) get("assetURL"); //$NON-NLS-1$
	}

	public void setAssetURL(String theAssetURL) {
		set("assetURL", theAssetURL); //$NON-NLS-1$
	}

	public void setManifestReference(String theManifestReference) {
		set("manifestReference", theManifestReference); //$NON-NLS-1$
	}

	public String getPriority() {
		return findPriority(getConfigurationElement());
	}

	/**
	 * Reads the manifest from the plug-in's files, unpacked where the plug-in is a jar.
	 */
	public IRASAssetReader getAssetReader() throws IOException {
		URL theURL = FileLocator.toFileURL(new URL(getAssetURL()));
		return ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(new File(theURL.getPath()).getPath());
	}
}
