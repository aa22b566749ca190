package com.ibm.xtools.patterns.ui.authoring.internal.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Publishes the changes of authored patterns and parameters to their listeners.
 */
public class AuthoringEventPublisher {

	/**
	 * Listens to authoring changes.
	 */
	public interface IAuthoringListener {

		/** @param event the change */
		void authoringChanged(AuthoringChangeEvent event);
	}

	private static final AuthoringEventPublisher instance = new AuthoringEventPublisher();

	private final List listeners = new ArrayList();

	/** @return the one publisher */
	public static AuthoringEventPublisher getInstance() {
		return instance;
	}

	/** @param listener a listener */
	public synchronized void addListener(IAuthoringListener listener) {
		listeners.add(listener);
	}

	/** @param listener a listener */
	public synchronized void removeListener(IAuthoringListener listener) {
		listeners.remove(listener);
	}

	/** @param event a change, told to every listener */
	public void publishEvent(AuthoringChangeEvent event) {
		List all;
		synchronized (this) {
			all = new ArrayList(listeners);
		}
		for (Iterator i = all.iterator(); i.hasNext();)
			((IAuthoringListener) i.next()).authoringChanged(event);
	}
}
