// Stands in for the host's selection composite: an explorer tree to pick elements from.
package com.ibm.xtools.common.ui.internal.widgets;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.TreeContentProviderAdapter;
import com.ibm.xtools.common.ui.internal.views.providers.ContainerViewerElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled tree of the workspace (without its hidden resources) in which the user picks one or more elements. A file's
 * children come from the tree content provider that the adapter manager gives for it (a model
 * explorer contributes one for the models it shows); the children of those elements likewise.
 * The context is the list of elements picked; subclasses choose the element shown first and the
 * context kept.
 */
public class SelectionComposite {

	private final String viewerId;

	private final String label;

	private final boolean multiSelect;

	private final ILabelProvider labelProvider;

	private List context;

	private boolean showTreeAlways = false;

	private TreeViewer treeViewer;

	private Label status;

	/**
	 * Creates the selection composite; {@link #createComposite(Composite)} makes its widgets.
	 * 
	 * @param parent the parent of the widgets
	 * @param style the style of the composite
	 * @param viewerId the id of the explorer whose elements are shown
	 * @param label the text above the tree
	 * @param multiSelect whether several elements may be picked
	 * @param context the elements picked at first
	 * @param labelProvider the labels of the tree
	 */
	public SelectionComposite(Composite parent, int style, String viewerId, String label, boolean multiSelect,
			List context, ILabelProvider labelProvider) {
		this.viewerId = viewerId;
		this.label = label;
		this.multiSelect = multiSelect;
		this.context = context;
		this.labelProvider = labelProvider;
	}

	/**
	 * Shows the tree from the start, rather than behind a Browse button.
	 */
	public void setShowTreeAlways(boolean showTreeAlways) {
		this.showTreeAlways = showTreeAlways;
	}

	/**
	 * Creates the widgets: the label, the tree of the workspace (laid out with a GridData), and a
	 * status line.
	 * 
	 * @return the composite holding them
	 */
	public Composite createComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setData(viewerId);
		new Label(composite, SWT.NONE).setText(label == null ? "" : label); //$NON-NLS-1$
		final Button browse = showTreeAlways ? null : new Button(composite, SWT.PUSH);
		treeViewer = new TreeViewer(composite, SWT.BORDER | (multiSelect ? SWT.MULTI : SWT.SINGLE));
		final GridData treeData = new GridData(GridData.FILL_BOTH);
		treeViewer.getTree().setLayoutData(treeData);
		if (browse != null) {
			browse.setText("Browse..."); //$NON-NLS-1$
			treeData.exclude = true;
			treeViewer.getTree().setVisible(false);
			browse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					treeData.exclude = false;
					treeViewer.getTree().setVisible(true);
					treeViewer.getTree().getParent().layout(true);
				}
			});
		}
		status = new Label(composite, SWT.NONE);
		status.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		treeViewer.setContentProvider(new TreeContentProviderAdapter(new WorkspaceContent()));
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		showContext();
		treeViewer.addSelectionChangedListener(event -> {
			List picked = ((IStructuredSelection) event.getSelection()).toList();
			IViewerElement[] elements = viewerElements(picked);
			if (elements.length > 0) {
				context = updateContext(elements);
			}
			String text = getStatus(((IStructuredSelection) event.getSelection()).getFirstElement());
			status.setText(text == null ? "" : text); //$NON-NLS-1$
		});
		return composite;
	}

	private void showContext() {
		List objects = new ArrayList();
		for (Iterator i = context.iterator(); i.hasNext();) {
			Object next = i.next();
			if (next != null) {
				objects.add(next instanceof IViewerElement ? ((IViewerElement) next).getElement() : next);
			}
		}
		IViewerElement[] elements = ((TreeContentProviderAdapter) treeViewer.getContentProvider())
				.getCorrespondingViewerElements(objects.toArray(), true);
		if (elements.length > 0) {
			IViewerElement first = filterContext(elements);
			if (first != null) {
				treeViewer.setSelection(new StructuredSelection(first), true);
			}
		}
	}

	private static IViewerElement[] viewerElements(List picked) {
		List elements = new ArrayList();
		for (Iterator i = picked.iterator(); i.hasNext();) {
			Object next = i.next();
			if (next instanceof IViewerElement) {
				elements.add(next);
			}
		}
		return (IViewerElement[]) elements.toArray(new IViewerElement[elements.size()]);
	}

	/**
	 * @return the tree of the composite
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * @return the elements picked
	 */
	public List getContext() {
		return context;
	}

	/**
	 * Chooses the element shown first among those that stand for the context.
	 * 
	 * @param elements the tree's elements of the context, at least one
	 * @return the element to select, or <code>null</code>
	 */
	protected IViewerElement filterContext(IViewerElement[] elements) {
		return elements[0];
	}

	/**
	 * Gives the context kept for the elements picked.
	 * 
	 * @param context the elements picked, at least one
	 * @return the new context
	 */
	protected List<IViewerElement> updateContext(IViewerElement[] context) {
		List<IViewerElement> list = new ArrayList<IViewerElement>();
		for (int i = 0; i < context.length; i++) {
			list.add(context[i]);
		}
		return list;
	}

	/**
	 * @return the status text shown for the element picked, or <code>null</code> for none
	 */
	public String getStatus(Object obj) {
		return null;
	}

	/**
	 * The workspace's projects, folders and files; below a file (or any other element), the
	 * children that the content provider adapted from it gives.
	 */
	private static class WorkspaceContent implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			return getChildren(new ContainerViewerElement((IResource) inputElement, null));
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof ContainerViewerElement) {
				IResource resource = (IResource) ((ContainerViewerElement) parentElement).getElement();
				if (resource instanceof IContainer) {
					List children = new ArrayList();
					try {
						IResource[] members = ((IContainer) resource).members();
						for (int i = 0; i < members.length; i++) {
							// hidden resources (.project, .settings) are not shown
							if (members[i].getName().startsWith(".")) { //$NON-NLS-1$
								continue;
							}
							children.add(new ContainerViewerElement(members[i],
									resource.getType() == IResource.ROOT ? null : parentElement));
						}
					} catch (CoreException e) {
						// a closed project shows no members
					}
					return children.toArray();
				}
				ITreeContentProvider content = Platform.getAdapterManager().getAdapter(resource, ITreeContentProvider.class);
				return (content == null) ? new Object[0] : content.getChildren(resource);
			}
			ITreeContentProvider content = Platform.getAdapterManager().getAdapter(parentElement, ITreeContentProvider.class);
			return (content == null) ? new Object[0] : content.getChildren(parentElement);
		}

		public Object getParent(Object element) {
			return (element instanceof IViewerElement) ? ((IViewerElement) element).getParentElement() : null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// the children are read from the workspace each time
		}

		public void dispose() {
			// nothing held
		}
	}
}
