/*
 * Defines trace option keys as paths under the plug-in's symbolic name plus "/debug", covering
 * exceptions caught and thrown and methods entered and exited.
 */
package com.ibm.xtools.ras.profile.defauld.component.editor.internal;

@SuppressWarnings("nls")
public class DCPEditorDebugOptions {

	/**
	 * Built when the class loads, so the plug-in Implementation must already exist for getPluginId
	 * to succeed.
	 */
	static public final String DEBUG = DefaultComponentProfileEditorPlugin.getPluginId() + "/debug";

	static public final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching";

	static public final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing";

	static public final String METHODS_ENTERING = DEBUG + "/methods/entering";

	static public final String METHODS_EXITING = DEBUG + "/methods/exiting";

}
