package com.ibm.xtools.transform.core;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.core.runtime.IStatus;

/**
 * The base of the transformation providers contributed to the
 * <code>com.ibm.xtools.transform.core.transformationProviders</code> extension point.
 */
public abstract class AbstractTransformationProvider extends AbstractProvider {

	/**
	 * The transformation service decides which provider a request goes to.
	 */
	public boolean provides(IOperation operation) {
		return true;
	}

	/**
	 * Creates the transformation that the descriptor describes.
	 * 
	 * @return the transformation, or <code>null</code>
	 */
	public abstract AbstractTransform createTransformation(ITransformationDescriptor descriptor);

	/**
	 * Validates whether the context is appropriate to run the described transformation.
	 * 
	 * @return the status of the validation
	 */
	public abstract IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context);

	/**
	 * Lists the transformations of a dynamic provider.
	 * 
	 * @return the descriptors, none by default
	 */
	public ITransformationDescriptor[] getTransformations() {
		return new ITransformationDescriptor[0];
	}
}
