// Stands in for the host's diagram editor: a plain editor that shows a diagram's name and views.
package com.ibm.xtools.presentation.internal.editor;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartDescriptor;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.PersistenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows a diagram: its name, and its views as a tree (each with the element it shows); edges
 * show their source and target. Where a provider knows the diagram, it shows its edit parts instead
 * (connections under their source, with their target), with their contributed actions in the
 * context menu, sends them the requests of a double-click (open), Delete, and drops of its own
 * parts and of model elements (see {@link #drop}), runs their commands where Undo takes them back,
 * and saves the model.
 */
public class DiagramEditor extends EditorPart {

	/** The id of the editor. */
	public static final String ID = "com.ibm.xtools.presentation.internal.editor.DiagramEditor"; //$NON-NLS-1$

	private TreeViewer viewer;

	private DiagramGraphicalViewer graphicalViewer;

	private boolean dirty;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof DiagramEditorInput)) {
			throw new PartInitException(String.valueOf(input));
		}
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		// Undo and Redo take back and redo the commands of the command manager, which runs the parts' commands.
		for (int i = 0; i < 2; i++) {
			final boolean undo = i == 0;
			site.getActionBars().setGlobalActionHandler((undo ? ActionFactory.UNDO : ActionFactory.REDO).getId(),
				new Action() {

					public void run() {
						if (undo) {
							CommandManager.getDefault().undo();
						} else {
							CommandManager.getDefault().redo();
						}
					}
				});
		}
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
		if (getDiagram().getName() != null) {
			title.setText(getDiagram().getName());
		}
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
		installEditParts();
	}

	/**
	 * Where a provider gives the diagram's edit part: shows the edit parts (made through the
	 * edit-part service, over the views made through the view service) in place of the views,
	 * offers them as the selection, and their contributed actions in the context menu; the tree
	 * follows the changes of the diagram, which make the editor dirty.
	 */
	private void installEditParts() {
		IView diagramView = PersistenceManager.getSingleton().getView(getDiagram());
		if (!(diagramView instanceof IDiagramView)
			|| EditPartService.getInstance().createGraphicEditPart(diagramView) == null) {
			return;
		}
		graphicalViewer = new DiagramGraphicalViewer((IDiagramView) diagramView);
		viewer.setInput(null);
		viewer.setContentProvider(new ITreeContentProvider() {

			public Object[] getElements(Object input) {
				return new Object[] {graphicalViewer.getContents()};
			}

			public Object[] getChildren(Object parentElement) {
				List children = new ArrayList();
				for (Iterator i = ((EditPart) parentElement).getChildren().iterator(); i.hasNext();) {
					EditPart child = (EditPart) i.next();
					if (!(child.getModel() instanceof IConnectorView)) {
						children.add(child);
					}
				}
				for (Iterator i = graphicalViewer.getContents().getChildren().iterator(); i.hasNext();) {
					EditPart child = (EditPart) i.next();
					if (child.getModel() instanceof IConnectorView
						&& ((EditPart) parentElement).getModel().equals(((IConnectorView) child.getModel()).getSourceView())) {
						children.add(child);
					}
				}
				return children.toArray();
			}

			public Object getParent(Object element) {
				return ((EditPart) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return !((EditPart) element).getChildren().isEmpty();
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
				IGraphicalEditPart part = (IGraphicalEditPart) element;
				String hint = part.getView().getSemanticType();
				IView target = part.getView() instanceof IConnectorView ? ((IConnectorView) part.getView()).getTargetView() : null;
				return part.getClass().getSimpleName() + ' ' + nameOf(part.resolveSemanticElement())
					+ (hint == null || hint.length() == 0 ? "" : " [" + hint + ']') //$NON-NLS-1$ //$NON-NLS-2$
					+ (target == null ? "" : " -> " + nameOf(target.resolveSemanticElement())); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		viewer.setInput(getDiagram());
		viewer.expandAll();
		getSite().setSelectionProvider(viewer);
		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menu, viewer);
		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				run((EditPart) ((IStructuredSelection) event.getSelection()).getFirstElement(), new Request(
					RequestConstants.REQ_OPEN));
			}
		});
		viewer.getControl().addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent event) {
				if (event.keyCode == SWT.DEL) {
					for (Iterator i = ((IStructuredSelection) viewer.getSelection()).iterator(); i.hasNext();) {
						run((EditPart) i.next(), new Request(RequestConstants.REQ_DELETE));
					}
				}
			}
		});
		Transfer[] transfers = {LocalSelectionTransfer.getTransfer()};
		viewer.addDragSupport(DND.DROP_MOVE | DND.DROP_COPY, transfers, new DragSourceAdapter() {

			public void dragStart(DragSourceEvent event) {
				LocalSelectionTransfer.getTransfer().setSelection(viewer.getSelection());
			}
		});
		viewer.addDropSupport(DND.DROP_MOVE | DND.DROP_COPY, transfers, new ViewerDropAdapter(viewer) {

			public boolean validateDrop(Object target, int operation, TransferData type) {
				return target instanceof EditPart;
			}

			public boolean performDrop(Object data) {
				DiagramEditor.drop((EditPart) getCurrentTarget(), ((IStructuredSelection) LocalSelectionTransfer.getTransfer()
					.getSelection()).toList(), getCurrentOperation() == DND.DROP_COPY);
				return true;
			}
		});
		getDiagram().eAdapters().add(new EContentAdapter() {

			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				if (!notification.isTouch() && !viewer.getControl().isDisposed()) {
					viewer.getControl().getDisplay().asyncExec(new Runnable() {

						public void run() {
							if (!viewer.getControl().isDisposed()) {
								viewer.refresh();
								viewer.expandAll();
								setDirty(true);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Adds the actions that the contribution item providers contribute to this diagram's kind, each
	 * under its provider's menu.
	 */
	private void fillContextMenu(IMenuManager manager) {
		IConfigurationElement[] providers = Platform.getExtensionRegistry().getConfigurationElementsFor(
			"com.ibm.xtools.presentation", "contributionItemProviders"); //$NON-NLS-1$ //$NON-NLS-2$
		WorkbenchPartDescriptor part = new WorkbenchPartDescriptor(ID, DiagramEditor.class, getSite().getPage());
		for (int i = 0; i < providers.length; i++) {
			IConfigurationElement[] contributions = providers[i].getChildren("popupContribution"); //$NON-NLS-1$
			for (int j = 0; j < contributions.length; j++) {
				String kind = contributions[j].getAttribute("diagramKind"); //$NON-NLS-1$
				if (kind != null && !kind.equals(getDiagram().getType())) {
					continue;
				}
				try {
					AbstractContributionItemProvider provider = (AbstractContributionItemProvider) providers[i]
						.createExecutableExtension("class"); //$NON-NLS-1$
					MenuManager sub = new MenuManager(contributions[j].getAttribute("menuLabel")); //$NON-NLS-1$
					IConfigurationElement[] actions = contributions[j].getChildren("popupAction"); //$NON-NLS-1$
					for (int k = 0; k < actions.length; k++) {
						IAction action = provider.getAction(actions[k].getAttribute("id"), part); //$NON-NLS-1$
						if (action != null) {
							action.setEnabled(action.isEnabled());
							sub.add(action);
						}
					}
					manager.add(sub);
				} catch (CoreException e) {
					Platform.getLog(DiagramEditor.class).log(e.getStatus());
				}
			}
		}
	}

	/**
	 * Sends the target the request of a drop: a dragged connection gets the target as its new
	 * target (as its new source when the drop copies), dragged shapes are added to it (unless it is
	 * one of them or lies in one), and dragged model elements are dropped on it.
	 */
	public static void drop(EditPart target, List dragged, boolean source) {
		Object first = dragged.isEmpty() ? null : dragged.get(0);
		if (first instanceof EditPart && ((EditPart) first).getModel() instanceof IConnectorView) {
			ReconnectRequest request = new ReconnectRequest(source ? RequestConstants.REQ_RECONNECT_SOURCE
				: RequestConstants.REQ_RECONNECT_TARGET);
			request.setConnectionEditPart((EditPart) first);
			run(target, request);
		} else if (first instanceof EditPart) {
			// a part is not dropped onto itself or into its own children
			for (EditPart part = target; part != null; part = part.getParent()) {
				if (dragged.contains(part)) {
					return;
				}
			}
			ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
			request.setEditParts(dragged);
			run(target, request);
		} else {
			List objects = new ArrayList();
			for (Iterator i = dragged.iterator(); i.hasNext();) {
				Object object = i.next();
				objects.add(object instanceof IAdaptable ? ((IAdaptable) object).getAdapter(EObject.class) : object);
			}
			DropObjectsRequest request = new DropObjectsRequest();
			request.setObjects(objects);
			run(target, request);
		}
	}

	/**
	 * Runs the command that the policies of the part (or of the part they name the target) give
	 * for the request through the command manager, whose Undo takes it back.
	 */
	public static void run(EditPart part, Request request) {
		EditPart target = part.getTargetEditPart(request);
		Command command = (target == null ? part : target).getCommand(request);
		if (command != null && command.canExecute()) {
			CommandManager.getDefault().execute(new XtoolsProxyCommand(command));
		}
	}

	/**
	 * @return the viewer of the edit parts, or null where no provider knows the diagram
	 */
	public DiagramGraphicalViewer getGraphicalViewer() {
		return graphicalViewer;
	}

	private void setDirty(boolean dirty) {
		if (this.dirty != dirty) {
			this.dirty = dirty;
			firePropertyChange(PROP_DIRTY);
		}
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
		if (getDiagram().eResource() != null) {
			ResourceUtil.save(getDiagram().eResource());
			setDirty(false);
		}
	}

	public void doSaveAs() {
		// the diagram is saved with its model
	}

	public boolean isDirty() {
		return dirty;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}
