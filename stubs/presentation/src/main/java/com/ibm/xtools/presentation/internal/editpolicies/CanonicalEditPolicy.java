// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Keeps the host's child views in step with the semantic children: views are made for new
 * children and removed where shouldDeleteView says so; runs on activation and on each change of
 * the semantic host.
 */
public abstract class CanonicalEditPolicy extends AbstractEditPolicy implements PropertyChangeListener {

	private static final List REGISTERED = new ArrayList();

	private PropertyChangeNotifier notifier;

	private final java.util.Map listenerFilters = new java.util.HashMap();

	/** @return the active canonical policies whose semantic host is the element */
	public static List getRegisteredEditPolicies(EObject element) {
		List result = new ArrayList();
		for (Iterator i = new ArrayList(REGISTERED).iterator(); i.hasNext();) {
			CanonicalEditPolicy policy = (CanonicalEditPolicy) i.next();
			if (policy.getSemanticHost() == element) {
				result.add(policy);
			}
		}
		return Collections.unmodifiableList(result);
	}

	/** Listens to a notifier under a key. */
	protected void addListenerFilter(String key, PropertyChangeListener listener, PropertyChangeNotifier source) {
		removeListenerFilter(key);
		source.addPropertyChangeListener(listener);
		listenerFilters.put(key, new Object[] {listener, source});
	}

	/** Stops the listener of the key. */
	protected void removeListenerFilter(String key) {
		Object[] filter = (Object[]) listenerFilters.remove(key);
		if (filter != null) {
			((PropertyChangeNotifier) filter[1]).removePropertyChangeListener((PropertyChangeListener) filter[0]);
		}
	}

	/** Starts what the policy adds on activation. */
	protected void doActivate() {
		// nothing more
	}

	/** @return whether the change is handled */
	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		return true;
	}

	/** @return the host */
	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	/** @return the host's element */
	protected EObject resolveSemanticElement() {
		return host().getView().resolveSemanticElement();
	}

	/** @return the element whose children are shown */
	public EObject getSemanticHost() {
		return resolveSemanticElement();
	}

	/** @return whether the policy synchronizes */
	public boolean isEnabled() {
		return resolveSemanticElement() != null;
	}

	/** @return the semantic children */
	protected abstract List getSemanticChildrenList();

	/** @return the hint of a child's view */
	protected String getFactoryHint(IAdaptable elementAdapter) {
		return null;
	}

	/** @return whether the view goes when its element is no child */
	protected boolean shouldDeleteView(IView view) {
		return true;
	}

	/** @return whether the element is created attached */
	protected boolean createAttachedElement() {
		return false;
	}

	/** @return the host's child views */
	protected List getViewChildren() {
		return host().getView() instanceof IContainerView ? ((IContainerView) host().getView()).getChildren()
			: new ArrayList();
	}

	public void activate() {
		REGISTERED.add(this);
		EObject semanticHost = getSemanticHost();
		if (semanticHost != null) {
			notifier = PresentationListener.getNotifier(semanticHost);
			notifier.addPropertyChangeListener(this);
		}
		doActivate();
		refresh();
	}

	public void deactivate() {
		REGISTERED.remove(this);
		if (notifier != null) {
			notifier.removePropertyChangeListener(this);
		}
		for (Iterator i = new ArrayList(listenerFilters.keySet()).iterator(); i.hasNext();) {
			removeListenerFilter((String) i.next());
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event instanceof NotificationEvent && shouldHandleSemanticEvent((NotificationEvent) event)) {
			handleSemanticEvent((NotificationEvent) event);
		}
	}

	/** Handles a change of the semantic host. */
	protected void handleSemanticEvent(NotificationEvent event) {
		refresh();
	}

	/** Runs a command. */
	protected void executeCommand(Command command) {
		if (command != null && command.canExecute()) {
			command.execute();
		}
	}

	/** Brings the views in step with the semantic children. */
	public void refresh() {
		if (!isEnabled()) {
			return;
		}
		List semantic = new ArrayList(getSemanticChildrenList());
		for (Iterator i = getViewChildren().iterator(); i.hasNext();) {
			IView view = (IView) i.next();
			EObject element = view.resolveSemanticElement();
			if (semantic.contains(element)) {
				semantic.remove(element);
			} else if (element != null && element != resolveSemanticElement() && shouldDeleteView(view)) {
				EObject notationView = view.getNotationView();
				((List) notationView.eContainer().eGet(notationView.eContainingFeature())).remove(notationView);
			}
		}
		for (Iterator i = semantic.iterator(); i.hasNext();) {
			IAdaptable adapter = new EObjectAdapter((EObject) i.next());
			ViewService.getInstance().createNodeView(adapter, (IContainerView) host().getView(), getFactoryHint(adapter),
				-1, true);
		}
		host().refresh();
	}
}
