/*
 * Gives the workgroup repository client plug-in one lazily created message manager, bound to
 * WorkgroupRepositoryPlugin for looking up its localized strings; callers reach it through
 * getInstance.
 */
package com.ibm.xtools.ras.repository.client.workgroup.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupRepositoryPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the workgroup repository client plug-in.
 */
public class ResourceManager extends AbstractResourceManager {

    private static AbstractResourceManager resourceManager = null;

    private ResourceManager() {
    }

    /**
     * The plug-in returned here is the one the base class looks up messages through, so the
     * plug-in must be running before any string is read.
     */
    protected Plugin getPlugin() {
        return WorkgroupRepositoryPlugin.getDefault();
    }

    /**
     * @return the one resource manager of the plug-in
     */
    public static AbstractResourceManager getInstance() {
        if (resourceManager == null) {
            resourceManager = new ResourceManager();
        }
        return resourceManager;
    }

    protected void initializeResources() {
        initializeMessageResources();
    }
}
