/*
 * Collects the localized names and keywords of the Bridge pattern and its four parameters, the
 * role names of the association between abstraction and implementor, and the name of the
 * abstraction code rule. Each value is fetched once through ResourceManager when the interface is
 * initialized.
 */
package com.ibm.xtools.patterns.content.gof.structural.bridge;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

public interface BridgeConstants
	extends GoFConstants
{
	// Pattern name
	String PATTERN_NAME = ResourceManager.getI18NString ("BridgePattern.Name"); //$NON-NLS-1$

	
	/**
	 * Names are used to match parameters, as in pattern filters and model queries; keywords are
	 * passed to the parameter and rule constructors.
	 */
	String IMPLEMENTOR_NAME = ResourceManager.getI18NString ("BridgePattern.ImplementorParameter.Name"); //$NON-NLS-1$
	String IMPLEMENTOR_KEYWORD = ResourceManager.getI18NString ("BridgePattern.ImplementorParameter.Keyword"); //$NON-NLS-1$
	
	String ABSTRACTION_NAME = ResourceManager.getI18NString ("BridgePattern.AbstractionParameter.Name"); //$NON-NLS-1$
	String ABSTRACTION_KEYWORD = ResourceManager.getI18NString ("BridgePattern.AbstractionParameter.Keyword"); //$NON-NLS-1$
	
	String REFINED_ABSTRACTION_NAME = ResourceManager.getI18NString ("BridgePattern.RefinedAbstractionParameter.Name"); //$NON-NLS-1$
	String REFINED_ABSTRACTION_KEYWORD = ResourceManager.getI18NString ("BridgePattern.RefinedAbstractionParameter.Keyword"); //$NON-NLS-1$
	
	String CONCRETE_IMPLEMENTOR_NAME = ResourceManager.getI18NString ("BridgePattern.ConcreteImplementorParameter.Name"); //$NON-NLS-1$
	String CONCRETE_IMPLEMENTOR_KEYWORD = ResourceManager.getI18NString ("BridgePattern.ConcreteImplementorParameter.Keyword"); //$NON-NLS-1$
	
	String IMPLEMENTOR_ASSOCIATION_ABSTRACTION_ROLE_NAME = ResourceManager.getI18NString ("BridgePattern.ImplementorAssociation.AbstractionRoleName"); //$NON-NLS-1$
	/**
	 * Serves both as the implementor end name of the aggregate association and as the Java field
	 * name that AbstractionClassRule looks up. Because both uses read this one constant, they stay
	 * equal.
	 */
	String IMPLEMENTOR_ASSOCIATION_IMPLEMENTOR_ROLE_NAME = ResourceManager.getI18NString ("BridgePattern.ImplementorAssociation.ImplementorRoleName"); //$NON-NLS-1$
	
	/**
	 * Rule name that AbstractionClassRule passes to its base class rule.
	 */
	String ABSTRACTION_CLASS_RULE_NAME = ResourceManager.getI18NString ("AbstractionClassRule.Name"); //$NON-NLS-1$
	
}
