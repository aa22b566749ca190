package com.ibm.xtools.ras.documentation.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS asset documentation plug-in.
 */
public class DocumentationPlugin
	extends Plugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.documentation"; //$NON-NLS-1$

	/** the shared instance */
	private static DocumentationPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public DocumentationPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static DocumentationPlugin getDefault()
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
	 * @return the asset documentation service
	 */
	public IDocumentationService getDocumentationService()
	{
		return DocumentationServiceImpl.getInstance();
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
