// Stands in for the host's model services layer core listener to opened models.
package com.ibm.xtools.msl.core.internal.events;

/**
 * The listener to models opened in the editing domain. Paused while a program opens models only
 * for its own work (a wizard loading libraries), so those are not taken for models the user
 * opened.
 */
public final class ModelOpenedListener {

	private static final ModelOpenedListener INSTANCE = new ModelOpenedListener();

	private int pauses = 0;

	private ModelOpenedListener() {
		super();
	}

	/**
	 * @return the listener
	 */
	public static ModelOpenedListener getInstance() {
		return INSTANCE;
	}

	/**
	 * Pauses the listener until {@link #resume()}.
	 */
	public synchronized void pause() {
		pauses++;
	}

	/**
	 * Ends a pause.
	 */
	public synchronized void resume() {
		if (pauses > 0) {
			pauses--;
		}
	}

	/**
	 * @return whether the listener is paused
	 */
	public synchronized boolean isPaused() {
		return pauses > 0;
	}
}
