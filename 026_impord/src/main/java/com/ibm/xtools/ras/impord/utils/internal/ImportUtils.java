package com.ibm.xtools.ras.impord.utils.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Helpers of the import plug-in.
 */
public class ImportUtils
{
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
}
