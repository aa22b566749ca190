// Stands in for the host's diagram editor: a plain editor that shows a diagram's name and views.
package com.ibm.xtools.presentation.internal.editor;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows a diagram: its name, and its views as a tree (each with the element it shows); edges
 * show their source and target.
 */
public class DiagramEditor extends EditorPart {

	/** The id of the editor. */
	public static final String ID = "com.ibm.xtools.presentation.internal.editor.DiagramEditor"; //$NON-NLS-1$

	private TreeViewer viewer;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof DiagramEditorInput)) {
			throw new PartInitException(String.valueOf(input));
		}
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	/**
	 * @return the diagram shown
	 */
	public Diagram getDiagram() {
		return ((DiagramEditorInput) getEditorInput()).getDiagram();
	}

	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout());
		Label title = new Label(parent, SWT.NONE);
		title.setText(getDiagram().getName());
		viewer = new TreeViewer(parent, SWT.BORDER);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new ITreeContentProvider() {

			public Object[] getElements(Object input) {
				return getChildren(input);
			}

			public Object[] getChildren(Object parentElement) {
				List children = new ArrayList(((View) parentElement).getChildren());
				if (parentElement instanceof Diagram) {
					children.addAll(((Diagram) parentElement).getEdges());
				}
				return children.toArray();
			}

			public Object getParent(Object element) {
				return ((EObject) element).eContainer();
			}

			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}

			public void dispose() {
				// nothing kept
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
				// the input is the diagram
			}
		});
		viewer.setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				View view = (View) element;
				String text = view.eClass().getName() + ' ' + nameOf(view.getElement());
				if (view instanceof Edge) {
					Edge edge = (Edge) view;
					text += ": " + nameOf(edge.getSource() == null ? null : edge.getSource().getElement()) + " -> " //$NON-NLS-1$ //$NON-NLS-2$
						+ nameOf(edge.getTarget() == null ? null : edge.getTarget().getElement());
				}
				return text;
			}
		});
		viewer.setInput(getDiagram());
		viewer.expandAll();
	}

	private static String nameOf(EObject element) {
		if (element == null) {
			return ""; //$NON-NLS-1$
		}
		EStructuralFeature name = element.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		Object value = name == null ? null : element.eGet(name);
		return value == null ? element.eClass().getName() : value.toString();
	}

	/**
	 * @return the tree of the views
	 */
	public TreeViewer getViewer() {
		return viewer;
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void doSave(IProgressMonitor monitor) {
		// the diagram is saved with its model
	}

	public void doSaveAs() {
		// the diagram is saved with its model
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}
