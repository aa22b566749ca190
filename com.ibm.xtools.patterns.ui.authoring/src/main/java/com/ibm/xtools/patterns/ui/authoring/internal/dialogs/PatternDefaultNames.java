package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.Map;

/**
 * The default names of new patterns and parameters: the base name and the first number that
 * no pattern of the project (or parameter of the pattern) has.
 */
public class PatternDefaultNames {

	/** The base name of patterns. */
	public static final String PATTERN_NAME = ResourceManager.getI18NString("PatternDefaultNames.pattern"); //$NON-NLS-1$

	/** The base name of parameters. */
	public static final String PARAMETER_NAME = ResourceManager.getI18NString("PatternDefaultNames.parameter"); //$NON-NLS-1$

	private PatternDefaultNames() {
		// static only
	}

	/**
	 * @param baseName the base name
	 * @param container the project (of a pattern) or pattern (of a parameter)
	 * @param kind the class of the new element
	 * @return the first free name
	 */
	public static String generate(String baseName, Object container, Class kind) {
		Map taken = container instanceof AuthoringProject ? ((AuthoringProject) container).getPatternNames()
			: container instanceof AuthoringPattern ? ((AuthoringPattern) container).getParameterNames() : null;
		for (int i = 1;; i++)
			if (taken == null || !taken.containsKey(baseName + i))
				return baseName + i;
	}
}
