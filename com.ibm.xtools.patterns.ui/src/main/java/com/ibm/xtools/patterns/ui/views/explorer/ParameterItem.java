package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.core.IParameterDescriptor;

import org.eclipse.core.runtime.PlatformObject;

/**
 * A parameter of a pattern in the Pattern Explorer; it adapts to its parameter descriptor.
 */
public class ParameterItem extends PlatformObject {

	private final IParameterDescriptor parameter;

	private final PatternItem pattern;

	/**
	 * @param parameter the parameter
	 * @param pattern the pattern item it belongs to
	 */
	public ParameterItem(IParameterDescriptor parameter, PatternItem pattern) {
		this.parameter = parameter;
		this.pattern = pattern;
	}

	/**
	 * @return the parameter
	 */
	public IParameterDescriptor getParameter() {
		return parameter;
	}

	/**
	 * @return the pattern item it belongs to
	 */
	public PatternItem getPatternItem() {
		return pattern;
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(parameter))
			return parameter;
		return super.getAdapter(adapter);
	}
}
