package com.ibm.xtools.ras.impord.utils.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.osgi.framework.Constants;
import org.osgi.framework.Version;

/**
 * The id and version of a plug-in to import, read from the OSGi manifest of its folder or jar.
 */
public class ImportPluginModel
{
	/** the path of the manifest in a plug-in */
	private static final String MANIFEST_PATH = "META-INF/MANIFEST.MF"; //$NON-NLS-1$

	/** the symbolic name, or null */
	private String pluginID = null;

	/** the version, as the framework writes it, or null */
	private String pluginVersion = null;

	/**
	 * Reads the plug-in; one that has no readable manifest has neither id nor version.
	 * 
	 * @param thePluginLocation the path of the plug-in's folder or jar
	 */
	public ImportPluginModel(String thePluginLocation)
	{
		try
		{
			Manifest theManifest = readManifest(new File(thePluginLocation));
			if (theManifest != null)
			{
				Attributes theAttributes = theManifest.getMainAttributes();
				String theName = theAttributes.getValue(Constants.BUNDLE_SYMBOLICNAME);
				if (theName != null)
					pluginID = theName.split(";")[0].trim(); //$NON-NLS-1$
				pluginVersion = Version.parseVersion(theAttributes.getValue(Constants.BUNDLE_VERSION)).toString();
			}
		}
		catch (IOException e)
		{
			// no readable manifest: neither id nor version
		}
		catch (IllegalArgumentException e)
		{
			// a malformed version: the plug-in has none
		}
	}

	/**
	 * @return the manifest of the plug-in's folder or jar, or null if it has none
	 */
	private static Manifest readManifest(File thePlugin)
		throws IOException
	{
		if (thePlugin.isDirectory())
		{
			File theFile = new File(thePlugin, MANIFEST_PATH);
			if (!theFile.isFile())
				return null;
			InputStream theStream = new FileInputStream(theFile);
			try
			{
				return new Manifest(theStream);
			}
			finally
			{
				theStream.close();
			}
		}
		JarFile theJar = new JarFile(thePlugin);
		try
		{
			return theJar.getManifest();
		}
		finally
		{
			theJar.close();
		}
	}

	/**
	 * @return the symbolic name of the plug-in, or null
	 */
	public String getPluginID()
	{
		return pluginID;
	}

	/**
	 * @return the version of the plug-in as the framework writes it (1.0 as 1.0.0), or null
	 */
	public String getPluginVersion()
	{
		return pluginVersion;
	}
}
