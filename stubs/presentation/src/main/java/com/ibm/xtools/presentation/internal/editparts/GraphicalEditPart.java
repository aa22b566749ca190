// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * An edit part over a view: its children are the edit parts of the child views (made by the
 * edit-part service), it listens to its view and its element, and refreshes on their changes.
 */
public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart,
	PropertyChangeListener {

	private final Map listenerFilters = new HashMap();

	private final Map propertyDescriptors = new HashMap();

	/** Creates the edit part of the view. */
	public GraphicalEditPart(IView view) {
		setModel(view);
	}

	public IView getView() {
		return (IView) getModel();
	}

	public EObject resolveSemanticElement() {
		return getView().resolveSemanticElement();
	}

	/** @return the primary view */
	public IPrimaryView getPrimaryView() {
		return getView().getPrimaryView();
	}

	/** @return the diagram view */
	public IDiagramView getDiagramView() {
		return getView().getDiagramView();
	}

	public IGraphicalEditPart getChildBySemanticHint(String hint) {
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			IGraphicalEditPart child = (IGraphicalEditPart) i.next();
			if (hint.equals(child.getView().getSemanticType())) {
				return child;
			}
		}
		return null;
	}

	protected IFigure createFigure() {
		return new Figure();
	}

	protected final void createEditPolicies() {
		createDefaultEditPolicies();
	}

	/** Installs the default policies. */
	protected void createDefaultEditPolicies() {
		// none
	}

	protected List getModelChildren() {
		return getView() instanceof IContainerView ? ((IContainerView) getView()).getChildren() : new ArrayList();
	}

	protected EditPart createChild(Object model) {
		return EditPartService.getInstance().createGraphicEditPart((IView) model);
	}

	/** @return the figure that holds the figure of the child */
	protected IFigure getContentPaneFor(IGraphicalEditPart child) {
		return getContentPane();
	}

	protected void addChildVisual(EditPart child, int index) {
		if (child instanceof IGraphicalEditPart) {
			IFigure pane = getContentPaneFor((IGraphicalEditPart) child);
			pane.add(((IGraphicalEditPart) child).getFigure(), index > pane.getChildren().size() ? -1 : index);
		}
	}

	public void activate() {
		if (getEditPolicy("__created") == null) { //$NON-NLS-1$
			createEditPolicies();
			installEditPolicy("__created", new org.eclipse.gef.editpolicies.AbstractEditPolicy() { //$NON-NLS-1$
				// marks the policies as created
			});
		}
		addNotationalListeners();
		addSemanticListeners();
		super.activate();
	}

	public void deactivate() {
		super.deactivate();
		removeNotationalListeners();
		for (Iterator i = new ArrayList(listenerFilters.keySet()).iterator(); i.hasNext();) {
			removeListenerFilter((String) i.next());
		}
	}

	/** Listens to the view. */
	protected void addNotationalListeners() {
		if (getView().getNotationView() != null) {
			addListenerFilter("View", this, PresentationListener.getNotifier(getView().getNotationView())); //$NON-NLS-1$
		}
	}

	/** Stops listening to the view. */
	protected void removeNotationalListeners() {
		removeListenerFilter("View"); //$NON-NLS-1$
	}

	/** Listens to the element. */
	protected void addSemanticListeners() {
		EObject element = resolveSemanticElement();
		if (element != null) {
			addListenerFilter("SemanticModel", this, PresentationListener.getNotifier(element)); //$NON-NLS-1$
		}
	}

	/** Adds a listener to a notifier under a key. */
	protected void addListenerFilter(String key, PropertyChangeListener listener, PropertyChangeNotifier notifier) {
		removeListenerFilter(key);
		notifier.addPropertyChangeListener(listener);
		listenerFilters.put(key, new Object[] {listener, notifier});
	}

	/** Removes the listener of the key. */
	protected void removeListenerFilter(String key) {
		Object[] filter = (Object[]) listenerFilters.remove(key);
		if (filter != null) {
			((PropertyChangeNotifier) filter[1]).removePropertyChangeListener((PropertyChangeListener) filter[0]);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (isActive()) {
			handlePropertyChangeEvent(event);
		}
	}

	/** Handles a change: the children follow their views however a subclass handles the rest. */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		if (event instanceof NotificationEvent) {
			NotificationEvent notification = (NotificationEvent) event;
			if (notification.isElementAddedToSlot() || notification.isElementRemovedFromSlot()) {
				refreshChildren();
			}
			handleNotificationEvent(notification);
		}
	}

	/** Handles a model change: refreshes. */
	protected void handleNotificationEvent(NotificationEvent event) {
		refresh();
	}

	public void refresh() {
		super.refresh();
		refreshVisibility();
	}

	/** Shows or hides the figure as the view says. */
	protected void refreshVisibility() {
		setVisibility(getView().isVisible());
	}

	/** Shows or hides the figure. */
	protected void setVisibility(boolean visible) {
		getFigure().setVisible(visible);
	}

	/** Sets a property of the view. */
	public void setPropertyValue(String id, Object value) {
		getView().setPropertyValue(id, value);
	}

	/** @return the property source of the properties view */
	public Object getPropertySource() {
		return this;
	}

	/** Fills the property descriptors (descriptor to edit part). */
	public void fillPropertyDescriptors(Map descriptors) {
		descriptors.putAll(propertyDescriptors);
	}

	/** @return the value of a descriptor */
	public Object getPropertyDescriptorValue(Object id) {
		return getView().getPropertyValue(String.valueOf(id));
	}

	/** Sets the value of a descriptor. */
	public void setPropertyDescriptorValue(Object id, Object value) {
		setPropertyValue(String.valueOf(id), value);
	}

	/** Runs a command. */
	public void executeCommand(Command command) {
		if (command != null && command.canExecute()) {
			command.execute();
		}
	}

	public Object getAdapter(Class key) {
		if (key == View.class || key.isInstance(getView().getNotationView()) && key != Object.class) {
			return getView().getNotationView();
		}
		if (key.isInstance(getView())) {
			return getView();
		}
		EObject element = resolveSemanticElement();
		if (element != null && key.isInstance(element)) {
			return element;
		}
		return super.getAdapter(key);
	}
}
