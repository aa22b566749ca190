// Stands in for the host's Validate action on UML models, which reports the failed constraints as problem markers.
package com.ibm.xtools.emf.validation.internal.ui;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.validation.ValidationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Validate on a UML model element or a model file: runs the validation service on the model and
 * puts a problem marker on the model's file for each failed constraint, after clearing those of
 * the last validation.
 */
public class ValidateActionDelegate
		implements IObjectActionDelegate {

	/** The type of the problem markers that validation puts on model files. */
	public static final String MARKER_TYPE = "com.ibm.xtools.emf.validation.problem"; //$NON-NLS-1$

	private IWorkbenchPart part;

	private Object selected;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		selected = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		if (selected instanceof IAdaptable && !(selected instanceof IFile || selected instanceof EObject)) {
			selected = ((IAdaptable) selected).getAdapter(EObject.class);
		}
	}

	public void run(IAction action) {
		Resource resource = selected instanceof EObject ? ((EObject) selected).eResource() : null;
		String title = action.getText().replace("&", ""); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			if (selected instanceof IFile) {
				resource = ResourceUtil.load(URI.createPlatformResourceURI(((IFile) selected).getFullPath().toString(), true).toString());
			}
			if (resource == null) {
				return;
			}
			int count = validate(resource).size();
			MessageDialog.openInformation(part.getSite().getShell(), title, count == 0
				? "The model " + resource.getURI().lastSegment() + " is valid." //$NON-NLS-1$ //$NON-NLS-2$
				: count + " constraint(s) failed in " + resource.getURI().lastSegment() + ": see the Problems view."); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			ErrorDialog.openError(part.getSite().getShell(), title, null, e.getStatus());
		} catch (RuntimeException e) {
			MessageDialog.openError(part.getSite().getShell(), title, String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Validates every root of the model and, where the model is a file of the workspace, replaces
	 * the markers of the last validation on it with one per failed constraint.
	 * 
	 * @return the statuses of the failed constraints
	 */
	public static List validate(Resource resource)
		throws CoreException {
		final List failures = new ArrayList();
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			failures.addAll(ValidationService.getInstance().validate((EObject) it.next()));
		}
		final IFile file = getFile(resource.getURI());
		if (file != null && file.exists()) {
			final String location = resource.getURI().lastSegment();
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {

				public void run(IProgressMonitor monitor)
					throws CoreException {
					file.deleteMarkers(MARKER_TYPE, true, IResource.DEPTH_ZERO);
					for (Iterator it = failures.iterator(); it.hasNext();) {
						IStatus status = (IStatus) it.next();
						IMarker marker = file.createMarker(MARKER_TYPE);
						marker.setAttribute(IMarker.MESSAGE, status.getMessage());
						marker.setAttribute(IMarker.SEVERITY, status.getSeverity() == IStatus.ERROR ? IMarker.SEVERITY_ERROR
							: status.getSeverity() == IStatus.WARNING ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO);
						marker.setAttribute(IMarker.LOCATION, location);
					}
				}
			}, file, 0, null);
		}
		return failures;
	}

	private static IFile getFile(URI uri) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.isPlatformResource()) {
			return root.getFile(new Path(uri.toPlatformString(true)));
		}
		return uri.isFile() ? root.getFileForLocation(new Path(uri.toFileString())) : null;
	}
}
