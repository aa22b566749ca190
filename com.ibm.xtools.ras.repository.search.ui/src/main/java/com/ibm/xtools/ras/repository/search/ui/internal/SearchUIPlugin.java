package com.ibm.xtools.ras.repository.search.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS repository search UI plug-in: the search page, the query builder
 * dialog and the saved queries.
 */
public class SearchUIPlugin
	extends AbstractUIPlugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.repository.search.ui"; //$NON-NLS-1$

	/** the shared instance */
	private static SearchUIPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public SearchUIPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static SearchUIPlugin getDefault()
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
