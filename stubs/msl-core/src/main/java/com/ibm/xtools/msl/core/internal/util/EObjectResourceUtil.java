// Stands in for the host's model services layer core utilities of models and their files.
package com.ibm.xtools.msl.core.internal.util;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The workspace files of models and the editors open on them.
 */
public final class EObjectResourceUtil {

	private EObjectResourceUtil() {
		super();
	}

	/**
	 * @return the workspace file of the model, or null where it is in none
	 */
	public static IFile getFile(Resource resource) {
		if (resource == null || !org.eclipse.core.runtime.Platform.isRunning()) {
			return null;
		}
		String path = ResourceUtil.getFilePath(resource);
		if (path.startsWith("platform:/resource/")) { //$NON-NLS-1$
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(URI.createURI(path).toPlatformString(true)));
		}
		IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(new java.io.File(path).toURI());
		return files.length == 0 ? null : files[0];
	}

	/**
	 * @return the editor open on the file, or null
	 */
	public static IEditorPart getEditor(IFile file) {
		if (file == null || !PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] editors = pages[j].getEditorReferences();
				for (int k = 0; k < editors.length; k++) {
					try {
						if (editors[k].getEditorInput() instanceof IFileEditorInput
							&& file.equals(((IFileEditorInput) editors[k].getEditorInput()).getFile())) {
							return editors[k].getEditor(false);
						}
					} catch (PartInitException e) {
						// an editor that cannot restore its input is no editor of the file
					}
				}
			}
		}
		return null;
	}
}
