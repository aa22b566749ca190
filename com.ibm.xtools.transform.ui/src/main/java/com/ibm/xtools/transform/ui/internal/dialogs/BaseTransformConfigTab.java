package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.internal.ITransformConfigTabListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The state every configuration tab keeps: its id, label and transformation, whether its data
 * changed, its message and error message, and the listeners told of each change.
 */
public abstract class BaseTransformConfigTab {

	private final ITransformationDescriptor descriptor;

	private final String tabId;

	private final String label;

	private boolean dirty = false;

	private String message = null;

	private String errorMessage = null;

	private final List listeners = new ArrayList();

	/**
	 * Creates the tab.
	 * 
	 * @param descriptor the transformation configured
	 * @param tabId the id under which the tab's data is stored
	 * @param label the text of the tab
	 */
	public BaseTransformConfigTab(ITransformationDescriptor descriptor, String tabId, String label) {
		this.descriptor = descriptor;
		this.tabId = tabId;
		this.label = label;
	}

	/**
	 * @return the id under which the tab's data is stored
	 */
	public String getTabId() {
		return tabId;
	}

	/**
	 * @return the text of the tab
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return the transformation configured
	 */
	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	/**
	 * @return whether the tab's data changed since it was last set or saved
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Marks the tab's data changed and tells the listeners.
	 */
	public void setDirty() {
		dirty = true;
		fire(ITransformConfigTabListener.DIRTY);
	}

	/**
	 * Marks the tab's data as saved.
	 */
	public void clearDirty() {
		dirty = false;
	}

	/**
	 * @return the tab's message, or <code>null</code>
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the tab's message and tells the listeners.
	 */
	protected void setMessage(String message) {
		this.message = message;
		fire(ITransformConfigTabListener.MESSAGE);
	}

	/**
	 * @return the tab's error message, or <code>null</code> when it has no error
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets the tab's error message and tells the listeners.
	 */
	protected void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		fire(ITransformConfigTabListener.ERROR);
	}

	/**
	 * Adds a listener, once.
	 */
	public void addListener(ITransformConfigTabListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes a listener.
	 */
	public void removeListener(ITransformConfigTabListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Removes every listener.
	 */
	public void clearListeners() {
		listeners.clear();
	}

	private void fire(int change) {
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((ITransformConfigTabListener) i.next()).tabStateChanged(this, change);
		}
	}
}
