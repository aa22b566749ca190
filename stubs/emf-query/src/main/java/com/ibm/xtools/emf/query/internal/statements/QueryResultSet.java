// Stands in for the host's model query result set.
package com.ibm.xtools.emf.query.internal.statements;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The objects a query found, in the order found.
 */
public class QueryResultSet extends AbstractSet {

	private final Set objects = new LinkedHashSet();

	/**
	 * @param object an object found
	 * @return whether it was not yet in the set
	 */
	public boolean add(Object object) {
		return objects.add(object);
	}

	public Iterator iterator() {
		return objects.iterator();
	}

	public int size() {
		return objects.size();
	}
}
