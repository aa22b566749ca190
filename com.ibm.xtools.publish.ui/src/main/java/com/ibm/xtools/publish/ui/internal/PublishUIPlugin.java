package com.ibm.xtools.publish.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.ui.internal.l10n.PublishUIResourceManager;

import java.text.MessageFormat;

/**
 * Plug-in class. The instance the platform constructs becomes the singleton returned by
 * getInstance.
 */
public class PublishUIPlugin extends XToolsUIPlugin {

	/**
	 * PLUGIN_ID User Interface plugin ID
	 */
	public static final String PLUGIN_ID = "com.ibm.xtools.publish.ui"; //$NON-NLS-1$

	/**
	 * thePlugin singleton instance
	 */
	private static PublishUIPlugin thePlugin = null;

	public PublishUIPlugin() {
		super();
		// getInstance returns null until this constructor has run.
		thePlugin = this;
	}

	/**
	 * getResourceManager returns the resource manager associated with this plug-in
	 */
	@Override
	public AbstractResourceManager getResourceManager() {
		return PublishUIResourceManager.getInstance();
	}
	
	/**
	 * getInstance provides access to the plug-in singleton.
	 */
	public static PublishUIPlugin getInstance() {
		return thePlugin;
	}
	
	/**
	 * getPluginId returns the plug-in identifier string.
	 */
	public static String getPluginId() {
		// Throws NullPointerException if called before the plug-in has been constructed.
		return getInstance( ).getBundle( ).getSymbolicName( );
	}
	
	/**
	 * logException builds a message and logs it together with an exception and status code
	 *  
	 * @param formatId The key of the l10n format string
	 * @param args The array of arguments to be formatted into the string indicated by formatId
	 * @param errCode The status code to record
	 * @param e The reported exception
	 */
	public static void logException( String formatId, String[] args, int errCode, Exception e ) {
		String format = PublishUIResourceManager.getI18NString( formatId );
		// A null args array leaves any placeholders in the format text unfilled.
		String message = MessageFormat.format( format, args );
		logException(message, errCode, e);
		// After logging, this overload also triggers the shared publish error handling. The
		// three-argument overload only logs.
		PublishErrorHandling.handleError( );
	}
	
	/**
	 * logException logs a message together with an exception and status code
	 *  
	 * @param message The message to log
	 * @param errCode The status code to record
	 * @param e The reported exception
	 */
	public static void logException( String message, int errCode, Exception e ) {
		Log.error( getInstance( ), errCode, message, e );
	}
}
