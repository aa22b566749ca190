// Stands in for the host's Java merge: the identity of a generator of Java members.
package com.ibm.xtools.transform.merge.internal.java;

/**
 * Names a generator of Java members, so that a merge recognises the members it generated.
 */
public interface IGeneratorIdentifier {

	/**
	 * @return the generator's id
	 */
	String getId();

	/**
	 * @return the generator's name
	 */
	String getName();
}
