/*
 * Observable list of table rows. Each mutation first changes the backing list, then passes the
 * affected element to every registered ITableViewListListener. Listeners are kept in a HashSet, so
 * adding one twice has no effect and the order of notification is not fixed.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TableViewList {

	private List elements = new ArrayList();
	private Set changeListeners = new HashSet();

	public List getElements() {
		return elements;
	}

	/**
	 * indx must lie within the list, or set throws before any listener is told.
	 */
	public void update(TableViewData data, int indx) {
		elements.set(indx, data);
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((ITableViewListListener) iterator.next()).update(data);
		}
	}

	public void add(TableViewData data) {
		elements.add(data);
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((ITableViewListListener) iterator.next()).add(data);
		}
	}

	public void remove(TableViewData data) {
		// Removes the first equal element; listeners are notified even when nothing was removed.
		elements.remove(data);
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((ITableViewListListener) iterator.next()).remove(data);
		}
	}

	/**
	 * Notifies listeners without touching the list, for elements edited in place.
	 */
	public void changed(TableViewData data) {
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((ITableViewListListener) iterator.next()).update(data);
		}		
	}

	public void removeListener(ITableViewListListener listener) {
		changeListeners.remove(listener);
	}

	public void addListener(ITableViewListListener listener) {
		changeListeners.add(listener);
	}

}
