package com.ibm.xtools.transform.core;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * An element of a transformation: a transform, a rule or an extractor.
 */
public abstract class AbstractTransformElement {

	private final String id;

	private final String name;

	/** The condition a context must satisfy for the element to run in it; none lets every context in. */
	private Condition acceptCondition = null;

	/**
	 * @param id the id of the element
	 * @param name the displayable name of the element
	 */
	protected AbstractTransformElement(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the id of the element
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the displayable name of the element
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the condition a context must satisfy for the element to run in it: a
	 * {@link TransformCondition} is given the context, any other condition the context's source.
	 * 
	 * @param condition the condition, or <code>null</code> to accept every context
	 */
	public void setAcceptCondition(Condition condition) {
		this.acceptCondition = condition;
	}

	/**
	 * @param context the context the element is to run in
	 * @return whether the element runs in the context
	 */
	public boolean canAccept(ITransformContext context) {
		if (acceptCondition == null) {
			return true;
		}
		return acceptCondition.isSatisfied(acceptCondition instanceof TransformCondition ? context
				: context.getSource());
	}
}
