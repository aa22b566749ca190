package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * Asks the provider of a transformation to create it.
 */
public class CreateTransformOperation implements IOperation {

	private final ITransformationDescriptor descriptor;

	/**
	 * @param descriptor describes the transformation to create
	 */
	public CreateTransformOperation(ITransformationDescriptor descriptor) {
		super();
		this.descriptor = descriptor;
	}

	/**
	 * @return the descriptor of the transformation to create
	 */
	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	/**
	 * @return the created transformation, or <code>null</code>
	 */
	public Object execute(IProvider provider) {
		return ((AbstractTransformationProvider) provider).createTransformation(descriptor);
	}
}
