// Stands in for the host's common core resource manager base: the messages.properties in the package of the concrete manager.
package com.ibm.xtools.common.core.internal.l10n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * Reads the localized messages of a plug-in from the <code>messages.properties</code> in the
 * package of the concrete resource manager.
 */
public abstract class AbstractResourceManager {

	/** The name of the messages bundle, in the package of the concrete class. */
	private static final String MESSAGES = "messages"; //$NON-NLS-1$

	/** The messages, read on first use. */
	private ResourceBundle messagesBundle = null;

	/** True once the resources are read. */
	private boolean initialized = false;

	/**
	 * Creates a resource manager; its resources are read on first use.
	 */
	protected AbstractResourceManager() {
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
	protected void initializeMessageResources() {
		messagesBundle = ResourceBundle.getBundle(getClass().getPackage().getName() + '.' + MESSAGES,
			Locale.getDefault(), getClass().getClassLoader());
	}

	/**
	 * @return the messages bundle, or null if it has none
	 */
	protected ResourceBundle getMessagesBundle() {
		if (!initialized) {
			initialized = true;
			initializeResources();
		}
		return messagesBundle;
	}

	/**
	 * @param key the key of a message
	 * @return the localized message, or the key where there is none
	 */
	public String getString(String key) {
		try {
			ResourceBundle bundle = getMessagesBundle();
			return (bundle == null) ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * @param key the key of a message
	 * @param args the values of its {0}, {1}, ...
	 * @return the localized message, filled in
	 */
	public String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

	/**
	 * Reads the images of the plug-in: they are found by name in its <code>icons/</code> folder
	 * when asked for.
	 */
	protected void initializeImageResources() {
		// the images are read on demand
	}

	/**
	 * @param key the file name of an image in the plug-in's <code>icons/</code> folder
	 * @return its descriptor, or the missing-image descriptor where the plug-in has no such image
	 */
	public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor(String key) {
		getMessagesBundle();
		Plugin plugin = getPlugin();
		java.net.URL url = plugin == null || plugin.getBundle() == null ? null
			: plugin.getBundle().getEntry("icons/" + key); //$NON-NLS-1$
		if (url == null) {
			url = getClass().getClassLoader().getResource("icons/" + key); //$NON-NLS-1$
		}
		return url == null ? org.eclipse.jface.resource.ImageDescriptor.getMissingImageDescriptor()
			: org.eclipse.jface.resource.ImageDescriptor.createFromURL(url);
	}
}
