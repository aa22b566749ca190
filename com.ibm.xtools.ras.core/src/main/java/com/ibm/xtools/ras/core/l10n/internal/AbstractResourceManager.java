package com.ibm.xtools.ras.core.l10n.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * The base of the resource managers of the RAS plug-ins: it reads the localized messages of a
 * plug-in from the <code>messages.properties</code> that lies in the package of the concrete
 * resource manager.
 */
public abstract class AbstractResourceManager
{
	/** the name of the messages bundle, in the package of the concrete class */
	private static final String MESSAGES = "messages"; //$NON-NLS-1$

	/** the messages, read on first use */
	private ResourceBundle messagesBundle = null;

	/** true once the resources are read */
	private boolean initialized = false;

	/**
	 * Creates a resource manager; its resources are read on first use.
	 */
	protected AbstractResourceManager()
	{
		super();
	}

	/**
	 * Reads the resources that this plug-in uses.
	 */
	protected abstract void initializeResources();

	/**
	 * @return the plug-in whose resources are managed
	 */
	protected abstract Plugin getPlugin();

	/**
	 * Reads the messages bundle of the plug-in.
	 */
	protected void initializeMessageResources()
	{
		messagesBundle = ResourceBundle.getBundle(getClass().getPackage().getName() + '.'
			+ MESSAGES, java.util.Locale.getDefault(), getClass().getClassLoader());
	}

	/**
	 * @return the messages bundle, or null if it has none
	 */
	protected ResourceBundle getMessagesBundle()
	{
		if (!initialized)
		{
			initialized = true;
			initializeResources();
		}
		return messagesBundle;
	}

	/**
	 * @param key the key of a message
	 * @return the localized message, or the key where there is none
	 */
	public String getString(String key)
	{
		try
		{
			ResourceBundle bundle = getMessagesBundle();
			return (bundle == null) ? key : bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	/**
	 * @param key the key of a message
	 * @param parameter the value of its {0}
	 * @return the localized message, filled in
	 */
	public String getString(String key, Object parameter)
	{
		return getString(key, new Object[] {parameter});
	}

	/**
	 * @param key the key of a message
	 * @param parameters the values of its {0}, {1}, ...
	 * @return the localized message, filled in
	 */
	public String getString(String key, Object[] parameters)
	{
		return MessageFormat.format(getString(key), parameters);
	}
}
