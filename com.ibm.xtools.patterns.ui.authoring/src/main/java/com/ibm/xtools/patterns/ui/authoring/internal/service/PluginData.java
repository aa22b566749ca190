package com.ibm.xtools.patterns.ui.authoring.internal.service;

/**
 * What the plug-in manifest of an authoring project says about its pattern library.
 */
public class PluginData {

	/** The project-relative path of the plug-in's manifest (plugin.xml). */
	public String manifestPath;

	/** The plug-in's id. */
	public String pluginId;

	/** The qualified name of the library class the plug-in contributes, or null. */
	public String libraryClass;
}
