package com.ibm.xtools.ras.profile.defauld.webservice.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Default Web Service Profile Resource manager 
 * from which internationalized messages can be retrieved. 
 */
public class ResourceManager extends AbstractResourceManager {

    /**
     * This stays null until the first call to getInstance. After that, the same instance is
     * returned on every call.
     */
    private static AbstractResourceManager resourceManager = null;

    
    /*
     * private constructor.
     */
    private ResourceManager() {
        // The constructor is private, so instances can only be obtained through getInstance.
        super();
    }

    /**
     * Retrieves the plug-in's singleton resource manager instance.
     * @return The default Web Service resource manager.
     * 
     */
    public static AbstractResourceManager getInstance() {
        // The manager is created lazily on first use rather than when the class loads.
        if (resourceManager == null) {
            resourceManager = new ResourceManager();
        }
        return resourceManager;
    }

    /**
     * Convenience method which returns the localized message
     * from the default Web Service Profile Messages resource bundle.
     * <P>
     * The fetched message may be optionally formatted using the message 
     * parameters passed to this method.
     * </P>
     * 
     * @param key The key of the message to be retrieved 
     * @param parameter The formatting message parameter, or 
     * <code><b>null</b></code> if no formatting parameters are to be used.
     * @return The I18N message.
     */
     public static String getI18NString(final String key, final Object parameter) {
        // Every overload goes through getInstance, so the first message lookup creates the
        // manager.
        return getInstance().getString(key, parameter);
    }
    
    /**
     * Convenience method which returns the localized message
     * from the default Web Service Profile Messages resource bundle.
     * <P>
     * The fetched message may be optionally formatted using the message 
     * parameters passed to this method.
     * </P>
     * 
     * @param key The key of the message to be retrieved 
     * @param parameters The formatting message parameters, or 
     * <code><b>null</b></code> if no formatting parameters are to be used.
     * @return The I18N message.
     */
    public static String getI18NString(final String key, final Object[] parameters) {
        // A null array means the message is returned without any parameter formatting.
        return getInstance().getString(key, parameters);
    }

    /**
     * Convenience method which returns the localized message
     * from the default Web Service resource bundle.
     * <P>
     * This resource is not formatted using any message parameters. 
     * </P>
     * 
     * @param key The key of the message to be retrieved 
     * @return The I18N message.
     */
    public static String getI18NString(final String key) {
        return getInstance().getString(key);
    }

    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
     */
    protected void initializeResources() {
        // Only the message resources are loaded for this plugin.
        initializeMessageResources();
    }

    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
     */
    protected Plugin getPlugin() {
        // This plugin is what the base manager uses to locate the message bundle.
        return WebServiceProfilePlugin.getDefault();
    }
}
