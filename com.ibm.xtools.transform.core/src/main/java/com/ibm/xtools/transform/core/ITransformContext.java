package com.ibm.xtools.transform.core;

/**
 * The context in which a transformation runs: its source, target container and target, and
 * any other property, looked up in the parent context where this one does not set it.
 */
public interface ITransformContext {

	/**
	 * @return the context in which this one is nested, or <code>null</code> for a root context
	 */
	ITransformContext getParentContext();

	/**
	 * @return the transformation that runs in this context
	 */
	AbstractTransform getTransform();

	/**
	 * @return the ids of the properties set in this context
	 */
	String[] getPropertyIds();

	/**
	 * @param id identifies the property
	 * @return the value set in this context or its parents, or <code>null</code>
	 */
	Object getPropertyValue(String id);

	/**
	 * Sets a property in this context; <code>null</code> removes it.
	 */
	void setPropertyValue(String id, Object value);

	/**
	 * @return the source of the transformation (property <code>CONTEXT_SOURCE</code>)
	 */
	Object getSource();

	/**
	 * @return the target (property <code>CONTEXT_TARGET</code>)
	 */
	Object getTarget();

	/**
	 * @return the target container (property <code>CONTEXT_TARGET_CONTAINER</code>)
	 */
	Object getTargetContainer();
}
