/*
 * Keeps the most recently constructed plugin instance in a static field, so callers reach it and
 * its bundle's symbolic name statically.
 */
package com.ibm.xtools.ras.repository.client.local.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * Class representing the Local Repository module
 *
 */
public class LocalRepositoryPlugin extends Plugin {

    private static LocalRepositoryPlugin plugin;

    public LocalRepositoryPlugin() {
        plugin = this;
    }

    public static LocalRepositoryPlugin getDefault() {
        return plugin;
    }

    /**
     * Depends on getDefault being non-null, which holds only after the constructor has run.
     */
    public static String getPluginId() {
        return getDefault().getBundle().getSymbolicName();
    }
}
