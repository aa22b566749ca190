package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.transform.ui.internal.dialogs.BaseTransformConfigTab;

/**
 * Listens to the changes of a configuration tab.
 */
public interface ITransformConfigTabListener {

	/** The tab's message changed. */
	int MESSAGE = 1;

	/** The tab's data changed (it became dirty). */
	int DIRTY = 2;

	/** The tab's error message changed. */
	int ERROR = 4;

	/**
	 * Tells that the tab changed.
	 * 
	 * @param tab the tab
	 * @param change the bits of what changed: {@link #MESSAGE}, {@link #DIRTY}, {@link #ERROR}
	 */
	void tabStateChanged(BaseTransformConfigTab tab, int change);
}
