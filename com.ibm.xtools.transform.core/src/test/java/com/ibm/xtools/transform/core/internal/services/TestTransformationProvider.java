package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.Transform;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The provider of the test plugin.xml: creates a plain transform; a context is valid when it has a source.
 */
public class TestTransformationProvider extends AbstractTransformationProvider {

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		if ("test.extended".equals(descriptor.getId()) || "test.shared".equals(descriptor.getId())) {
			return new Transform(descriptor);
		}
		return new AbstractTransform(descriptor) {
		};
	}

	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		return context.getSource() != null ? Status.OK_STATUS
				: new Status(IStatus.ERROR, "test", 1, "no source", null);
	}

	/** A rule of the test extension: records its source in the target container, a list. */
	public static class Rule extends AbstractRule {
		public Rule() {
			super("test.rule", "Rule");
		}

		protected Object createTarget(ITransformContext context) {
			((List) context.getTargetContainer()).add(context.getSource());
			return null;
		}
	}

	/** An extractor of the test extension: a source "a/b" gives "a" and "b". */
	public static class Extractor extends AbstractContentExtractor {
		public Collection execute(ITransformContext context) {
			return Arrays.asList(String.valueOf(context.getSource()).split("/"));
		}
	}

	/** A transform of the test extension. */
	public static class Sub extends Transform {
		public Sub() {
			super("test.sub");
		}
	}
}
