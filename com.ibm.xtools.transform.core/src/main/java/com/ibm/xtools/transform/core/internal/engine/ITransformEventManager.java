package com.ibm.xtools.transform.core.internal.engine;

/**
 * Tells the listeners of the events of transformation runs.
 */
public interface ITransformEventManager {

	/**
	 * Adds a listener for the event types in the mask (a bitwise or of the
	 * {@link ITransformEvent} types).
	 */
	void addListener(int eventTypes, AbstractTransformListener listener);

	/**
	 * Removes a listener from the event types in the mask.
	 */
	void removeListener(int eventTypes, AbstractTransformListener listener);

	/**
	 * Tells the listeners of the event's type of the event, in the order they were added.
	 */
	void fireEvent(ITransformEvent event);
}
