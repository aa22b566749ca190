package com.ibm.xtools.transform.core;

import com.ibm.xtools.emf.query.conditions.Condition;

import java.util.Collection;

/**
 * An extractor: it gives the contents of the source of its context on which its transform runs
 * next, each in turn as the source.
 */
public abstract class AbstractContentExtractor extends AbstractTransformElement {

	/** The transform that runs on each extracted element, or <code>null</code>. */
	private AbstractTransform transform;

	/** The condition each extracted element must satisfy, or <code>null</code>. */
	private Condition filterCondition = null;

	/**
	 * Creates an extractor that has no id and no transform of its own.
	 */
	protected AbstractContentExtractor() {
		this(null, null);
	}

	/**
	 * @param id the id of the extractor
	 * @param transform the transform that runs on each extracted element
	 */
	protected AbstractContentExtractor(String id, AbstractTransform transform) {
		super(id, id);
		this.transform = transform;
	}

	/**
	 * Extracts the contents of the source of the context.
	 * 
	 * @return the extracted elements, or <code>null</code>
	 */
	public abstract Collection execute(ITransformContext context);

	/**
	 * @return the condition each extracted element must satisfy, or <code>null</code> for none
	 */
	public Condition getFilterCondition() {
		return filterCondition;
	}

	/**
	 * Sets the condition each extracted element must satisfy.
	 */
	public void setFilterCondition(Condition condition) {
		this.filterCondition = condition;
	}

	/**
	 * @return the transform that runs on each extracted element, or <code>null</code>
	 */
	AbstractTransform getTransform() {
		return transform;
	}

	/**
	 * Sets the transform that runs on each extracted element, as a transformation extension
	 * names it.
	 */
	public void setTransform(AbstractTransform transform) {
		this.transform = transform;
	}
}
