package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * Asks the provider of a transformation whether a context suits it.
 */
public class ValidateContextOperation implements IOperation {

	private final ITransformationDescriptor descriptor;

	private final ITransformContext context;

	/**
	 * @param descriptor describes the transformation
	 * @param context the context to validate
	 */
	public ValidateContextOperation(ITransformationDescriptor descriptor, ITransformContext context) {
		super();
		this.descriptor = descriptor;
		this.context = context;
	}

	/**
	 * @return the descriptor of the transformation
	 */
	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	/**
	 * @return the status of the validation
	 */
	public Object execute(IProvider provider) {
		return ((AbstractTransformationProvider) provider).validateContext(descriptor, context);
	}
}
