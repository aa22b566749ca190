// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.listener;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Tells listeners of the changes of one model object, as notification events.
 */
public class PropertyChangeNotifier extends AdapterImpl {

	private final List listeners = new ArrayList();

	/** Adds a listener. */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Removes a listener. */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.remove(listener);
	}

	public void notifyChanged(Notification msg) {
		if (msg.isTouch()) {
			return;
		}
		NotificationEvent event = new NotificationEvent(msg);
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((PropertyChangeListener) i.next()).propertyChange(event);
		}
	}

	public boolean isAdapterForType(Object type) {
		return type == PropertyChangeNotifier.class;
	}
}
