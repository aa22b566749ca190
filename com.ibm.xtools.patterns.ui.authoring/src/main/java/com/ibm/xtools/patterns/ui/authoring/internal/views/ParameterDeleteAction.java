/*
 * Action that removes the parameter selected in the authoring tree from its parent pattern. The
 * pattern's artifacts are made writable first and removal runs only if that succeeds. A failing
 * status from either step is shown in one error dialog; on success the authoring view is shown and
 * the parent pattern's node refreshed.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.views;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ParameterDeleteAction extends Action {
	private static final String DELETE = ResourceManager
			.getI18NString("ParameterDeleteAction.0"); //$NON-NLS-1$

	private TreeViewer viewer;

	ParameterDeleteAction(TreeViewer viewer) {
		this.viewer = viewer;
		this.setText(DELETE);
		this.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
	}

	public void run() {
		ISelection selection = viewer.getSelection();
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		// Any other selected element is ignored without feedback.
		if (obj instanceof AuthoringPatternParameter) {
			AuthoringPatternParameter parameterNode = (AuthoringPatternParameter) obj;
			AuthoringPattern patternNode = parameterNode.getParent();

			IStatus status = TeamSupport.getInstance().makePatternArtifactsWriteable(patternNode,
					7);
			// The status variable is reused, so a writability failure skips removal and falls
			// through to reportError.
			if (status.isOK())
				status = patternNode.removeParameter(parameterNode);

			if (status.isOK()) {
				AuthoringViewUtilities.showAuthoringView();
				// The parent is refreshed because the removed parameter's node lived under it.
				viewer.refresh(patternNode);
			} else {
				reportError(status);
			}
		}
	}

	private void reportError(IStatus status) {
		ErrorDialog.openError(viewer.getControl().getShell(), ResourceManager
				.getI18NString("ParameterDeleteAction.UnableToDelete"), //$NON-NLS-1$
				null, status);
	}
}
