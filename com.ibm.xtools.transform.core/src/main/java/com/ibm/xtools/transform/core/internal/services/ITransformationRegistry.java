package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * The registry of the transformations that the providers declare.
 */
public interface ITransformationRegistry {

	/**
	 * @param id identifies the transformation
	 * @return its descriptor, public or not, or <code>null</code>
	 */
	ITransformationDescriptor getTransformationDescriptor(String id);

	/**
	 * @return the descriptors of the public transformations
	 */
	ITransformationDescriptor[] listTransformations();

	/**
	 * Adds a listener to the additions and removals of transformations.
	 */
	void addListener(ITransformationRegistryListener listener);

	/**
	 * Removes a listener.
	 */
	void removeListener(ITransformationRegistryListener listener);
}
