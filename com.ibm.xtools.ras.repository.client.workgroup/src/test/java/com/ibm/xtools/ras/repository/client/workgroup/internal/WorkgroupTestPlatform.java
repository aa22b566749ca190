package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.PreferencesStarter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs the repository client plug-ins in a plain JVM: the profile plug-ins and the extension
 * registry of the plug-ins on the class path (028's test platform), the host's preference
 * service in memory, the repository client and the workgroup client plug-ins. Makes asset
 * archives for the tests to publish.
 */
final class WorkgroupTestPlatform
{
	private WorkgroupTestPlatform()
	{
	}

	/**
	 * @return a .ras archive of a default-profile asset: its manifest rasset.xml, relating the
	 *         assets of the ids given, and an artifact readme.txt of the text given
	 */
	static byte[] archive(String id, String version, String readme, String... related)
		throws Exception
	{
		StringBuilder manifest = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Asset " + id + "\" id=\"" + id //$NON-NLS-1$ //$NON-NLS-2$
			+ "\" version=\"" + version + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
			+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
			+ "  <solution><artifact name=\"readme.txt\" reference=\"readme.txt\"/></solution>\n"); //$NON-NLS-1$
		for (String other : related)
			manifest.append("  <relatedAsset name=\"" + other + "\" assetId=\"" + other + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		manifest.append("</defaultprofile:Asset>\n"); //$NON-NLS-1$
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes))
		{
			zip.putNextEntry(new ZipEntry("rasset.xml")); //$NON-NLS-1$
			zip.write(manifest.toString().getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("readme.txt")); //$NON-NLS-1$
			zip.write(readme.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	/**
	 * Starts the platform once per JVM.
	 */
	static synchronized void start()
		throws Exception
	{
		if (WorkgroupRepositoryPlugin.getDefault() != null)
			return;
		TestPlatform.start();
		PreferencesStarter.start();
		PluginStarter.start(new RepositoryClientPlugin(), "com.ibm.xtools.ras.repository.client"); //$NON-NLS-1$
		PluginStarter.start(new WorkgroupRepositoryPlugin(), WorkgroupRepositoryClient.WORKGROUP_REPOSITORY_TYPE);
	}
}
