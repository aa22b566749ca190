package com.ibm.xtools.transform.core;

import com.ibm.xtools.transform.core.internal.services.TransformationService;

import org.eclipse.core.runtime.IStatus;

/**
 * The public face of the transformation service for its clients.
 */
public final class TransformationServiceUtil {

	private TransformationServiceUtil() {
		super();
	}

	/**
	 * Asks the transformation's provider whether the context can be run.
	 * 
	 * @param descriptor the transformation
	 * @param context the context to run it in
	 * @return the provider's status, or <code>null</code> when no provider answers
	 */
	public static IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		return TransformationService.getInstance().validateContext(descriptor, context);
	}
}
