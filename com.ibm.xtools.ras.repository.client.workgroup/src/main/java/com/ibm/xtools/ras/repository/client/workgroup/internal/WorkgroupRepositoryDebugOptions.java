package com.ibm.xtools.ras.repository.client.workgroup.internal;

/**
 * The debug options of the workgroup repository client plug-in.
 */
public interface WorkgroupRepositoryDebugOptions {

    /**
     * Built from the bundle's symbolic name, so reading any option before the plugin is
     * constructed fails.
     */
    public static String DEBUG = WorkgroupRepositoryPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

    public static String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    public static String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
}
