// Stands in for the host's model services layer core event listener.
package com.ibm.xtools.msl.core.internal.events;

import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.resources.MSLResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * Hands the notifications of the editing domain's models to its {@link IEventListener} as model
 * events (opened, closed, dirtied, saved; element created, deleted, modified), those that pass
 * its filter.
 */
public class EventListener {

	private static final int OPENED = 1;

	private static final int CLOSED = 2;

	private static final int DIRTIED = 3;

	private static final int SAVED = 4;

	private static final int CREATED = 5;

	private static final int DELETED = 6;

	private static final int MODIFIED = 7;

	/** Passes model-opened events. */
	public static final MFilter modelOpenedEventFilter = new KindFilter(OPENED);

	/** Passes model-closed events. */
	public static final MFilter modelClosedEventFilter = new KindFilter(CLOSED);

	/** Passes model-dirtied events. */
	public static final MFilter modelDirtiedEventFilter = new KindFilter(DIRTIED);

	/** Passes model-saved events. */
	public static final MFilter modelSavedEventFilter = new KindFilter(SAVED);

	/** Passes element-created events. */
	public static final MFilter elementCreatedEventFilter = new KindFilter(CREATED);

	/** Passes element-deleted events. */
	public static final MFilter elementDeletedEventFilter = new KindFilter(DELETED);

	/** Passes element-modified events. */
	public static final MFilter elementModifiedEventFilter = new KindFilter(MODIFIED);

	private static final List listening = new ArrayList();

	private static EContentAdapter broker = null;

	private final IEventListener listener;

	private MFilter filter = null;

	/**
	 * Creates the listener that hands events on to the given one.
	 */
	public EventListener(IEventListener listener) {
		this.listener = listener;
	}

	/**
	 * @return whether the resource is a model of the editing domain
	 */
	public static boolean isSupported(Object resource) {
		return resource instanceof MSLResource;
	}

	/**
	 * Restricts the events handed on to those the filter passes.
	 */
	public void setFilter(MFilter filter) {
		this.filter = filter;
	}

	/**
	 * @return the filter, or null when every event passes
	 */
	public MFilter getFilter() {
		return filter;
	}

	/**
	 * Starts handing on the events.
	 */
	public void startListening() {
		synchronized (listening) {
			if (broker == null) {
				broker = new Broker();
				ResourceUtil.getResourceSet().eAdapters().add(broker);
			}
			if (!listening.contains(this)) {
				listening.add(this);
			}
		}
	}

	/**
	 * Stops handing on the events.
	 */
	public void stopListening() {
		synchronized (listening) {
			listening.remove(this);
		}
	}

	/**
	 * @return the kind of model event the notification is, or 0 where it is none
	 */
	static int kindOf(Notification notification) {
		Object notifier = notification.getNotifier();
		if (notification.isTouch()) {
			return 0;
		}
		if (notifier instanceof Resource) {
			Resource resource = (Resource) notifier;
			if (!isSupported(resource)) {
				return 0;
			}
			switch (notification.getFeatureID(Resource.class)) {
				case Resource.RESOURCE__IS_LOADED:
					return notification.getNewBooleanValue() ? OPENED : CLOSED;
				case Resource.RESOURCE__IS_MODIFIED:
					return notification.getNewBooleanValue() ? DIRTIED : SAVED;
				default:
					return 0;
			}
		}
		if (notifier instanceof EObject) {
			Resource resource = ((EObject) notifier).eResource();
			if (resource != null && (!isSupported(resource) || ((MSLResource) resource).isLoading())) {
				return 0;
			}
			Object feature = notification.getFeature();
			boolean containment = feature instanceof EReference && ((EReference) feature).isContainment();
			switch (notification.getEventType()) {
				case Notification.ADD:
				case Notification.ADD_MANY:
					return containment ? CREATED : MODIFIED;
				case Notification.REMOVE:
				case Notification.REMOVE_MANY:
					return containment ? DELETED : MODIFIED;
				case Notification.SET:
				case Notification.UNSET:
				case Notification.MOVE:
					return MODIFIED;
				default:
					return 0;
			}
		}
		return 0;
	}

	private void handle(Notification notification, int kind) {
		if (filter != null && !filter.matches(notification)) {
			return;
		}
		Object notifier = notification.getNotifier();
		switch (kind) {
			case OPENED:
				listener.handleModelOpenedEvent(notification, (Resource) notifier);
				break;
			case CLOSED:
				listener.handleModelClosedEvent(notification, (Resource) notifier, null);
				break;
			case DIRTIED:
				listener.handleModelDirtiedEvent(notification, (Resource) notifier);
				break;
			case SAVED:
				listener.handleModelSavedEvent(notification, (Resource) notifier);
				break;
			case CREATED:
				handleEach(notification, true);
				break;
			case DELETED:
				handleEach(notification, false);
				break;
			default:
				listener.handleElementModifiedEvent(notification, (EObject) notifier);
				break;
		}
	}

	private void handleEach(Notification notification, boolean created) {
		EObject owner = (EObject) notification.getNotifier();
		Object value = created ? notification.getNewValue() : notification.getOldValue();
		List elements = new ArrayList();
		if (value instanceof List) {
			elements.addAll((List) value);
		} else if (value != null) {
			elements.add(value);
		}
		for (int i = 0; i < elements.size(); i++) {
			if (created) {
				listener.handleElementCreatedEvent(notification, owner, (EObject) elements.get(i));
			} else {
				listener.handleElementDeletedEvent(notification, owner, (EObject) elements.get(i));
			}
		}
	}

	/**
	 * Passes the events of one kind.
	 */
	private static final class KindFilter implements MFilter {

		private final int kind;

		KindFilter(int kind) {
			this.kind = kind;
		}

		public boolean matches(Notification notification) {
			return kindOf(notification) == kind;
		}
	}

	/**
	 * Follows every model of the resource set and hands its notifications to the listeners.
	 */
	private static final class Broker extends EContentAdapter {

		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			int kind = kindOf(notification);
			if (kind == 0) {
				return;
			}
			Object[] listeners;
			synchronized (listening) {
				listeners = listening.toArray();
			}
			for (int i = 0; i < listeners.length; i++) {
				((EventListener) listeners[i]).handle(notification, kind);
			}
		}

		protected boolean resolve() {
			return false;
		}
	}
}
