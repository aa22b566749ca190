package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The provider of the test plugin.xml: creates a plain transform; a context is valid when it has a source.
 */
public class TestTransformationProvider extends AbstractTransformationProvider {

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		return new AbstractTransform(descriptor) {
		};
	}

	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		return context.getSource() != null ? Status.OK_STATUS
				: new Status(IStatus.ERROR, "test", 1, "no source", null);
	}
}
