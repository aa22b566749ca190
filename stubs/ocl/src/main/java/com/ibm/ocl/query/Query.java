// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.query;

import java.util.Map;

/**
 * An OCL query: evaluates its expression on a value of self, or checks that it holds.
 */
public interface Query {

	/**
	 * @param extentMap the instances of each type, for allInstances (EClassifier to Collection)
	 */
	void setExtentMap(Map extentMap);

	/**
	 * @return the instances of each type used by allInstances, or null
	 */
	Map getExtentMap();

	/**
	 * @param object the value of self
	 * @return the value of the expression
	 */
	Object evaluate(Object object);

	/**
	 * @param object the value of self
	 * @return whether the expression is true for it
	 */
	boolean check(Object object);
}
