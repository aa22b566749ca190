package com.ibm.xtools.ras.profile.defauld.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;

import org.eclipse.core.runtime.Plugin;

public class ResourceManager extends AbstractResourceManager {

	/**
	 * Created by getInstance on first use and then shared by every getI18NString call.
	 */
	private static AbstractResourceManager resourceManager = null;

	private ResourceManager() {
		super();
	}

	public static AbstractResourceManager getInstance() {
		if (resourceManager == null)
			resourceManager = new ResourceManager();
		return resourceManager;
	}

	// Utility method for even easier access of internationalized strings
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	// Utility method for even easier access of internationalized strings
  public static String getI18NString(String key, Object parameter) {
    // These overloads hand the parameter or parameters to getString along with the key.
    return getInstance().getString(key, parameter);
  }

  // Utility method for even easier access of internationalized strings
  public static String getI18NString(String key, Object[] parameters) {
    return getInstance().getString(key, parameters);
  }  

  @Override
	protected void initializeResources() {
		// Only message resources are loaded for this plug-in.
		initializeMessageResources();
	}

	@Override
	protected Plugin getPlugin() {
		// Resources are looked up relative to the default profile plug-in.
		return DefaultProfilePlugin.getDefault();
	}

}
