// Stands in for the host's EMF validation context.
package com.ibm.xtools.emf.validation;

import org.eclipse.emf.ecore.EObject;

/**
 * What a constraint is asked to check: the object, and the id of the constraint being run.
 */
public interface IValidationContext {

	/**
	 * @return the id of the constraint being run
	 */
	String getCurrentConstraintId();

	/**
	 * @return the object being validated
	 */
	EObject getTarget();
}
