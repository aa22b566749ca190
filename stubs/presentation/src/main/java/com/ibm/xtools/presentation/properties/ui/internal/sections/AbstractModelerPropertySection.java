// Stands in for the host's presentation property section base: a tabbed-properties section on the selected model elements.
package com.ibm.xtools.presentation.properties.ui.internal.sections;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.command.CompositeModelCommand;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

/**
 * The base of the property sections on model elements: keeps the selected elements (each
 * selection node unwrapped to its element), runs reads and commands on them, and refreshes the
 * section when the model events that its filter passes concern the selection.
 */
public abstract class AbstractModelerPropertySection extends AbstractPropertySection implements IEventListener {

	/** The label of the commands that change a value. */
	protected static final String VALUE_CHANGED_STRING = "Value Changed"; //$NON-NLS-1$

	/** Gives the property source of an element: the one it adapts to. */
	public static final IPropertySourceProvider propertiesProvider = new IPropertySourceProvider() {

		public IPropertySource getPropertySource(Object object) {
			if (object instanceof IPropertySource) {
				return (IPropertySource) object;
			}
			return object == null ? null : (IPropertySource) Platform.getAdapterManager().getAdapter(object, IPropertySource.class);
		}
	};

	/** The listener to the model events of the selected elements. */
	protected EventListener eventListener = new EventListener(this);

	private IStructuredSelection input = StructuredSelection.EMPTY;

	private final List eObjectList = new ArrayList();

	private org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage page;

	private org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory ownFactory;

	private Composite sectionParent;

	/**
	 * Creates the controls on the page that the tabbed properties framework gives.
	 */
	public void createControls(Composite parent, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage aPage) {
		this.page = aPage;
		createControls(parent, aPage instanceof TabbedPropertySheetPage ? (TabbedPropertySheetPage) aPage : null);
	}

	/**
	 * Creates the controls of the section; subclasses add theirs after calling this.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		sectionParent = parent;
		super.createControls(parent, aTabbedPropertySheetPage != null ? aTabbedPropertySheetPage : page);
	}

	/**
	 * Keeps the selected elements and listens to their model events.
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		input = (IStructuredSelection) selection;
		eObjectList.clear();
		for (Iterator it = input.iterator(); it.hasNext();) {
			EObject eObject = unwrap(it.next());
			if (eObject != null) {
				eObjectList.add(eObject);
			}
		}
		addFilter();
		eventListener.startListening();
	}

	/**
	 * @return the widget factory of the page, or one of the section's own where it is shown
	 *         outside a page
	 */
	public org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory getWidgetFactory() {
		if (page != null) {
			return super.getWidgetFactory();
		}
		if (ownFactory == null) {
			ownFactory = new org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory();
		}
		return ownFactory;
	}

	/**
	 * @return the width of the labels column: the standard width, or that of the widest label
	 */
	protected int getStandardLabelWidth(Composite parent, String[] labels) {
		int width = STANDARD_LABEL_WIDTH;
		org.eclipse.swt.graphics.GC gc = new org.eclipse.swt.graphics.GC(parent);
		try {
			for (int i = 0; i < labels.length; i++) {
				width = Math.max(width, gc.textExtent(labels[i]).x + ITabbedPropertyConstants.HSPACE);
			}
		} finally {
			gc.dispose();
		}
		return width;
	}

	/**
	 * @return the selection the section shows
	 */
	protected IStructuredSelection getInput() {
		return input;
	}

	/**
	 * @return the element of a selected object: the object or what it adapts to, or null
	 */
	protected EObject unwrap(Object object) {
		if (object instanceof EObject) {
			return (EObject) object;
		}
		if (object instanceof IAdaptable) {
			return (EObject) ((IAdaptable) object).getAdapter(EObject.class);
		}
		return null;
	}

	/**
	 * @return the first selected element, or null
	 */
	protected EObject getEObject() {
		return eObjectList.isEmpty() ? null : (EObject) eObjectList.get(0);
	}

	/**
	 * @return the selected elements
	 */
	protected List getEObjectList() {
		return eObjectList;
	}

