// Stands in for the host's model services layer core event listener interface.
package com.ibm.xtools.msl.core.internal.events;

import com.ibm.xtools.emf.msl.internal.MUndoInterval;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Receives the model events of the editing domain that an {@link EventListener} hands on.
 */
public interface IEventListener {

	/** A model was loaded. */
	void handleModelOpenedEvent(Notification notification, Resource resource);

	/** A model was unloaded. */
	void handleModelClosedEvent(Notification notification, Resource resource, EObject modelRoot);

	/** A model was changed after its last save. */
	void handleModelDirtiedEvent(Notification notification, Resource resource);

	/** A model was saved. */
	void handleModelSavedEvent(Notification notification, Resource resource);

	/** A model was imported. */
	void handleModelImportEvent(Notification notification, Resource resource);

	/** A model was exported. */
	void handleModelExportEvent(Notification notification, Resource resource);

	/** An element was added to its owner. */
	void handleElementCreatedEvent(Notification notification, EObject owner, EObject newElement);

	/** An element was taken from its owner. */
	void handleElementDeletedEvent(Notification notification, EObject owner, EObject oldElement);

	/** A feature of an element changed. */
	void handleElementModifiedEvent(Notification notification, EObject element);

	/** An undo interval closed. */
	void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval);

	/** The undo intervals were flushed. */
	void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval);
}
