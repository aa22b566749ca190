package com.ibm.xtools.modeler.ui.profile.wizards.internal;

/**
 * The debug option names for the profile wizards plugin.
 */
public class ProfileWizardsDebugOptions {

	/**
	 * The option strings are built from the plugin id at class load, so the plugin must already
	 * exist when this class is first used. Id "p" gives "p/debug/exceptions/catching".
	 */
	private ProfileWizardsDebugOptions() {
		// not instantiable
	}

	/** The first part of all profile wizards debug options */
	public static final String DEBUG = new StringBuffer(String
		.valueOf(ProfileWizardsPlugin.getPluginId())).append("/debug").toString();//$NON-NLS-1$

	/** For debugging caught exceptions */
	public static final String EXCEPTIONS_CATCHING = new StringBuffer(
		DEBUG).append("/exceptions/catching").toString();//$NON-NLS-1$

	/** For debugging thrown exceptions */
	public static final String EXCEPTIONS_THROWING = new StringBuffer(
		DEBUG).append("/exceptions/throwing").toString();//$NON-NLS-1$

	/** For debugging of entering methods */
	public static final String METHODS_ENTERING = new StringBuffer(
		DEBUG).append("/methods/entering").toString();//$NON-NLS-1$

	/** For debugging of exiting methods */
	public static final String METHODS_EXITING = new StringBuffer(
		DEBUG).append("/methods/exiting").toString();//$NON-NLS-1$

}
