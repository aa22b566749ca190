package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;

/**
 * Asks a dynamic provider for the transformations it provides now.
 */
public class ListTransformationsOperation implements IOperation {

	/**
	 * Creates the operation.
	 */
	public ListTransformationsOperation() {
		super();
	}

	/**
	 * @return the descriptors, an <code>ITransformationDescriptor[]</code>
	 */
	public Object execute(IProvider provider) {
		return ((AbstractTransformationProvider) provider).getTransformations();
	}
}
