// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import java.util.Map;
import java.util.WeakHashMap;

import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.services.view.ViewService;

/**
 * Keeps one wrapper per notation view; wrappers of loaded views are made through the view service.
 */
public final class PersistenceManager {

	private static final PersistenceManager SINGLETON = new PersistenceManager();

	private final Map wrappers = new WeakHashMap();

	private PersistenceManager() {
		super();
	}

	/** @return the manager */
	public static PersistenceManager getSingleton() {
		return SINGLETON;
	}

	/** @return the notation view that holds the view, or null */
	public View getContainer(View view) {
		return view.getContainerView();
	}

	/** Records the wrapper of a notation view. */
	public void register(View view, IView wrapper) {
		wrappers.put(view, wrapper);
	}

	/** @return the wrapper of the notation view, made when missing */
	public IView getView(View view) {
		if (view == null) {
			return null;
		}
		IView wrapper = (IView) wrappers.get(view);
		if (wrapper == null) {
			wrapper = ViewService.getInstance().wrap(view);
			if (wrapper != null) {
				wrappers.put(view, wrapper);
			}
		}
		return wrapper;
	}
}
