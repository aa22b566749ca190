/*
 * Defines debug-option keys, each built by appending a slash-separated path to the plugin id;
 * loading these constants reads the plugin id, so a plugin instance must already exist.
 */
package com.ibm.xtools.ras.repository.client.local.internal;

public interface LocalRepositoryDebugOptions {

    public static String DEBUG = LocalRepositoryPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

    public static String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    public static String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    public static String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    public static String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
