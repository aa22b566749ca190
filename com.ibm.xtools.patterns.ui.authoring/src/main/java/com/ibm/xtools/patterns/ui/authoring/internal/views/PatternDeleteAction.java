/*
 * Action that deletes the pattern selected in the authoring tree. After the owning project's
 * artifacts are made writable, a confirmation dialog asks whether the pattern's contents should be
 * deleted too. On OK the pattern is removed from its project, the project node is refreshed, and
 * its manifest is deleted through RASService with the same choice.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.views;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.DeletePatternDialog;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.RASService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLTemplateService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class PatternDeleteAction extends Action {
	private static final String DELETE = ResourceManager
			.getI18NString("PatternDeleteAction.0"); //$NON-NLS-1$

	private TreeViewer viewer;


	PatternDeleteAction(TreeViewer viewer) {
		this.viewer = viewer;
		this.setText(DELETE);
		this.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
	}

	public void run() {
		ISelection selection = viewer.getSelection();
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof AuthoringPattern) {
			AuthoringPattern patternNode = (AuthoringPattern) obj;
			AuthoringProject authProject = patternNode.getProject();
			//check for project artifacts to be writable before deleting
			IStatus status = TeamSupport.getInstance().makeProjectArtifactsWriteable(authProject, 7);
			if (!status.isOK()) {
				reportError(status);
				return;
			}
			
			DeletePatternDialog dlg = new DeletePatternDialog(patternNode
					.getName(), viewer.getControl().getShell());
			dlg.open();
			
			// Cancel leaves the project untouched.
			if (dlg.getReturnCode() == Dialog.OK) {
				AuthoringProject enclosingProject = patternNode.getProject();
				// The contents flag from the dialog drives three steps: removal from the project,
				// manifest deletion and, only when true, deletion of the UML definition.
				enclosingProject.removePatternFromProject(patternNode, dlg.isDeleteContentsConfirmed());
				// The project node is refreshed right after removal, before the manifest and UML
				// cleanup run.
				viewer.refresh(enclosingProject);
				RASService.deletePatternManifest(patternNode, dlg
						.isDeleteContentsConfirmed());
				
				//also remove the UML definition if so specified.
				if (dlg.isDeleteContentsConfirmed())
					UMLTemplateService.getInstance().deleteUMLDefinition
						(patternNode);
				
				// show the authoring view
				AuthoringViewUtilities.showAuthoringView();
			}

		}
	}


	private void reportError(IStatus status) {
		ErrorDialog.openError(viewer.getControl().getShell(), ResourceManager
				.getI18NString("PatternDeleteAction.UnableToDelete"), //$NON-NLS-1$
				null, status);
	}
}
