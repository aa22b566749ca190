/*
 * Holds the constants of the Composite pattern. They are its version, equal to the GoF default,
 * and one fixed member name. The nested I18N interface adds the localized pattern name, the names
 * and keywords of the component, composite, leaf and operation parameters, and the names of the
 * component, composite and leaf Java rules.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Composite pattern constants
 */
public interface CompositeConstants extends GoFConstants {
	// Pattern version
	String PATTERN_VERSION = GoFConstants.DEFAULT_VERSION;


	/**
	 * Kept as a plain literal rather than a localized string, since as a Java member name it must
	 * be the same identifier in every locale.
	 */
	String TRANSFORM_COMPONENT_NAME = "m_children"; //$NON-NLS-1$

	/**
	 * I18N
	 */
	public interface I18N {
		// Pattern name
		String PATTERN_NAME = ResourceManager.getI18NString("CompositePattern.Name"); //$NON-NLS-1$
		
		// Parameter names
		
		String PARAM_NAME_COMPONENT = ResourceManager.getI18NString("CompositePattern.ParameterComponent.Name"); //$NON-NLS-1$
		/**
		 * ComponentRule looks up its composite through a usage relationship under this name, and
		 * declares the abstract getComposite method only when one is found.
		 */
		String PARAM_NAME_COMPOSITE = ResourceManager.getI18NString("CompositePattern.ParameterComposite.Name"); //$NON-NLS-1$
		String PARAM_NAME_LEAF = ResourceManager.getI18NString("CompositePattern.ParameterLeaf.Name"); //$NON-NLS-1$
		String PARAM_NAME_OPERATION = ResourceManager.getI18NString("CompositePattern.ParameterOperation.Name"); //$NON-NLS-1$
		
		/**
		 * Keywords form a separate set of strings from the parameter names above; ComponentRule
		 * passes an empty keyword rather than PARAM_KWD_COMPONENT.
		 */
		String PARAM_KWD_COMPONENT = ResourceManager.getI18NString("CompositePattern.ParameterComponent.Keyword"); //$NON-NLS-1$
		String PARAM_KWD_COMPOSITE = ResourceManager.getI18NString("CompositePattern.ParameterComposite.Keyword"); //$NON-NLS-1$
		String PARAM_KWD_LEAF = ResourceManager.getI18NString("CompositePattern.ParameterLeaf.Keyword"); //$NON-NLS-1$
		String PARAM_KWD_OPERATION = ResourceManager.getI18NString("CompositePattern.ParameterOperation.Keyword"); //$NON-NLS-1$
		
		
		// ///////////////////////////////////////////////////
		// JAVA RULE NAMES
		String RULE_NAME_COMPONENT = ResourceManager.getI18NString("CompositePattern.RuleComponent.Name"); //$NON-NLS-1$
		/**
		 * ComponentRule uses RULE_NAME_COMPONENT; these are the matching names for the composite
		 * and leaf rules.
		 */
		String RULE_NAME_COMPOSITE = ResourceManager.getI18NString("CompositePattern.RuleComposite.Name"); //$NON-NLS-1$
		String RULE_NAME_LEAF = ResourceManager.getI18NString("CompositePattern.RuleLeaf.Name"); //$NON-NLS-1$

	}

}
