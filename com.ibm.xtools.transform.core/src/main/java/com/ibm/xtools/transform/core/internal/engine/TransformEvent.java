package com.ibm.xtools.transform.core.internal.engine;

import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * An event of a transformation run; source, target and target container are those of the
 * context when the event is read.
 */
public class TransformEvent implements ITransformEvent {

	private final int type;

	private final ITransformContext context;

	private final AbstractTransformElement element;

	/**
	 * @param type the kind of event
	 * @param context the context of the run
	 * @param element the element that runs
	 */
	public TransformEvent(int type, ITransformContext context, AbstractTransformElement element) {
		super();
		this.type = type;
		this.context = context;
		this.element = element;
	}

	public int getType() {
		return type;
	}

	public ITransformContext getContext() {
		return context;
	}

	public AbstractTransformElement getElement() {
		return element;
	}

	public Object getSource() {
		return context.getSource();
	}

	public Object getTarget() {
		return context.getTarget();
	}

	public Object getTargetContainer() {
		return context.getTargetContainer();
	}
}
