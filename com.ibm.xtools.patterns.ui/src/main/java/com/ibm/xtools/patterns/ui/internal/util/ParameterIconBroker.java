package com.ibm.xtools.patterns.ui.internal.util;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.swt.graphics.Image;

/**
 * Gives the icon of a parameter by its type: one for enumerations, one for Java types, one for
 * model element types.
 */
public class ParameterIconBroker {

	private static final ParameterIconBroker instance = new ParameterIconBroker();

	private ParameterIconBroker() {
		// one instance
	}

	/**
	 * @return the one instance
	 */
	public static ParameterIconBroker getInstance() {
		return instance;
	}

	/**
	 * @param type a parameter's type; may be null
	 * @return the icon of parameters of that type
	 */
	public Image getIcon(IPatternMetatype type) {
		if (type != null && type.isEnumeration())
			return ResourceManager.getImage("parameter_enum.gif"); //$NON-NLS-1$
		if (type != null && type.getEClass() == null)
			return ResourceManager.getImage("parameter_java.gif"); //$NON-NLS-1$
		return ResourceManager.getImage("parameter.gif"); //$NON-NLS-1$
	}
}
