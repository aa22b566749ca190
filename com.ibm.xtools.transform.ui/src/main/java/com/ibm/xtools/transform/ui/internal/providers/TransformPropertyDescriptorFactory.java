package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.core.ITransformationProperty;

/**
 * Makes the intermediary of a transformation property by its metatype.
 */
public final class TransformPropertyDescriptorFactory {

	private TransformPropertyDescriptorFactory() {
		super();
	}

	/**
	 * @param prop a transformation property
	 * @return a boolean, choice or (for any other metatype, or none) string intermediary
	 */
	public static AbstractTransformPropertyDescriptor createPropertyDescriptor(ITransformationProperty prop) {
		String metatype = prop.getMetatype();
		if ("boolean".equalsIgnoreCase(metatype)) { //$NON-NLS-1$
			return new BooleanTransformPropertyDescriptor(prop);
		}
		if ("choice".equalsIgnoreCase(metatype)) { //$NON-NLS-1$
			return new ChoiceTransformPropertyDescriptor(prop);
		}
		return new StringTransformPropertyDescriptor(prop);
	}
}
