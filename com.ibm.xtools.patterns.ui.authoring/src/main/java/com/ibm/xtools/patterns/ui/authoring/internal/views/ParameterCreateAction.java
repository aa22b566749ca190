/*
 * Action that adds a parameter to the pattern selected in the authoring tree. It first asks team
 * support to make the pattern's artifacts writable, then opens a parameter dialog prefilled with a
 * generated default name. On OK the new parameter and its dependencies go to AuthoringService, and
 * the tree is refreshed with the parameter selected. Any non-OK status is shown in an error
 * dialog.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.views;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.ParameterDialog;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.PatternDefaultNames;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class ParameterCreateAction extends Action {
	private static final String NEW_PARAMETER = ResourceManager
			.getI18NString("ParameterCreateAction.0"); //$NON-NLS-1$

	private TreeViewer viewer;

	ParameterCreateAction(TreeViewer viewer) {
		this.viewer = viewer;
		this.setText(NEW_PARAMETER);
	}

	public void run() {
		ISelection selection = viewer.getSelection();
		// Only the first selected element is used; the cast assumes the viewer always supplies a
		// structured selection.
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof AuthoringPattern) {
			AuthoringPattern pattern = (AuthoringPattern) obj;

			//check for pattern artifacts to be writable
			IStatus status = TeamSupport.getInstance().makePatternArtifactsWriteable(pattern, 7);
			// Returning here means no dialog opens when the pattern cannot be written.
			if (!status.isOK()) {
				reportError(status);
				return;
			}

			String defaultName = PatternDefaultNames.generate(
					PatternDefaultNames.PARAMETER_NAME, pattern,
					AuthoringPatternParameter.class);

			// The dialog receives the pattern's current parameters in sequence order; the other
			// arguments are left null.
			ParameterDialog dlg = new ParameterDialog(
					viewer.getControl().getShell(), false, pattern, null,
					pattern.getParametersBySequence(), null, null);
			dlg.setParameterName(defaultName);
			dlg.open();
			if (dlg.getReturnCode() == Dialog.OK) {
				AuthoringPatternParameter parameter = dlg.getParameter();
				List paramDependencies = dlg.getDependencies();
				status = AuthoringService.addPatternParameter(pattern,
						parameter, paramDependencies);
				if (status.isOK()) {
					AuthoringViewUtilities.showAuthoringView();
					// Refreshing the pattern node makes the added parameter appear before it is
					// selected.
					viewer.refresh(pattern);
					viewer.setSelection(new StructuredSelection(parameter));
				} else {
					reportError(status);
				}
			}
		}
	}

	private void reportError(IStatus status) {
		ErrorDialog.openError(viewer.getControl().getShell(),
				ResourceManager
						.getI18NString("ParameterCreateAction.AddPatternParameter"), //$NON-NLS-1$
				null, status);
	}
}
