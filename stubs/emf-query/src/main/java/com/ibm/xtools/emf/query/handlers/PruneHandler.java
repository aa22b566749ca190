// Stands in for the host's model query prune handler.
package com.ibm.xtools.emf.query.handlers;

import org.eclipse.emf.ecore.EObject;

/**
 * Decides whether the contents of an object are left out of a query's search.
 */
public abstract class PruneHandler {

	/** The handler that never prunes. */
	public static final PruneHandler NEVER = new PruneHandler() {

		public boolean shouldPrune(EObject eObject) {
			return false;
		}
	};

	/**
	 * @param eObject an object the query has reached
	 * @return whether its contents are to be left out of the search
	 */
	public abstract boolean shouldPrune(EObject eObject);
}
