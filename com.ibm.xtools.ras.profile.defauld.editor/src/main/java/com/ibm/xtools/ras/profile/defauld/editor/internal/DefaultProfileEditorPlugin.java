package com.ibm.xtools.ras.profile.defauld.editor.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the central singleton for the Default Profile editor plugin.
 */
public final class DefaultProfileEditorPlugin
	extends EMFPlugin
{
	/**
	 * The title of the error dialogs of the editor pages.
	 */
	public static final String EXCEPTION_REPORT_TITLE = ResourceManager.getI18NString("DefaultProfileEditor.ExceptionDlgTitle"); //$NON-NLS-1$

	/**
	 * Keep track of the singleton.
	 */
	public static final DefaultProfileEditorPlugin INSTANCE = new DefaultProfileEditorPlugin();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public DefaultProfileEditorPlugin()
	{
		super(new ResourceLocator[] {});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator()
	{
		return plugin;
	}

	/**
	 * Returns the singleton.
	 * @return the singleton.
	 */
	public static DefaultProfileEditorPlugin getDefault()
	{
		return INSTANCE;
	}

	/**
	 * Returns the Eclipse plugin instance of the Default Profile editor.
	 * @return the Eclipse plugin instance.
	 */
	public static Implementation getPlugin()
	{
		return plugin;
	}

	/**
	 * Returns the plug-in ID.
	 * @return the plug-in ID.
	 */
	public static String getPluginId()
	{
		return getPlugin().getBundle().getSymbolicName();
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
		Class clazz = source != null ? source.getClass() : getDefault().getClass();
		Trace.catching(getPlugin(), DPEditorDebugOptions.EXCEPTIONS_CATCHING, clazz, msg, e1);
		Log.error(getPlugin(), DPEditorStatusCodes.UI_FAILURE, msg, e1);
		if (popupMessageDialog)
			MessageDialog.openError(shell, EXCEPTION_REPORT_TITLE, msg);
	}

	/**
	 * The actual implementation of the Eclipse plugin.
	 */
	public static class Implementation
		extends EclipsePlugin
	{
		/**
		 * Creates an instance.
		 */
		public Implementation()
		{
			super();
			plugin = this;
		}
	}
}
