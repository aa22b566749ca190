package com.ibm.xtools.ras.common.ui.internal.dialogs;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Selects one file of the workspace among those with the given extensions.
 */
public class ResourceSelectionDialog
	extends ElementTreeSelectionDialog
{
	/**
	 * Creates the dialog on the workspace.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param initialFile
	 *            the workspace path of the file selected at first, or an empty string
	 * @param title
	 *            the title
	 * @param fileExtensions
	 *            the extensions of the files offered, without a dot
	 */
	public ResourceSelectionDialog(Shell parentShell, String initialFile, String title, String[] fileExtensions)
	{
		super(parentShell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		setTitle(title);
		setMessage(title);
		setAllowMultiple(false);
		setInput(ResourcesPlugin.getWorkspace().getRoot());
		final List extensions = Arrays.asList(fileExtensions);
		addFilter(new ViewerFilter()
		{
			public boolean select(Viewer viewer, Object parentElement, Object element)
			{
				return element instanceof IContainer
						|| (element instanceof IFile && extensions.contains(((IFile) element).getFileExtension()));
			}
		});
		setValidator(selection -> new Status(selection.length == 1 && selection[0] instanceof IFile ? IStatus.OK
			: IStatus.ERROR, PlatformUI.PLUGIN_ID, "")); //$NON-NLS-1$
		IResource initial = initialFile == null || initialFile.length() == 0 ? null
			: ResourcesPlugin.getWorkspace().getRoot().findMember(initialFile);
		if (initial != null)
			setInitialSelection(initial);
	}
}
