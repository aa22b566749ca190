package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The provider of the test transformation: a transform whose rule records each source it runs
 * on; a context without source is refused with the source error code 1.
 */
public class TestTransformationProvider extends AbstractTransformationProvider {

	/** The sources the rule ran on. */
	static final List<Object> RUN = new ArrayList<Object>();

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		Transform transform = new Transform(descriptor);
		transform.add(new AbstractRule("test.record", "Record") {
			protected Object createTarget(ITransformContext context) {
				RUN.add(context.getSource());
				return null;
			}
		});
		return transform;
	}

	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		List<?> source = (List<?>) context.getSource();
		return source != null && !source.isEmpty() ? Status.OK_STATUS
				: new Status(IStatus.ERROR, "test", 1, "no source", null);
	}
}
