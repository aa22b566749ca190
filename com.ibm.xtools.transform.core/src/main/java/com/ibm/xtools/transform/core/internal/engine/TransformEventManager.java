/*
 * Keeps one map from each listener to a bit mask of the event types it wants. Repeated adds and
 * removes change that mask rather than adding entries. fireEvent sends an event to each listener
 * whose mask shares a bit with the event's type. The instance lock guards the map.
 */
package com.ibm.xtools.transform.core.internal.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one event manager of the transformation runs.
 */
public class TransformEventManager implements ITransformEventManager {

	private static final TransformEventManager instance = new TransformEventManager();

	/** Maps each listener to the mask of event types it listens to, in the order added. */
	private final Map listeners = new LinkedHashMap();

	private TransformEventManager() {
		super();
	}

	/**
	 * @return the singleton instance
	 */
	public static ITransformEventManager getInstance() {
		return instance;
	}

	public synchronized void addListener(int eventTypes, AbstractTransformListener listener) {
		Integer mask = (Integer) listeners.get(listener);
		// ORs into any existing mask, so adding PRE_EXECUTE (2) then CANCEL (4) leaves one entry
		// with mask 6, in its first place.
		listeners.put(listener, Integer.valueOf((mask == null ? 0 : mask.intValue()) | eventTypes));
	}

	public synchronized void removeListener(int eventTypes, AbstractTransformListener listener) {
		Integer mask = (Integer) listeners.get(listener);
		if (mask != null) {
			// Clears only the given bits: mask 6 minus 2 leaves 4; a zero mask drops the listener.
			int rest = mask.intValue() & ~eventTypes;
			if (rest == 0) {
				listeners.remove(listener);
			} else {
				listeners.put(listener, Integer.valueOf(rest));
			}
		}
	}

	public void fireEvent(ITransformEvent event) {
		// Matches are copied under the lock and handled outside it, so a handler may add or remove
		// listeners without disturbing the iteration.
		ArrayList targets = new ArrayList();
		synchronized (this) {
			for (Iterator i = listeners.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				if ((((Integer) entry.getValue()).intValue() & event.getType()) != 0) {
					targets.add(entry.getKey());
				}
			}
		}
		for (Iterator i = targets.iterator(); i.hasNext();) {
			((AbstractTransformListener) i.next()).handleEvent(event);
		}
	}
}
