// Stands in for the host's model query FROM clause.
package com.ibm.xtools.emf.query.internal.statements;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * The objects a query searches: each root and everything it contains.
 */
public class FROM {

	private final Collection roots;

	/**
	 * @param root the root of the search
	 */
	public FROM(EObject root) {
		this(Collections.singletonList(root));
	}

	/**
	 * @param roots the roots of the search
	 */
	public FROM(Collection roots) {
		this.roots = roots;
	}

	/**
	 * @return the roots of the search
	 */
	public Collection getRoots() {
		return roots;
	}
}
