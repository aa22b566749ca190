package com.ibm.xtools.ras.repository.client.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS repository client UI plug-in: the new repository wizards and the
 * repository and asset images.
 */
public class RepositoryClientUIPlugin
	extends AbstractUIPlugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.repository.client.ui"; //$NON-NLS-1$

	/** the shared instance */
	private static RepositoryClientUIPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public RepositoryClientUIPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static RepositoryClientUIPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId()
	{
		return PLUGIN_ID;
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context)
		throws Exception
	{
		try
		{
			super.stop(context);
		}
		finally
		{
			plugin = null;
		}
	}
}
