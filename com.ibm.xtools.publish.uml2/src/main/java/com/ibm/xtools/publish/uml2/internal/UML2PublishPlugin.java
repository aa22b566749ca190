package com.ibm.xtools.publish.uml2.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * Plug-in class of the UML2 model publishing plug-in, which contributes the model publish Ant
 * task.
 */
public class UML2PublishPlugin extends Plugin {

	/**
	 * PLUGIN_ID UML2 model publishing plug-in ID
	 */
	public static final String PLUGIN_ID = "com.ibm.xtools.publish.uml2"; //$NON-NLS-1$

	/**
	 * thePlugin singleton instance
	 */
	private static UML2PublishPlugin thePlugin = null;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public UML2PublishPlugin() {
		super();
		thePlugin = this;
	}

	/**
	 * getInstance provides access to the plug-in singleton.
	 */
	public static UML2PublishPlugin getInstance() {
		return thePlugin;
	}

	/**
	 * getPluginId returns the plug-in identifier string.
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
