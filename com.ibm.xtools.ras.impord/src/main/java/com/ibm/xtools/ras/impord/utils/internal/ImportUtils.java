package com.ibm.xtools.ras.impord.utils.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Helpers of the import plug-in.
 */
public class ImportUtils
{
	/** the folder of an asset, and of an install site, that holds the plug-ins */
	public static final String PLUGINS = "plugins"; //$NON-NLS-1$

	/** the folder of an asset, and of an install site, that holds the features */
	public static final String FEATURES = "features"; //$NON-NLS-1$

	/** the file that makes a folder of an asset a project */
	public static final String PROJECT_FILE = ".project"; //$NON-NLS-1$

	/** Only static members. */
	private ImportUtils()
	{
	}

	/**
	 * @param theInstallSite the install site of the deployables (plug-ins and features), a folder
	 * @return the path of the folder that the deployables are installed into: the install site,
	 *         which holds them in its plugins and features folders
	 */
	public static IPath getDeployablesInstallPath(String theInstallSite)
	{
		return Path.fromOSString(theInstallSite);
	}

	/**
	 * @param theAsset an asset loaded by an asset reader
	 * @return the folder of the asset's manifest, against which its artifact references resolve
	 */
	public static File getAssetFolder(Asset theAsset)
	{
		return new File(theAsset.getAssetReader().getAssetPath()).getAbsoluteFile().getParentFile();
	}

	/**
	 * @param theAsset an asset loaded by an asset reader
	 * @return the paths, relative to the asset folder, of the files and folders that its artifacts
	 *         name, with everything that a folder artifact holds; each once, in the order of the
	 *         solution
	 */
	public static IPath[] getArtifactPaths(Asset theAsset)
	{
		final File theFolder = getAssetFolder(theAsset);
		final Set thePaths = new LinkedHashSet();
		if (theAsset.getSolution() != null)
		{
			theAsset.getSolution().accept(theArtifact -> {
				String theReference = theArtifact.getReference();
				if (theReference != null && theReference.trim().length() > 0)
					addPaths(theFolder, new Path(theReference.trim()).makeRelative(), thePaths);
				return VisitorStatus.VISIT_CHILDREN;
			});
		}
		return (IPath[]) thePaths.toArray(new IPath[thePaths.size()]);
	}

	/** Adds the path and, for a folder, the paths of what it holds. */
	private static void addPaths(File theFolder, IPath thePath, Set thePaths)
	{
		thePaths.add(thePath);
		String[] theNames = new File(theFolder, thePath.toOSString()).list();
		for (int i = 0; theNames != null && i < theNames.length; i++)
			addPaths(theFolder, thePath.append(theNames[i]), thePaths);
	}

	/**
	 * @param thePath the path of an artifact, relative to the asset folder
	 * @return true if the artifact is, or lies in, a plug-in or feature of the asset
	 */
	public static boolean isDeployable(IPath thePath)
	{
		return PLUGINS.equals(thePath.segment(0)) || FEATURES.equals(thePath.segment(0));
	}
}
