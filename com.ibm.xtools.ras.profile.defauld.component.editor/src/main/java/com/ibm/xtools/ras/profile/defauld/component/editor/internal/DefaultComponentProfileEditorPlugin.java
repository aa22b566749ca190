package com.ibm.xtools.ras.profile.defauld.component.editor.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.defauld.component.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.edit.internal.DefaultProfileEditPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DPEditorDebugOptions;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DPEditorStatusCodes;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the central singleton for the Default Component Profile editor plugin.
 */
public final class DefaultComponentProfileEditorPlugin
	extends EMFPlugin {

	/**
	 * Resolved once when the class loads, so the dialog title keeps the locale in effect at that
	 * moment.
	 */
	private static final String EXCEPTION_REPORT_TITLE = ResourceManager.getI18NString("ComponentPage.ExceptionDlgTitle");

	/**
	 * Keep track of the singleton.
	 */
	public static final DefaultComponentProfileEditorPlugin INSTANCE = new DefaultComponentProfileEditorPlugin();
	
	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	public DefaultComponentProfileEditorPlugin() {
		super(new ResourceLocator[] {
			DefaultProfileEditPlugin.INSTANCE, 
		});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		// Null until the Eclipse framework constructs Implementation.
		return plugin;
	}

	/**
	 * This handles UI related exceptions, by displaying an error dialog.
	 * @param shell
	 * @param e1
	 * @param popupMessageDialog
	 * @param source
	 */
	public static void handleException(Shell shell, Exception e1, boolean popupMessageDialog, Object source) {
		String msg = e1.getLocalizedMessage();

		// With no source, the class of the default profile editor plugin is used as the trace
		// origin.
		Class clazz = source != null ? source.getClass() : null;

        if ( clazz == null){            
            clazz = DefaultProfileEditorPlugin.getDefault().getClass() ;
        }
		// Trace and log go through this plugin's Implementation but use the default profile
		// editor's debug option and status code, so its tracing flag controls this output.
		Trace.catching(getPlugin(), DPEditorDebugOptions.EXCEPTIONS_CATCHING, clazz, msg, e1);
        Log.error(getPlugin(), DPEditorStatusCodes.UI_FAILURE, msg, e1);
		if (popupMessageDialog) {
			// The dialog is shown only on request. msg may be null when the exception carries no
			// message.
			MessageDialog.openError(shell, EXCEPTION_REPORT_TITLE, msg);
		}
	}

	/**
	 * Returns the Eclipse plugin instance for the Default Component Profile Editor.
	 * @return the Eclipse plugin instance for the component profile editor.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * Returns the plug-in ID.
	 * @return the plug-in ID.
	 */
	public static String getPluginId() {
		// Throws NullPointerException if called before the framework has created Implementation.
		return getPlugin().getBundle().getSymbolicName();
	}

	/**
	 * Returns the singleton.
	 * @return the singleton.
	 */
	public DefaultComponentProfileEditorPlugin getDefault() {
		// An instance method returning the static INSTANCE, so a caller needs an instance to reach
		// it.
		return INSTANCE;
	}

	/**
	 * This is the central singleton for the Default Component Profile plugin.
	 * The instance is set when the class is instantiated by the Eclipse framework.
	 */
	public static class Implementation
		extends EclipsePlugin {

		/**
		 * Creates an instance.
		 */
		public Implementation() {
			 // Publishes this object for getPlugin(). Constructing a second Implementation
			 // replaces the first.
			 plugin = this;
		}

	}

}
