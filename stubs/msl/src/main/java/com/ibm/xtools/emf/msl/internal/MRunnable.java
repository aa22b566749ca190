// Stands in for the host's model services layer runnable.
package com.ibm.xtools.emf.msl.internal;

/**
 * Work run as a read or write action on the models; it returns a value.
 */
public interface MRunnable {

	/**
	 * Does the work.
	 * 
	 * @return the result of the work, or null
	 */
	Object run();
}
