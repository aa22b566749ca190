package com.ibm.xtools.ras.core.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS core plug-in.
 */
public class CorePlugin
	extends Plugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.core"; //$NON-NLS-1$

	/** the shared instance */
	private static CorePlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public CorePlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static CorePlugin getDefault()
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
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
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
