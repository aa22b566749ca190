package com.ibm.xtools.ras.repository.client.local.internal;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.datastore.core.internal.DataStoreCorePlugin;
import com.ibm.xtools.ras.repository.datastore.filesystem.internal.FileSystemPlugin;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.ras.repository.search.engine.internal.SearchEnginePlugin;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.PreferencesStarter;

/**
 * Runs the repository plug-ins in a plain JVM: the profile plug-ins and the extension registry
 * of the plug-ins on the class path (028's test platform), the host's preference service, which
 * keeps the plug-ins' preferences in memory here, and the repository client, local client, data
 * store and search plug-ins.
 */
public final class RepositoryTestPlatform
{
	private RepositoryTestPlatform()
	{
	}

	/**
	 * A default-profile manifest of an asset with one artifact.
	 */
	public static String manifest(String id, String version)
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Asset " + id + "\" id=\"" + id //$NON-NLS-1$ //$NON-NLS-2$
			+ "\" version=\"" + version + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
			+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
			+ "  <solution><artifact name=\"readme.txt\" reference=\"readme.txt\"/></solution>\n" //$NON-NLS-1$
			+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$
	}

	/**
	 * Starts the platform once per JVM.
	 */
	public static synchronized void start()
		throws Exception
	{
		if (RepositoryClientPlugin.getDefault() != null)
			return;
		TestPlatform.start();
		PreferencesStarter.start();
		PluginStarter.start(new DataStoreCorePlugin(), DataStoreCorePlugin.getPluginId());
		PluginStarter.start(new FileSystemPlugin(), "com.ibm.xtools.ras.repository.datastore.filesystem"); //$NON-NLS-1$
		PluginStarter.start(new SearchCorePlugin(), "com.ibm.xtools.ras.repository.search.core"); //$NON-NLS-1$
		PluginStarter.start(new SearchEnginePlugin(), "com.ibm.xtools.ras.repository.search.engine"); //$NON-NLS-1$
		PluginStarter.start(new RepositoryClientPlugin(), "com.ibm.xtools.ras.repository.client"); //$NON-NLS-1$
		PluginStarter.start(new LocalRepositoryPlugin(), "com.ibm.xtools.ras.repository.client.local"); //$NON-NLS-1$
	}
}
