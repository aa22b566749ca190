/*
 * Copies a selected pattern-explorer group into another group that the user picks in a tree
 * dialog, showing the available groups. The action relies on the inherited fields item and
 * service. isEnabled asks the service whether the selected group may be copied, and doAction
 * performs the copy through that same service. doAction returns the service's status, or a cancel
 * status when nothing is copied.
 */
package com.ibm.xtools.patterns.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.patterns.core.internal.model.IGroupPath;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.ui.internal.PatternsUIPlugin;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.views.explorer.FolderItem;
import com.ibm.xtools.patterns.ui.views.explorer.PatternTreeContentProvider;
import com.ibm.xtools.patterns.ui.views.explorer.PatternTreeLabelProvider;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class CopyGroupAction extends RearrangeAction {

	private static final String DIALOG_TITLE =
		ResourceManager.getI18NString("CopyGroupAction.0"); //$NON-NLS-1$

	private static final String DIALOG_TEXT =
		ResourceManager.getI18NString("CopyGroupAction.1"); //$NON-NLS-1$

	/**
	 * Let the user choose a destination group and copy the selected group there; return the status.
	 * 
	 * @return A status that indicates the result of the operation, in particular if it was
	 * successful or canceled, or if a failure occurred.
	 */
	protected IStatus doAction() {
		// This remains the cancel status if the dialog is dismissed or the chosen result is not a
		// FolderItem.
		IStatus returnValue = PatternStatus.CANCEL_STATUS;
		FolderItem source = (FolderItem)item;
		RelocateGroupDialogFilter filter = new RelocateGroupDialogFilter();
		// When no SWT shell is active, the active workbench window's shell becomes the dialog's
		// parent.
		ElementTreeSelectionDialog dlg = new
			ElementTreeSelectionDialog(
				Display.getDefault().getActiveShell() != null ? 
						Display.getDefault().getActiveShell() : PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(),
						new PatternTreeLabelProvider(),
						new PatternTreeContentProvider());
		dlg.setInput(service.getImmediateSubgroupPaths(null, new PatternStatus()));
		dlg.addFilter(filter);
		dlg.setTitle(DIALOG_TITLE);
		// The source group path fills the placeholder in the localized dialog message.
		String message = MessageFormat.format(DIALOG_TEXT, new String[]{source.
			getGroupPath().toString()});
		dlg.setMessage(message);
		dlg.create();
		if(dlg.open() == Dialog.OK) {
			Object s_obj = dlg.getFirstResult();
			try {
				// A selection that is not a FolderItem throws ClassCastException here; it is
				// logged and the cancel status is returned.
				IGroupPath destination =
					((FolderItem)s_obj).getGroupPath();
				PatternStatus actualStatus = new PatternStatus();
				service.copyGroupPath(source.getGroupPath(), destination, actualStatus);
				// The copy's outcome, success or failure, is reported through the status object
				// the service filled in.
				returnValue = actualStatus;
			} catch(ClassCastException cce) {
				Log.error(PatternsUIPlugin.getDefault(), 4, "", cce); //$NON-NLS-1$
			}
		}
		return returnValue;
	}

	@Override
	public boolean isEnabled() {
		// The action is enabled only when an item is selected and the service judges its group
		// copyable; the cast requires item to be a FolderItem.
		if(item != null)
			return service.validToCopyGroupPath(((FolderItem)item).getGroupPath(), null).isOK();
		return false;
	}

}
