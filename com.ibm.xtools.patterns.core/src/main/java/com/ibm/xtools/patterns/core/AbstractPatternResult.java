package com.ibm.xtools.patterns.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the model objects that creating, expanding, reapplying or unapplying a pattern
 * instance created or changed.
 */
public abstract class AbstractPatternResult {

	private final List results = new ArrayList();

	private boolean expanded = false;

	/**
	 * Default Constructor
	 */
	public AbstractPatternResult() {
	}

	/**
	 * Adds an object to the result, once.
	 * 
	 * @param object
	 *            the model object created or changed
	 */
	public void addResult(Object object) {
		if (object != null && !results.contains(object))
			results.add(object);
	}

	/**
	 * @return the objects of the result, in the order they were added
	 */
	public List getResults() {
		return Collections.unmodifiableList(results);
	}

	/**
	 * @return true once an expansion has been made into this result
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Marks this result as expanded into.
	 * 
	 * @param expanded
	 *            the new state
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
