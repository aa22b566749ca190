package com.ibm.xtools.ras.impord;

import com.ibm.xtools.ras.impord.data.IImportDataModelFactory;
import com.ibm.xtools.ras.impord.data.internal.ImportDataModelFactoryImpl;
import com.ibm.xtools.ras.impord.internal.ImportServiceImpl;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS import plug-in.
 */
public class ImportPlugin
	extends Plugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.impord"; //$NON-NLS-1$

	/** the factory of the import data models */
	private static final IImportDataModelFactory IMPORT_DATA_MODEL_FACTORY = new ImportDataModelFactoryImpl();

	/** the import service */
	private static final IImportService IMPORT_SERVICE = new ImportServiceImpl();

	/** the shared instance */
	private static ImportPlugin plugin;

	/** the context of the plug-in's bundle, while it is started */
	private BundleContext bundleContext;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public ImportPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static ImportPlugin getDefault()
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
	 * @return the factory that makes the data models of asset imports
	 */
	public static IImportDataModelFactory getImportDataModelFactory()
	{
		return IMPORT_DATA_MODEL_FACTORY;
	}

	/**
	 * @return the service that imports an asset as its data model describes it
	 */
	public static IImportService getImportService()
	{
		return IMPORT_SERVICE;
	}

	/**
	 * @return the context of the plug-in's bundle, through which bundles are installed
	 */
	public BundleContext getBundleContext()
	{
		return bundleContext;
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context)
		throws Exception
	{
		super.start(context);
		bundleContext = context;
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
			bundleContext = null;
			plugin = null;
		}
	}
}
