package com.ibm.xtools.transform.core.internal.engine;

/**
 * A listener to the events of transformation runs.
 */
public abstract class AbstractTransformListener {

	/**
	 * Handles an event of the kinds the listener was added for.
	 */
	public abstract void handleEvent(ITransformEvent event);
}
