package com.ibm.xtools.ras.repository.search.ui.l10n.internal;

import com.ibm.xtools.ras.common.ui.l10n.internal.AbstractUIResourceManager;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Resource Manager class for Repository Search UI Plug-in.
 *
 */

public class ResourceManager extends AbstractUIResourceManager {
	
	private static AbstractUIResourceManager resourceManager = null;
	
	private ResourceManager() {
		super();
	}
	
	/**
	 * Lazily creates the single instance; the private constructor makes this the only way to
	 * obtain one.
	 */
	public static AbstractUIResourceManager getInstance() {
		
		if (resourceManager == null) {
			resourceManager = new ResourceManager();
		}

		return resourceManager;
	}
	
    /**
     * Returns a localized message for the given message key.
     * @param key
     * @return message
     */
    public static String getI18NString(String key) {
        return getInstance().getString(key);
    }
    
	/**
	 * Returns a localized message for the given message key.
	 * 
	 * @param key
	 * @param object
	 *            insertion value.
	 * @return formatted message
	 */
	public static String getI18NString(String key, Object object) {
		 return getInstance().getString(key, object);
	}

    /**
     * Returns a localized message for the given message key.
     * The array argument is inserted into the message.
     * @param key
     * @param args insertion values
     * @return formatted message
     */
    public static String getI18NString(String key, Object[] args) {
        // Chosen whenever the argument is statically an array, as with the new String[]{...} calls
        // in ProfileFeatureLoader; a single value selects the Object overload.
        return getInstance().getString(key, args);
    }
    
	/**
	 * @see com.ibm.xtools.ras.common.ui.l10n.internal.AbstractUIResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		// initialize message resources
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.ras.common.ui.l10n.internal.AbstractUIResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		// Ties this manager to the search UI plug-in.
		return SearchUIPlugin.getDefault();
	}

}
