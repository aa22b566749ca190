// Stands in for the host's EMF validation constraint interface.
package com.ibm.xtools.emf.validation.internal.util;

import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.Map;

/**
 * A constraint that checks an object and, where it fails, puts what the message reports into
 * the extractions (such as "error").
 */
public interface IConstraintWithExtractions {

	/**
	 * @param ctx the object to check and the constraint's id
	 * @param extractions the values that the constraint's message reports
	 * @return whether the object satisfies the constraint
	 */
	boolean validate(IValidationContext ctx, Map extractions);
}
