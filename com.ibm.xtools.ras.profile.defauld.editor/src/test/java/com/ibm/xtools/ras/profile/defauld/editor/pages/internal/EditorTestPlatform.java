package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.tests.PluginStarter;

/**
 * Runs the profile plug-ins of the test platform, the component profile and this editor plug-in in
 * a plain JVM, on the extension registry of the plug-ins on the class path.
 */
public final class EditorTestPlatform
{
	private EditorTestPlatform()
	{
	}

	/**
	 * Starts the plug-ins once per JVM.
	 */
	public static synchronized void start()
		throws Exception
	{
		TestPlatform.start();
		if (ComponentProfilePlugin.getDefault() == null)
			PluginStarter.start(new ComponentProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.component"); //$NON-NLS-1$
		if (DefaultProfileEditorPlugin.getPlugin() == null)
			PluginStarter.start(new DefaultProfileEditorPlugin.Implementation(), "com.ibm.xtools.ras.profile.defauld.editor"); //$NON-NLS-1$
	}
}
