package com.ibm.xtools.patterns.framework.uml2.adapters;

import org.eclipse.emf.ecore.EObject;

/**
 * Makes a model element where an adapter finds none.
 */
public interface ElementFactory {

	/**
	 * @return the new element, already in its container
	 */
	public EObject create();
}
