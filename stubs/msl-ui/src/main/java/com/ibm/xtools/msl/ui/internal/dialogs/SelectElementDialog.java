// Stands in for the host's model services layer element selection dialog: the loaded models' elements in a tree, filtered by the subclass.
package com.ibm.xtools.msl.ui.internal.dialogs;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Selects elements of the models loaded in the model services layer: a tree of the models and
 * their elements that shows what {@link #isDisplayable(Object)} accepts (and the elements on
 * the way to them), with OK enabled while {@link #isValidSelection(List)} accepts the selection.
 */
public class SelectElementDialog extends Dialog {

	private final ILabelProvider labelProvider;

	private TreeViewer viewer;

	private List selectedElements = new ArrayList();

	private String dialogTitle;

	private String selectionTitle;

	/**
	 * @param labelProvider the labels of the elements
	 */
	public SelectElementDialog(ILabelProvider labelProvider) {
		super(Display.getCurrent() == null ? (Shell) null : Display.getCurrent().getActiveShell());
		this.labelProvider = labelProvider;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * @param parent the parent shell
	 * @param labelProvider the labels of the elements
	 */
	public SelectElementDialog(Shell parent, ILabelProvider labelProvider) {
		super(parent);
		this.labelProvider = labelProvider;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * @param title the title of the dialog's window
	 */
	public void setDialogTitle(String title) {
		dialogTitle = title;
	}

	/**
	 * @param title the text above the tree
	 */
	public void setSelectionTitle(String title) {
		selectionTitle = title;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (dialogTitle != null)
			shell.setText(dialogTitle);
	}

	/**
	 * Loads the UML models (<code>.emx</code> files) of the workspace, so that their elements are
	 * listed too.
	 */
	static void loadWorkspaceModels() {
		try {
			org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().accept(resource -> {
				if (resource.getType() == org.eclipse.core.resources.IResource.FILE
					&& "emx".equals(resource.getFileExtension()) && resource.getLocation() != null) { //$NON-NLS-1$
					try {
						ResourceUtil.load(org.eclipse.emf.common.util.URI.createPlatformResourceURI(resource.getFullPath().toString(), true).toString());
					} catch (RuntimeException e) {
						// a model that does not load is not listed
					}
				}
				return true;
			});
		} catch (org.eclipse.core.runtime.CoreException e) {
			// the models loaded so far are listed
		}
	}

	/**
	 * @param currentSelectedElements the elements selected
	 * @return whether they may be chosen; true for a selection that is not empty
	 */
	protected boolean isValidSelection(List currentSelectedElements) {
		return !currentSelectedElements.isEmpty();
	}

	/**
	 * @param element an element
	 * @return whether it is shown
	 */
	protected boolean isDisplayable(Object element) {
		return true;
	}

	/**
	 * @param element an element
	 * @return whether its contents are searched for elements to show
	 */
	protected boolean isDisplayableRuleRecursive(Object element) {
		return true;
	}

	/**
	 * @return the elements chosen
	 */
	public List getSelectedElements() {
		return selectedElements;
	}

	static List children(Object parent) {
		List result = new ArrayList();
		if (parent instanceof EObject) {
			for (Iterator i = ((EObject) parent).eContents().iterator(); i.hasNext();) {
				Object child = i.next();
				if (!(child instanceof EAnnotation))
					result.add(child);
			}
		} else {
			for (Iterator i = new ArrayList(ResourceUtil.getResourceSet().getResources()).iterator(); i.hasNext();)
				result.addAll(((Resource) i.next()).getContents());
		}
		return result;
	}

	boolean isShown(Object element) {
		if (isDisplayable(element))
			return true;
		if (!isDisplayableRuleRecursive(element))
			return false;
		for (Iterator i = children(element).iterator(); i.hasNext();)
			if (isShown(i.next()))
				return true;
		return false;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		loadWorkspaceModels();
		if (selectionTitle != null)
			new org.eclipse.swt.widgets.Label(area, SWT.NONE).setText(selectionTitle);
		viewer = new TreeViewer(area, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 300;
		data.widthHint = 350;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(new ITreeContentProvider() {

			public Object[] getElements(Object input) {
				return children(null).toArray();
			}

			public Object[] getChildren(Object parent) {
				return children(parent).toArray();
			}

			public Object getParent(Object element) {
				return element instanceof EObject ? ((EObject) element).eContainer() : null;
			}

			public boolean hasChildren(Object element) {
				return !children(element).isEmpty();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(labelProvider);
		viewer.addFilter(new ViewerFilter() {

			public boolean select(Viewer v, Object parentElement, Object element) {
				return isShown(element);
			}
		});
		viewer.addSelectionChangedListener(event -> {
			selectedElements = new ArrayList(((IStructuredSelection) event.getSelection()).toList());
			getButton(IDialogConstants.OK_ID).setEnabled(isValidSelection(selectedElements));
		});
		viewer.setInput(ResourceUtil.getResourceSet());
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

}
