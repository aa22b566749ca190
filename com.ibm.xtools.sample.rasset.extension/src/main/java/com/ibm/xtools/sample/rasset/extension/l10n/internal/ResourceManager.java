package com.ibm.xtools.sample.rasset.extension.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.sample.rasset.extension.internal.ExtensionPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * This class provides access to the localized strings resources of
 * this plug-in by resource name.
 */
public class ResourceManager
    extends AbstractResourceManager {

    /**
   * Resource manager loaded
   */
   private static AbstractResourceManager resourceManager = null;

    /**
     * Default constructor
     */
    private ResourceManager() {
        super();
    }
    
  /**
   * Returns the singleton instance of the ResourceManager

   * @return the singleton resource manager, never<code>null</code>.
   */
  public static AbstractResourceManager getInstance()
  {
    // The instance is created lazily on the first lookup, and every later call returns the same
    // instance.
    if (resourceManager == null)
	{
      resourceManager = new ResourceManager();
    }
    return resourceManager;
  }

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
	 */
  protected void initializeResources() {
    // Only message resources are loaded for this plug-in.
    initializeMessageResources();
  }

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
	 */
  protected Plugin getPlugin() {
	// This plug-in's bundle is the one that supplies the localized message resources.
	return ExtensionPlugin.getDefault();
  }
}
