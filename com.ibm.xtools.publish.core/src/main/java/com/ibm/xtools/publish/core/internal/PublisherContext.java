package com.ibm.xtools.publish.core.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one publish run, kept in the order they were set.
 */
public class PublisherContext implements IPublisherContext {

	private final Map properties = new LinkedHashMap();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.publish.core.internal.IPublisherContext#setPropertyValue(java.lang.String, java.lang.Object)
	 */
	public void setPropertyValue(String name, Object value) {
		properties.put(name, value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.publish.core.internal.IPublisherContext#getPropertyValue(java.lang.String)
	 */
	public Object getPropertyValue(String name) {
		return properties.get(name);
	}

	public String toString() {
		return properties.toString();
	}
}
