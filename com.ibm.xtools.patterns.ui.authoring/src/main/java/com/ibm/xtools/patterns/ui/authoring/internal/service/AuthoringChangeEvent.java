package com.ibm.xtools.patterns.ui.authoring.internal.service;

/**
 * A change of an authored pattern or parameter, published to the views that show it.
 */
public class AuthoringChangeEvent {

	private final Object source;

	/**
	 * @param source the pattern or parameter that changed
	 */
	public AuthoringChangeEvent(Object source) {
		this.source = source;
	}

	/** @return the pattern or parameter that changed */
	public Object getSource() {
		return source;
	}
}
