package com.ibm.xtools.publish.ui.internal;

/**
 * This class holds the Publish UI specific status codes 
 * 
 */
public final class PublishUIStatusCodes {

	/**
	 * OK = 0 no problem
	 */
	public static final int OK =					0;

	/**
	 * PLUGIN_STARTUP_FAILURE = 1 plugin failed to start
	 */
	public static final int PLUGIN_STARTUP_FAILURE =	1;

	/**
	 * PLUGIN_SHUTDOWN_FAILURE = 2 plugin failed to shutdown
	 */
	public static final int PLUGIN_SHUTDOWN_FAILURE =	2;
	
	/**
	 * L10N_FAILURE = 3 localization encountered a problem (non-fatal errors only)
	 */
	public static final int	L10N_FAILURE =				3;
	
	/**
	 * ACTION_FAILURE = 4 generation failed due to an error reported (fatal or otherwise)
	 */
	public static final int ACTION_FAILURE	=			4;
	
	/**
	 * PUBLISHER_STARTUP_FAILURE = 5 publisher failed to initialize or start
	 */
	public static final int PUBLISHER_STARTUP_FAILURE =	5;
	
	/*
	 * Not instantiable
	 */
	private PublishUIStatusCodes( ) {
		// Private so the class serves only as a holder of constants. The values are recorded in
		// logged statuses, so keep them distinct.
		super( );
	}
}
