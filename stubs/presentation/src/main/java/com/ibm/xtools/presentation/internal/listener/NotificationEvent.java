// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.listener;

import java.beans.PropertyChangeEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A property change from an EMF notification.
 */
public class NotificationEvent extends PropertyChangeEvent {

	private static final long serialVersionUID = 1L;

	private final transient Notification notification;

	/** Creates the event of the notification. */
	public NotificationEvent(Notification notification) {
		super(notification.getNotifier(), getPropertyName(notification.getFeature()), notification.getOldValue(),
			notification.getNewValue());
		this.notification = notification;
	}

	/** @return the property name of a feature */
	public static String getPropertyName(Object feature) {
		return feature instanceof EStructuralFeature ? ((EStructuralFeature) feature).getEContainingClass().getName()
			+ "::" + ((EStructuralFeature) feature).getName() : String.valueOf(feature); //$NON-NLS-1$
	}

	/** @return the notification */
	public Notification getNotification() {
		return notification;
	}

	/** @return the feature changed */
	public Object getFeature() {
		return notification.getFeature();
	}

	/** @return whether an element was added */
	public boolean isElementAddedToSlot() {
		return notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.ADD_MANY;
	}

	/** @return whether an element was removed */
	public boolean isElementRemovedFromSlot() {
		return notification.getEventType() == Notification.REMOVE
			|| notification.getEventType() == Notification.REMOVE_MANY;
	}
}
