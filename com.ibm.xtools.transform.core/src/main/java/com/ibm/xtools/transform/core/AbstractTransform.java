package com.ibm.xtools.transform.core;

import com.ibm.xtools.transform.core.internal.engine.TransformContext;

/**
 * A transformation, as its provider creates it from a descriptor.
 */
public abstract class AbstractTransform extends AbstractTransformElement {

	private final ITransformationDescriptor descriptor;

	/**
	 * Creates a transformation named as its descriptor.
	 */
	protected AbstractTransform(ITransformationDescriptor descriptor) {
		super(descriptor.getId(), descriptor.getName());
		this.descriptor = descriptor;
	}

	/**
	 * Creates a transformation that has no descriptor, such as a nested one.
	 */
	protected AbstractTransform(String id, String name) {
		super(id, name);
		this.descriptor = null;
	}

	/**
	 * @return the descriptor of this transformation, or <code>null</code>
	 */
	public ITransformationDescriptor getTransformationDescriptor() {
		return descriptor;
	}

	/**
	 * Creates a context to run this transformation in.
	 * 
	 * @param parentContext the context it is nested in, or <code>null</code>
	 * @return the new context
	 */
	public ITransformContext createContext(ITransformContext parentContext) {
		return new TransformContext(this, parentContext);
	}

	/**
	 * Runs the transformation in the context. This base holds no elements and so changes nothing;
	 * {@link Transform} runs its elements.
	 * 
	 * @param context the context, made by {@link #createContext(ITransformContext)}
	 * @throws Exception when the run fails
	 */
	public void execute(ITransformContext context) throws Exception {
		// no elements to run
	}
}
