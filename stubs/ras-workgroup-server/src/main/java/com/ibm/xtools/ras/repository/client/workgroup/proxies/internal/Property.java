// Stands in for the Workgroup repository server's web-service proxy type Property: a property or metric as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * A property of a resource view or a metric of an asset or of the repository.
 */
public class Property {

	private final String id;
	private final String name;
	private final String value;

	public Property(String theId, String theName, String theValue) {
		id = theId;
		name = theName;
		value = theValue;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
