package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts the Pattern Explorer's patterns and parameters to their descriptors, on which the
 * pattern actions are contributed.
 */
public class PatternItemAdapterFactory implements IAdapterFactory {

	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		Object adapter = null;
		if (adaptableObject instanceof PatternItem)
			adapter = ((PatternItem) adaptableObject).getPattern();
		else if (adaptableObject instanceof ParameterItem)
			adapter = ((ParameterItem) adaptableObject).getParameter();
		return adapterType.isInstance(adapter) ? adapterType.cast(adapter) : null;
	}

	public Class<?>[] getAdapterList() {
		return new Class[] {IPatternDescriptor.class, IParameterDescriptor.class};
	}
}
