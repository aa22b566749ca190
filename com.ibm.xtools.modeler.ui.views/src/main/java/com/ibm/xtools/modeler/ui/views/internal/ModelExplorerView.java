package com.ibm.xtools.modeler.ui.views.internal;

import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelExplorerContentProvider;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelExplorerLabelProvider;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelServerElement;
import com.ibm.xtools.modeler.ui.views.internal.refactoring.RenameElementProcessor;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.PerformRefactoringOperation;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.RefactoringStatusEntry;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.NamedElement;

/**
 * The Model Explorer: the workspace's UML models and their elements. Its selection (model
 * elements as {@link ModelServerElement}s) is the site's, so the Properties view and the object
 * contributions on UML elements work from it; its context menu takes those contributions; Open
 * (or a double click) opens a model file in its editor; Rename... renames a named element in a
 * rename refactoring, which the rename participants of UML elements join. It follows the
 * workspace and the models.
 */
public class ModelExplorerView
		extends ViewPart
		implements IResourceChangeListener, IEventListener, org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor {

	/** The id of the view. */
	public static final String VIEW_ID = "com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"; //$NON-NLS-1$

	/** The id of the view's plug-in. */
	public static final String PLUGIN_ID = "com.ibm.xtools.modeler.ui.views"; //$NON-NLS-1$

	private TreeViewer viewer;

	private EventListener eventListener;

	private boolean refreshPending = false;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ModelExplorerContentProvider());
		viewer.setLabelProvider(new ModelExplorerLabelProvider());
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		getSite().setSelectionProvider(viewer);
		new ModelExplorerDropAdapter(this).addTo(viewer);
		// The selected elements can be dragged, e.g. onto a diagram's edit parts.
		viewer.addDragSupport(DND.DROP_COPY | DND.DROP_MOVE, new Transfer[] {LocalSelectionTransfer.getTransfer()},
			new DragSourceAdapter() {

				public void dragStart(DragSourceEvent event) {
					LocalSelectionTransfer.getTransfer().setSelection(viewer.getSelection());
				}
			});

		final Action open = new Action(ResourceManager.getI18NString("ModelExplorer.open")) { //$NON-NLS-1$

			public void run() {
				open((IStructuredSelection) viewer.getSelection());
			}
		};
		final Action rename = new Action(ResourceManager.getI18NString("ModelExplorer.rename")) { //$NON-NLS-1$

			public void run() {
				rename(getNamedElement((IStructuredSelection) viewer.getSelection()));
			}
		};
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				manager.add(open);
				if (getNamedElement((IStructuredSelection) viewer.getSelection()) != null)
					manager.add(rename);
				com.ibm.xtools.modeler.ui.views.internal.actions.AddUMLMenu.fill(manager, ModelExplorerView.this);
				manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			}
		});
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuManager, viewer);

		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				open((IStructuredSelection) event.getSelection());
			}
		});

		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
		eventListener = new EventListener(this);
		eventListener.startListening();
	}

	/**
	 * @return the tree of the view
	 */
	public TreeViewer getViewer() {
		return viewer;
	}

	/**
	 * Opens the model files of the selection, and of the selected model roots, in their editors.
	 */
	public void open(IStructuredSelection selection) {
		for (java.util.Iterator i = selection.iterator(); i.hasNext();) {
			IFile file = getModelFile(i.next());
			if (file != null) {
				try {
					IDE.openEditor(getSite().getPage(), file);
				} catch (PartInitException e) {
					getViewSite().getActionBars().getStatusLineManager().setErrorMessage(e.getMessage());
				}
			}
		}
	}

	/**
	 * @return the named element of the selection's one node, or null
	 */
	private static NamedElement getNamedElement(IStructuredSelection selection) {
		if (selection.size() == 1 && selection.getFirstElement() instanceof ModelServerElement) {
			EObject element = ((ModelServerElement) selection.getFirstElement()).getElement();
			if (element instanceof NamedElement)
				return (NamedElement) element;
		}
		return null;
	}

	/**
	 * Asks for the new name of the element and renames it in a rename refactoring, whose
	 * participants update what refers to the element; problems show in an error dialog. The
	 * model is saved unless its editor is open, as Add UML leaves it.
	 */
	public void rename(NamedElement element) {
		final String oldName = element.getName();
		InputDialog dialog = new InputDialog(getSite().getShell(), ResourceManager.getI18NString("RenameElement.title"), //$NON-NLS-1$
			ResourceManager.getI18NString("RenameElement.prompt"), oldName, new IInputValidator() { //$NON-NLS-1$

				public String isValid(String newText) {
					return newText.length() == 0 ? ResourceManager.getI18NString("RenameElement.empty") : null; //$NON-NLS-1$
				}
			});
		if (dialog.open() != Window.OK || dialog.getValue().equals(oldName))
			return;
		PerformRefactoringOperation operation = new PerformRefactoringOperation(new RenameRefactoring(
			new RenameElementProcessor(element, dialog.getValue())), CheckConditionsOperation.ALL_CONDITIONS);
		IStatus status;
		try {
			ResourcesPlugin.getWorkspace().run(operation, null);
			status = toStatus(operation.getConditionStatus(), operation.getValidationStatus());
		} catch (CoreException e) {
			status = e.getStatus();
		}
		if (status.getSeverity() < IStatus.ERROR && element.eResource() != null)
			com.ibm.xtools.modeler.ui.views.internal.actions.AddUMLMenu.saveUnlessOpen(element, getSite().getPage());
		if (!status.isOK())
			ErrorDialog.openError(getSite().getShell(), ResourceManager.getI18NString("RenameElement.title"), //$NON-NLS-1$
				ResourceManager.getI18NString("RenameElement.problems"), status); //$NON-NLS-1$
	}

	/**
	 * @return the entries of the refactoring statuses (either may be null) as one status
	 */
	private static IStatus toStatus(RefactoringStatus conditions, RefactoringStatus validation) {
		MultiStatus result = new MultiStatus(PLUGIN_ID, 0, ResourceManager.getI18NString("RenameElement.problems"), null); //$NON-NLS-1$
		RefactoringStatus[] statuses = {conditions, validation};
		for (int i = 0; i < statuses.length; i++) {
			if (statuses[i] != null) {
				RefactoringStatusEntry[] entries = statuses[i].getEntries();
				for (int j = 0; j < entries.length; j++)
					result.add(entries[j].toStatus());
			}
		}
		return result;
	}

	/**
	 * @return the model file of the node: the file itself, or the file of a model's root element
	 */
	public static IFile getModelFile(Object node) {
		if (node instanceof IFile)
			return ModelExplorerContentProvider.isModelFile(node) ? (IFile) node : null;
		if (node instanceof ModelServerElement) {
			EObject element = ((ModelServerElement) node).getElement();
			Resource resource = element.eResource();
			if (element.eContainer() == null && resource != null && resource.getURI().isPlatformResource()) {
				URI uri = resource.getURI();
				return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
			}
		}
		return null;
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		if (eventListener != null)
			eventListener.stopListening();
		super.dispose();
	}

	public void resourceChanged(IResourceChangeEvent event) {
		scheduleRefresh();
	}

	/**
	 * Refreshes the tree once, in the display thread, after the changes of the moment.
	 */
	private synchronized void scheduleRefresh() {
		if (refreshPending || viewer == null)
			return;
		refreshPending = true;
		Display display = viewer.getControl().getDisplay();
		display.asyncExec(new Runnable() {

			public void run() {
				synchronized (ModelExplorerView.this) {
					refreshPending = false;
				}
				if (!viewer.getControl().isDisposed())
					viewer.refresh();
			}
		});
	}

	public void handleModelOpenedEvent(Notification notification, Resource resource) {
		scheduleRefresh();
	}

	public void handleModelClosedEvent(Notification notification, Resource resource, EObject modelRoot) {
		scheduleRefresh();
	}

	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
		// the tree does not show the dirty state
	}

	public void handleModelSavedEvent(Notification notification, Resource resource) {
		// the tree does not show the dirty state
	}

	public void handleModelImportEvent(Notification notification, Resource resource) {
		scheduleRefresh();
	}

	public void handleModelExportEvent(Notification notification, Resource resource) {
		// nothing changes in the tree
	}

	public void handleElementCreatedEvent(Notification notification, EObject owner, EObject newElement) {
		scheduleRefresh();
	}

	public void handleElementDeletedEvent(Notification notification, EObject owner, EObject oldElement) {
		scheduleRefresh();
	}

	public void handleElementModifiedEvent(Notification notification, EObject element) {
		scheduleRefresh();
	}

	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
		// the element events refresh the tree
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
		// nothing changes in the tree
	}

	/**
	 * @return the id of the tabbed properties of the view's selection: the view's id
	 */
	public String getContributorId() {
		return VIEW_ID;
	}

	/**
	 * @return the tabbed property page of the view's selection, or the adapter of the view
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == org.eclipse.ui.views.properties.IPropertySheetPage.class) {
			return new com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage(this);
		}
		return super.getAdapter(adapter);
	}
}
