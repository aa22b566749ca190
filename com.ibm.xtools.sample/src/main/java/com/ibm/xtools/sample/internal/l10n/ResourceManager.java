package com.ibm.xtools.sample.internal.l10n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource manager
 */
public final class ResourceManager {

	/*
	 * MessagesBundle
	 */
	private ResourceBundle messagesBundle = null;
	
	/*
	 * self
	 */
	private static ResourceManager resourceManager = new ResourceManager();
	
	/** 
	 * Ctor.
	 */
	private ResourceManager() {
		super();
		// The bundle is loaded once for the default locale at class initialization; later locale
		// changes are not seen.
		messagesBundle = createMessagesBundle();
	}
	
	/**
	 * Returns the one and only instance of this class.
	 * 
	 * @return The instance of this class.
	 */
	public static ResourceManager getInstance() {
		return resourceManager;
	}
	
	/**
	 * Returns a localized string for a key value.
	 * 
	 * @param key The key to look up.
	 * @return The localized string that corresponds to the key.
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}
	
	/**
	 * Gets the qualified class name of the messages resource bundle associated with this class.
	 * 
	 * @return qualified name of the messages resourcebundle
	 */
	private String getMessagesBundleName() {
		// For this package the name is "com.ibm.xtools.sample.internal.l10n.messages".
		return new StringBuffer(getClass().getPackage().getName())
				.append(".messages") //$NON-NLS-1$
				.toString();
	}
	
	/**
	 * Creates and returns a ResourceBundle for the bundle identified by the getMessagesBundleName() value.
	 * 
	 * @return ResourceBundle resource bundle within which to look up messages
	 */
	protected ResourceBundle createMessagesBundle() {
		try {
			// This class's own class loader is used so the bundle is looked up where this class
			// was loaded.
			return ResourceBundle.getBundle(
					getMessagesBundleName(),
				Locale.getDefault(),
				getClass().getClassLoader());
		} catch (MissingResourceException e) {
			// A null bundle makes every lookup return its key.
			return null;
		}
	}
	
	/**
	 * Returns string from bundle; if bundle does not exist or key value cannot be found, the key value is returned.
	 * 
	 * @param key key value to look up
	 * @return String localized string
	 */
	private String getString(String key) {
		// The key doubles as the fallback, so a missing entry shows the raw key rather than null.
		return getString(key, key);
	}
	
	/**
	 * Returns a string from the bundle and, if not found, returns the defaultValue
	 * 
	 * @param key key value to look up
	 * @param defaultValue default value to return if key cannot find a match
	 * @return String localized string
	 */
	private String getString(String key, String defaultValue) {
		try {
			if( messagesBundle == null) return defaultValue;
			return messagesBundle.getString(key);
		} catch (MissingResourceException e) {
		   // fall back to the default value
		}
		return defaultValue;
	}
	
}