	/**
	 * @return whether the first selected element cannot be changed: it has no model, or its model
	 *         is a read-only file or inside a plug-in; false while nothing is selected
	 */
	protected boolean isReadOnly() {
		EObject eObject = getEObject();
		if (eObject == null) {
			return false;
		}
		Resource resource = eObject.eResource();
		if (resource == null) {
			return true;
		}
		org.eclipse.emf.common.util.URI uri = resource.getURI();
		if (uri != null && uri.isFile()) {
			java.io.File file = new java.io.File(uri.toFileString());
			return file.exists() && !file.canWrite();
		}
		return uri != null && uri.isPlatformPlugin();
	}

	/**
	 * Runs the runnable in a read action on the models.
	 */
	protected void executeAsReadAction(final Runnable runnable) {
		OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				runnable.run();
				return null;
			}
		});
	}

	/**
	 * @return a command on the element that runs the runnable in a write action
	 */
	protected ICommand createCommand(String name, EObject eObject, final Runnable runnable) {
		return new AbstractModelCommand(name, eObject) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				runnable.run();
				return newOKCommandResult();
			}
		};
	}

	/**
	 * Executes the commands as one undoable command.
	 */
	protected void executeAsCompositeCommand(String actionName, List commands) {
		if (commands.isEmpty()) {
			return;
		}
		CompositeModelCommand command = new CompositeModelCommand(actionName);
		for (Iterator it = commands.iterator(); it.hasNext();) {
			command.compose((ICommand) it.next());
		}
		CommandManager.getDefault().execute(command);
	}

	/**
	 * @return the listener to the model events of the selection
	 */
	protected EventListener getEventListener() {
		return eventListener;
	}

	/**
	 * Sets the filter of the model events the section handles: modifications.
	 */
	public void addFilter() {
		eventListener.setFilter(EventListener.elementModifiedEventFilter);
	}

	/**
	 * @return whether the event of the element concerns the selection
	 */
	protected boolean isCurrentSelection(Notification notification, EObject element) {
		return element != null && eObjectList.contains(element);
	}

	/**
	 * Refreshes the section on the display's thread, once the change is complete, when the event
	 * concerns the selection.
	 */
	protected void update(final Notification notification, final EObject element) {
		if (!isCurrentSelection(notification, element)) {
			return;
		}
		Display display = Display.getDefault();
		Runnable refresh = new Runnable() {

			public void run() {
				if (getEObject() != null && sectionParent != null && !sectionParent.isDisposed()) {
					refresh();
				}
			}
		};
		// after the change that told of the event is complete
		display.asyncExec(refresh);
	}

	/**
	 * Stops listening to the model events.
	 */
	public void dispose() {
		eventListener.stopListening();
		if (ownFactory != null) {
			ownFactory.dispose();
		}
		super.dispose();
	}

	/** {@inheritDoc} */
	public void handleElementModifiedEvent(Notification notification, EObject element) {
		update(notification, element);
	}

	/** {@inheritDoc} */
	public void handleElementCreatedEvent(Notification notification, EObject owner, EObject newElement) {
		update(notification, owner);
	}

	/** {@inheritDoc} */
	public void handleElementDeletedEvent(Notification notification, EObject owner, EObject oldElement) {
		update(notification, owner);
	}

	/** {@inheritDoc} */
	public void handleModelOpenedEvent(Notification notification, Resource resource) {
		// the section shows elements, not models
	}

	/** {@inheritDoc} */
	public void handleModelClosedEvent(Notification notification, Resource resource, EObject modelRoot) {
		// the section shows elements, not models
	}

	/** {@inheritDoc} */
	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
		// the section shows elements, not models
	}

	/** {@inheritDoc} */
	public void handleModelSavedEvent(Notification notification, Resource resource) {
		// the section shows elements, not models
	}

	/** {@inheritDoc} */
	public void handleModelImportEvent(Notification notification, Resource resource) {
		// the section shows elements, not models
	}

	/** {@inheritDoc} */
	public void handleModelExportEvent(Notification notification, Resource resource) {
		// the section shows elements, not models
	}

	/** {@inheritDoc} */
	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
		// no undo intervals shown
	}

	/** {@inheritDoc} */
	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
		// no undo intervals shown
	}
}
