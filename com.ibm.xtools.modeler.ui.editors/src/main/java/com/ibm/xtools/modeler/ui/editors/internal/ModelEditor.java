package com.ibm.xtools.modeler.ui.editors.internal;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.ui.editors.internal.forms.ModelEditorForm;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * The model editor of a UML model file: its form ({@link ModelEditorForm}) shows the model's
 * general information and diagrams. The model is opened in the modeler's editing domain; the
 * editor is dirty while the model has unsaved changes, whoever made them, and saves it to its
 * file. Undo and redo run on the modeler's command manager. The item chosen in the form is the
 * editor's selection, whose properties show in tabs. Closed with unsaved changes, the model
 * is closed too (its changes dropped), and with it the models that depend on it.
 */
public class ModelEditor
		extends EditorPart
		implements IEventListener, ITabbedPropertySheetPageContributor {

	/** The id of the editor. */
	public static final String ID = "com.ibm.xtools.modeler.ui.editors.internal.ModelEditor"; //$NON-NLS-1$

	/** The form of the editor. */
	protected ModelEditorForm modelEditorForm;

	private Resource model;

	private IFile file;

	private EventListener eventListener;

	private final SelectionProvider selectionProvider = new SelectionProvider();

	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException(MessageFormat.format(ResourceManager.getI18NString("ModelEditor.InvalidInput"), //$NON-NLS-1$
				new Object[] {input.getName()}));
		setSite(site);
		setInput(input);
		file = ((IFileEditorInput) input).getFile();
		// started first, the modeler maps the workspace path variables that the model may refer by
		ModelerPlugin.getInstance();
		model = ResourceUtil.load(toURI(file).toString());
		if (!model.getErrors().isEmpty()) {
			throw new PartInitException(MessageFormat.format(ResourceManager.getI18NString("ModelEditor.LoadFailed"), //$NON-NLS-1$
				new Object[] {file.getFullPath().toString(), ((Resource.Diagnostic) model.getErrors().get(0)).getMessage()}));
		}
		model.setTrackingModification(true);
		setPartName(file.getName());
		site.getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), new Action() {

			public void run() {
				CommandManager.getDefault().undo();
			}
		});
		site.getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), new Action() {

			public void run() {
				CommandManager.getDefault().redo();
			}
		});
	}

	private static URI toURI(IFile file) {
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

	/**
	 * @return the resource of the model
	 */
	public Resource getModel() {
		return model;
	}

	/**
	 * @return the model file
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * @return the form
	 */
	public ModelEditorForm getModelEditorForm() {
		return modelEditorForm;
	}

	public void createPartControl(Composite parent) {
		getSite().setSelectionProvider(selectionProvider);
		createForm(parent);
		eventListener = new EventListener(this);
		eventListener.startListening();
	}

	/**
	 * Creates the form of the editor in the parent.
	 */
	protected void createForm(Composite parent) {
		modelEditorForm = new ModelEditorForm(this, parent);
		modelEditorForm.createFormContent();
	}

	/**
	 * Makes the selection the editor's (the Properties view shows it).
	 */
	public void setSelection(ISelection selection) {
		selectionProvider.setSelection(selection);
	}

	public String getContributorId() {
		return ID;
	}

	/**
	 * The editor's items show their properties in tabs.
	 */
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IPropertySheetPage.class)
			return adapter.cast(new TabbedPropertySheetPage(this));
		return super.getAdapter(adapter);
	}

	public void setFocus() {
		if (modelEditorForm != null)
			modelEditorForm.getForm().setFocus();
	}

	public boolean isDirty() {
		return model != null && model.isModified();
	}

	public void doSave(IProgressMonitor monitor) {
		ResourceUtil.save(model);
		firePropertyChange(PROP_DIRTY);
	}

	public void doSaveAs() {
		SaveAsDialog dialog = new SaveAsDialog(getSite().getShell());
		dialog.setOriginalFile(file);
		if (dialog.open() != SaveAsDialog.OK || dialog.getResult() == null)
			return;
		IPath path = dialog.getResult();
		IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		ResourceUtil.setFilePath(model, toURI(newFile).toString());
		ResourceUtil.save(model);
		file = newFile;
		setInput(new FileEditorInput(newFile));
		setPartName(newFile.getName());
		if (modelEditorForm != null)
			modelEditorForm.refreshGeneralInfo();
		firePropertyChange(PROP_DIRTY);
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	public void dispose() {
		if (eventListener != null)
			eventListener.stopListening();
		if (model != null && model.isModified()) {
			List dependents = getDependentResources();
			if (!dependents.isEmpty()) {
				if (isCloseAllDependentResourcesEnforced()
					|| MessageDialog.openQuestion(getSite().getShell(),
						ResourceManager.getI18NString("ModelEditor.CloseDependents.Title"), //$NON-NLS-1$
						MessageFormat.format(ResourceManager.getI18NString("ModelEditor.CloseDependents.Message"), //$NON-NLS-1$
							new Object[] {file.getName()})))
					closeDependentModelingResources(dependents);
			}
			ResourceUtil.unload(model);
		}
		if (modelEditorForm != null)
			modelEditorForm.dispose();
		super.dispose();
	}

	/**
	 * @return the other open models that refer to this one
	 */
	protected List getDependentResources() {
		List dependents = new ArrayList();
		for (Iterator i = new ArrayList(ResourceUtil.getResourceSet().getResources()).iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (resource == model || !resource.isLoaded())
				continue;
			for (Iterator j = resource.getAllContents(); j.hasNext() && !dependents.contains(resource);) {
				for (Iterator k = ((EObject) j.next()).eCrossReferences().iterator(); k.hasNext();) {
					if (((EObject) k.next()).eResource() == model) {
						dependents.add(resource);
						break;
					}
				}
			}
		}
		return dependents;
	}

	/**
	 * Closes the dependent models, without asking.
	 */
	protected void closeDependentModelingResources(List dependentResources) {
		for (Iterator i = dependentResources.iterator(); i.hasNext();) {
			Object resource = i.next();
			if (resource instanceof Resource)
				ResourceUtil.unload((Resource) resource);
		}
	}

	/**
	 * @return whether the dependent models are closed without asking
	 */
	protected boolean isCloseAllDependentResourcesEnforced() {
		return false;
	}

	/**
	 * Runs the change in the display thread, where the form is.
	 */
	private void inDisplay(Runnable runnable) {
		Display display = getSite().getShell().getDisplay();
		if (Display.getCurrent() == display)
			runnable.run();
		else
			display.asyncExec(runnable);
	}

	private void dirtyChanged(Resource resource) {
		if (resource != model)
			return;
		inDisplay(new Runnable() {

			public void run() {
				firePropertyChange(PROP_DIRTY);
			}
		});
	}

	private void modelChanged(final Notification notification, EObject element) {
		if (element == null || element.eResource() != model)
			return;
		inDisplay(new Runnable() {

			public void run() {
				if (modelEditorForm != null && !modelEditorForm.getForm().isDisposed())
					modelEditorForm.handleEvent(notification);
			}
		});
	}

	public void handleModelOpenedEvent(Notification notification, Resource resource) {
		// the editor's model is open
	}

	public void handleModelClosedEvent(Notification notification, Resource resource, EObject modelRoot) {
		// the editor closes its model itself; a model closed under it (a profile it applies was
		// closed) closes the editor, unsaved
		if (resource == model)
			getSite().getShell().getDisplay().asyncExec(new Runnable() {

				public void run() {
					getSite().getPage().closeEditor(ModelEditor.this, false);
				}
			});
	}

	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
		dirtyChanged(resource);
	}

	public void handleModelSavedEvent(Notification notification, Resource resource) {
		dirtyChanged(resource);
	}

	public void handleModelImportEvent(Notification notification, Resource resource) {
		// nothing shown changes
	}

	public void handleModelExportEvent(Notification notification, Resource resource) {
		// nothing shown changes
	}

	public void handleElementCreatedEvent(Notification notification, EObject owner, EObject newElement) {
		modelChanged(notification, owner);
	}

	public void handleElementDeletedEvent(Notification notification, EObject owner, EObject oldElement) {
		modelChanged(notification, owner);
	}

	public void handleElementModifiedEvent(Notification notification, EObject element) {
		modelChanged(notification, element);
	}

	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
		// the element events bring the form in step
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
		// nothing shown changes
	}

	/**
	 * The selection of the editor: the item chosen in its form.
	 */
	private static final class SelectionProvider
			implements ISelectionProvider {

		private final ListenerList listeners = new ListenerList();

		private ISelection selection = StructuredSelection.EMPTY;

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.add(listener);
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.remove(listener);
		}

		public ISelection getSelection() {
			return selection;
		}

		public void setSelection(ISelection selection) {
			this.selection = selection;
			SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
			Object[] all = listeners.getListeners();
			for (int i = 0; i < all.length; i++)
				((ISelectionChangedListener) all[i]).selectionChanged(event);
		}
	}
}
