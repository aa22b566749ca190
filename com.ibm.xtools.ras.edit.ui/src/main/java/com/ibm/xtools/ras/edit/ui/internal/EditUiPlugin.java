package com.ibm.xtools.ras.edit.ui.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.edit.ui.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS manifest editor plug-in.
 */
public class EditUiPlugin
	extends AbstractUIPlugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.edit.ui"; //$NON-NLS-1$

	/** the shared instance */
	private static EditUiPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public EditUiPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static EditUiPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId()
	{
		return PLUGIN_ID;
	}

	/**
	 * Traces and logs an exception of the user interface, and shows it in an error dialog where
	 * asked.
	 * 
	 * @param shell
	 *            the parent shell of the dialog
	 * @param exception
	 *            the exception
	 * @param popupMessageDialog
	 *            true to show the error dialog
	 */
	public void handleException(Shell shell, Throwable exception, boolean popupMessageDialog)
	{
		String msg = exception.getLocalizedMessage();
		Trace.catching(this, EditUiDebugOptions.EXCEPTIONS_CATCHING, exception);
		Log.error(this, EditUiStatusCodes.UI_FAILURE, msg, exception);
		if (popupMessageDialog)
			MessageDialog.openError(shell, ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_ERROR_DLG_TITLE), msg);
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context)
		throws Exception
	{
		try
		{
			super.stop(context);
		}
		finally
		{
			plugin = null;
		}
	}
}
