// Stands in for the host's common core null-object interface.
package com.ibm.xtools.common.core.util;

/**
 * An object that may stand for "none" (the null object of its type).
 */
public interface INullObject {

	/**
	 * @return whether this object is the null object
	 */
	boolean isNull();
}
