package com.ibm.xtools.modeler.ui.profile.wizards.internal;

/**
 * The status codes for profile wizard messages.
 */
public final class ProfileWizardsStatusCodes {

	/** OK */
	public static final int OK = 0;

	/** failure to use resources */
	public static final int RESOURCE_FAILURE = 5;

	/** failure of a UI operation */
	public static final int GENERAL_UI_FAILURE = 6;

	/** warning for exception being ignored or absorbed */
	public static final int IGNORED_EXCEPTION_WARNING = 9;

	/** General errors */
	public static final int GENERAL_ERROR = 10;

	/**
	 * Constants only. The values are status codes for logged errors and IStatus objects, as
	 * RESOURCE_FAILURE is used in CreateProfileModelWizardUtil.
	 */
	private ProfileWizardsStatusCodes() {
		// not instantiable
	}
}
