package com.ibm.xtools.transform.core.internal.engine;

import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * An event of a transformation run, about one of its elements in a context.
 */
public interface ITransformEvent {

	/** An element has run. */
	int POST_EXECUTE = 1;

	/** An element is about to run. */
	int PRE_EXECUTE = 2;

	/** The run was cancelled. */
	int CANCEL = 4;

	/**
	 * @return the kind of event: {@link #POST_EXECUTE}, {@link #PRE_EXECUTE} or {@link #CANCEL}
	 */
	int getType();

	/**
	 * @return the context of the run
	 */
	ITransformContext getContext();

	/**
	 * @return the element that runs
	 */
	AbstractTransformElement getElement();

	/**
	 * @return the source in the context
	 */
	Object getSource();

	/**
	 * @return the target in the context
	 */
	Object getTarget();

	/**
	 * @return the target container in the context
	 */
	Object getTargetContainer();
}
