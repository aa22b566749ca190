package com.ibm.xtools.modeler.ui.profile.internal;

/**
 * 
 * Debug Constants for the ProfileUiPlugin
 * 
 */
public class ProfileUiDebugOptions {

	//no instances
	private ProfileUiDebugOptions() {}

	// Debug option keys
	public static final String DEBUG = ProfileUiPlugin.getPluginId() + "/debug" //$NON-NLS-1$
	;

	/**
	 * Every key appends to DEBUG, which reads the plugin id when this class loads, so the plugin
	 * must already be constructed by then.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching" //$NON-NLS-1$
	;

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing" //$NON-NLS-1$
	;

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering" //$NON-NLS-1$
	;

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting" //$NON-NLS-1$
	;

}
