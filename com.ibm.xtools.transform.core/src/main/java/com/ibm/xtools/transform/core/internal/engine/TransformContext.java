package com.ibm.xtools.transform.core.internal.engine;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The context of a transformation run: its own properties over those of its parent.
 */
public class TransformContext implements ITransformContext {

	private final AbstractTransform transform;

	private final ITransformContext parent;

	private final Map properties = new LinkedHashMap();

	/**
	 * @param transform the transformation that runs in the context
	 * @param parent the parent context, or <code>null</code>
	 */
	public TransformContext(AbstractTransform transform, ITransformContext parent) {
		super();
		this.transform = transform;
		this.parent = parent;
	}

	public ITransformContext getParentContext() {
		return parent;
	}

	public AbstractTransform getTransform() {
		return transform;
	}

	public String[] getPropertyIds() {
		return (String[]) properties.keySet().toArray(new String[0]);
	}

	public Object getPropertyValue(String id) {
		if (properties.containsKey(id)) {
			return properties.get(id);
		}
		return (parent == null) ? null : parent.getPropertyValue(id);
	}

	public void setPropertyValue(String id, Object value) {
		if (value == null) {
			properties.remove(id);
		} else {
			properties.put(id, value);
		}
	}

	public Object getSource() {
		return getPropertyValue("CONTEXT_SOURCE"); //$NON-NLS-1$
	}

	public Object getTarget() {
		return getPropertyValue("CONTEXT_TARGET"); //$NON-NLS-1$
	}

	public Object getTargetContainer() {
		return getPropertyValue("CONTEXT_TARGET_CONTAINER"); //$NON-NLS-1$
	}
}
