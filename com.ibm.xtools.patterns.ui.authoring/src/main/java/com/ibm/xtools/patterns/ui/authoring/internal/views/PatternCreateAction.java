/*
 * Action that creates a new pattern inside the authoring project selected in the tree. After
 * making the project's artifacts writable, it fills a blank AuthoringPattern from a
 * CreatePatternDialog prefilled with a generated name and default package, then runs the actual
 * creation inside a workspace runnable. The runnable times the AuthoringService call, and on
 * success refreshes the tree, expands the new pattern and selects it. Any failure, whether a
 * non-OK status or a CoreException from the workspace run, is shown through reportError.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.views;

import com.ibm.xtools.patterns.core.internal.performance.PerformanceTimer;
import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.CreatePatternDialog;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.PatternDefaultNames;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action that creates a new pattern in the selected authoring project.
 * 
 */
public class PatternCreateAction extends Action {
	private static final String NEW_PATTERN = ResourceManager
			.getI18NString("PatternCreateAction.3"); //$NON-NLS-1$

	private TreeViewer viewer;
	
	//performance timer info
	private static final String PATTERNS_UI_AUTHORING = "PATTERNS_UI_AUTHORING"; //$NON-NLS-1$
	/**
	 * Operation key paired with PATTERNS_UI_AUTHORING when starting and stopping the performance
	 * timer around pattern creation.
	 */
	private static final String CREATE_PATTERN = "Patterns Authoring::Create Pattern"; //$NON-NLS-1$

	PatternCreateAction(TreeViewer viewer) {
		this.viewer = viewer;
		this.setText(NEW_PATTERN);
	}

	public void run() {
		ISelection selection = viewer.getSelection();
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof AuthoringProject) {
			AuthoringProject authProject = (AuthoringProject) obj;
			
			//check for project artifacts to be writable
			IStatus status = TeamSupport.getInstance().makeProjectArtifactsWriteable(authProject, 
				7);
			// Writability is checked before the dialog, so a read-only project never reaches the
			// dialog.
			if (!status.isOK()) {
				reportError(status);
				return;
			}
			
			if (authProject != null) {
				
				
				// The pattern object is created empty and handed to the dialog; its properties are
				// set from the dialog only when the user confirms with OK.
				AuthoringPattern pattern = new AuthoringPattern(null, ""  , ""); //$NON-NLS-1$//$NON-NLS-2$
				CreatePatternDialog dlg = new CreatePatternDialog(
						viewer.getControl().getShell(), authProject, pattern);

				// The default name is generated within this project's existing patterns, and the
				// package defaults to the service's choice for the project.
				String defaultName = PatternDefaultNames.generate(
						PatternDefaultNames.PATTERN_NAME, authProject,
						AuthoringPattern.class);
				dlg.setName(defaultName);
				dlg.setEnclosingPackage(AuthoringService
						.defaultPatternPackageName(authProject));
				dlg.open();

				if (dlg.getReturnCode() == Dialog.OK) {
					// Dialog values are copied before the project and groups are set, and all of
					// this happens before the workspace run, so createPattern sees a complete
					// pattern.
					pattern.setName(dlg.getName());
					pattern.setPatternPackage(dlg.getPatternPackage());
					pattern.setPatternClass(dlg.getPatternClass());
					pattern.setDescription(dlg.getDescription());
					pattern.setKeywords(dlg.getKeywords());
					pattern.setPatternType(dlg.getMetatype());
                    pattern.setPatternTargetType(dlg.getTargetTypes());
					pattern.setVersion(dlg.getPatternVersion());
					pattern.setPatternAuthor(dlg.getAuthor());
					pattern.setProject(authProject);
					
					// add the patterns to the groups associated with them
					for (int i = 0; i < dlg.getGroups().length; i++)
						pattern.addGroup(new GroupPath(dlg.getGroups()[i]));
					
					// Creation runs as one workspace operation, so resource change notifications
					// are batched. A CoreException is reported to the user through the status
					// dialog.
					try {
						ResourcesPlugin.getWorkspace().run(
								new RunnablePatternCreate(pattern), null);
					} catch (CoreException e) {
						reportError(e.getStatus());
					}
				}
			}
		}
	}

	/**
	 * Workspace runnable that performs the creation and updates the viewer; it uses the outer
	 * action's viewer and reportError.
	 */
	private class RunnablePatternCreate implements IWorkspaceRunnable {

		private AuthoringPattern pattern;

		public RunnablePatternCreate(AuthoringPattern pattern) {
			this.pattern = pattern;
		}

		public void run(IProgressMonitor monitor) throws CoreException {
			
			//start performance timing
			PerformanceTimer.getPerformanceTimer().startPerformanceTimer(PATTERNS_UI_AUTHORING, CREATE_PATTERN);
			IStatus status = AuthoringService.getInstance().createPattern(pattern);
			//stop performance timing
			PerformanceTimer.getPerformanceTimer().stopPerformanceTimer(PATTERNS_UI_AUTHORING, CREATE_PATTERN);
			
			// On success the whole tree is refreshed rather than just the project node, then the
			// new pattern is expanded to all levels and selected.
			if (status.isOK()) {
				AuthoringViewUtilities.showAuthoringView();
				viewer.refresh();
				viewer.expandToLevel(pattern, TreeViewer.ALL_LEVELS);
				viewer.setSelection(new StructuredSelection(pattern));
			} else {
				reportError(status);
			}
		}

	}

	private void reportError(IStatus status) {
		ErrorDialog.openError(viewer.getControl().getShell(), ResourceManager
				.getI18NString("PatternCreateAction.UnableToCreate"), //$NON-NLS-1$
				null, status);
	}

}
