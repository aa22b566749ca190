package com.ibm.xtools.sample.banking.models.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.sample.banking.models.ModelsPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * A singleton resource manager to manage NLS strings.
 */
public class ResourceManager extends AbstractResourceManager
{
	/**
	 * Created eagerly at class load. The private constructor keeps this the only instance.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	/**
	 * Create an instance of this resource manager.
	 */
	private ResourceManager()
	{
		super();
	}

	/**
	 * Returns the singleton instance of this resource manager.
	 */
	public static AbstractResourceManager getInstance()
	{
		return resourceManager;
	}

	/**
	 * Get an NLS string from the message file associated with this resource manager.
	 * 
	 * @param key
	 *        key to the string in the message file
	 * @return value of NLS string as associated with 'key'
	 */
	public static String getI18NString(String key)
	{
		// Every lookup goes through the one shared instance.
		return getInstance().getString(key);
	}

	/**
	 * Initializes the message resources.
	 */
	protected void initializeResources()
	{
		initializeMessageResources();
	}

	/**
	 * Returns the shared instance of this plug-in.
	 */
	protected Plugin getPlugin()
	{
		// Null until ModelsPlugin has been constructed.
		return ModelsPlugin.getDefault();
	}

	/**
	 * Get the ResourceBundle that contains the messages for this plug-in.
	 * 
	 * @return the messages ResourceBundle
	 */
	public ResourceBundle getResourceBundle()
	{
		// Public so ModelsPlugin.getResourceBundle() can reach the protected superclass bundle.
		return getMessagesBundle();
	}
}
