package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * A listener interface for notifications of changes within the transformation
 * registry.
 */
public interface ITransformationRegistryListener {

	/**
	 * Reflects the addition of a transform to the registry.
	 */
	int TransformationAdded = 0x01;

	/**
	 * Reflects the removal of a transform from the registry
	 */
	int TransformationRemoved = 0x02;

	/**
	 * Notifies that the list of transformations in the registry has changed.
	 * Potentially notifies what was added or removed. If the identified
	 * transformation descriptor is what was added and was also present in the
	 * registry, the descriptor that was added overrides that which preceded it.
	 * 
	 * @param descriptor
	 *            transformation descriptor added or removed from the registry
	 * @param action
	 *            flag indicating what was done to the described transform.
	 */
	void registryChanged(ITransformationDescriptor descriptor, int action);

}
