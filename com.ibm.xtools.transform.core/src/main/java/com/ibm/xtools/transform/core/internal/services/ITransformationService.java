package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.internal.engine.ITransformEventManager;
import com.ibm.xtools.transform.core.internal.extension.ITransformExtension;

import org.eclipse.core.runtime.IStatus;

/**
 * This is the primary entry point for clients to launch transformations. The
 * transformation service discovers transformation providers and coordinates the
 * running of transformations. An instance of the service is found in
 * 
 * <pre><code>
 * TransformationService service = TransformationService.getInstance();
 * </code></pre>
 * 
 * @see AbstractTransform
 * @see ITransformContext
 */
public interface ITransformationService {

	/**
	 * Returns a transformation object based on the given descriptor
	 * 
	 * @param descriptor describes the transformation to create
	 * 
	 * @return a newly created transformation or <code>null</code> if unsuccessful
	 *         in creating the transformation
	 */
	AbstractTransform createTransformation(ITransformationDescriptor descriptor);

	/**
	 * Returns a transformation object based on the given descriptor id
	 * 
	 * @return a newly created transformation or <code>null</code> if unable to find
	 *         descriptor with the given id
	 */
	AbstractTransform createTransformation(String id);

	/**
	 * Validates whether the context is appropriate to run the transformation
	 * designated by the descriptor
	 * 
	 * @param descriptor descriptor of the transformation
	 * @param context    the context to be checked
	 * 
	 * @return the status of the validation. If OK, the context is appropriate. If a
	 *         non-OK error or warning, the status message will indicate the nature
	 *         of the error
	 */
	IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context);

	/**
	 * Returns a collection of transformation extensions that apply to a given
	 * transformation descriptor
	 * 
	 * @param descriptor descriptor to use as basis for finding extensions
	 * 
	 * @return array of transformation extensions
	 */
	ITransformExtension[] getExtensions(ITransformationDescriptor descriptor);

	/**
	 * Returns the transformation event manager for notifying listener of
	 * transformation events as they occur
	 * 
	 * @return the transformation event manager
	 */
	ITransformEventManager getTransformEventManager();

}
