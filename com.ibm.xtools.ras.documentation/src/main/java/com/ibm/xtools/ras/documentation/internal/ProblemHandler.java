package com.ibm.xtools.ras.documentation.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.documentation.l10n.internal.ResourceManager;

/**
 * Reports the problems of the documentation plug-in to its log.
 */
public class ProblemHandler
{
	/** Only static members. */
	private ProblemHandler()
	{
	}

	/**
	 * Logs the exception as an error with the localized message.
	 * 
	 * @param e the exception
	 * @param key the key of the message
	 * @param args the values of the message's {0}, {1}, ..., may be null
	 * @param code the status code
	 */
	public static void handleException(Exception e, String key, String[] args, int code)
	{
		Log.error(DocumentationPlugin.getDefault(), code, ResourceManager.getI18NString(key, args), e);
	}
}
