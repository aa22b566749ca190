package com.ibm.xtools.ras.profile.defauld.webservice.editor.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DPEditorDebugOptions;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DPEditorStatusCodes;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The plug-in of the Default Web Service Profile editor page.
 */
public final class DefaultWebServiceProfileEditorPlugin
	extends Plugin
{
	/**
	 * The instance that the framework created.
	 */
	private static DefaultWebServiceProfileEditorPlugin plugin;

	/**
	 * Creates the plug-in; the framework calls it.
	 */
	public DefaultWebServiceProfileEditorPlugin()
	{
		plugin = this;
	}

	/**
	 * @return the plug-in, null until the framework creates it
	 */
	public static DefaultWebServiceProfileEditorPlugin getPlugin()
	{
		return plugin;
	}

	/**
	 * This handles UI related exceptions: traces and logs them, and displays an error dialog where
	 * asked.
	 * @param shell the parent shell of the dialog
	 * @param e1 the exception
	 * @param popupMessageDialog true to display the error dialog
	 * @param source the object that caught the exception, or null
	 */
	public static void handleException(Shell shell, Exception e1, boolean popupMessageDialog, Object source)
	{
		String msg = e1.getLocalizedMessage();
		Class clazz = source != null ? source.getClass() : DefaultWebServiceProfileEditorPlugin.class;
		Trace.catching(getPlugin(), DPEditorDebugOptions.EXCEPTIONS_CATCHING, clazz, msg, e1);
		Log.error(getPlugin(), DPEditorStatusCodes.UI_FAILURE, msg, e1);
		if (popupMessageDialog)
			MessageDialog.openError(shell, DefaultProfileEditorPlugin.EXCEPTION_REPORT_TITLE, msg);
	}
}
