/*
 * Shared string constants for the Builder pattern rules and the pattern definition, each loaded
 * through ResourceManager.getI18NString from a resource key. They are method results rather than
 * compile-time constants, so they are computed when the interface is initialized, and the rules
 * and BuilderPattern reach them by implementing the interface. Parameter names select pattern
 * parameters in filters and queries, and keywords go to the parameter and rule constructors. Role
 * names label association ends, getters and fields, and rule names label the rules.
 */
package com.ibm.xtools.patterns.content.gof.creational.builder;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 *         Contains string constants related to the builder.
 */
public interface BuilderConstants extends GoFConstants
{
	String NO_NAME = ""; //$NON-NLS-1$
	
	String PATTERN_NAME =
		ResourceManager.getI18NString("BuilderPattern.Name"); //$NON-NLS-1$

	String BUILDER_NAME =
		ResourceManager.getI18NString("BuilderPattern.BuilderParameter.Name"); //$NON-NLS-1$

	String BUILDER_KEYWORD =
		ResourceManager.getI18NString("BuilderPattern.BuilderParameter.Keyword"); //$NON-NLS-1$
	String PRODUCT_NAME =
		ResourceManager.getI18NString("BuilderPattern.ProductParameter.Name"); //$NON-NLS-1$
	String PRODUCT_KEYWORD =
		ResourceManager.getI18NString("BuilderPattern.ProductParameter.Keyword"); //$NON-NLS-1$
	String DIRECTOR_NAME =
		ResourceManager.getI18NString("BuilderPattern.DirectorParameter.Name"); //$NON-NLS-1$
	String DIRECTOR_KEYWORD =
		ResourceManager.getI18NString("BuilderPattern.DirectorParameter.Keyword"); //$NON-NLS-1$
	
	String CONCRETE_BUILDER_NAME =
		ResourceManager.getI18NString("BuilderPattern.ConcreteBuilderParameter.Name"); //$NON-NLS-1$

	String CONCRETE_BUILDER_KEYWORD =
		ResourceManager.getI18NString("BuilderPattern.ConcreteBuilderParameter.Keyword"); //$NON-NLS-1$

	/**
	 * The product role name ties several places together. BuilderPattern names the concrete
	 * builder's product association end with it. The builder rules use it as the getter name, and
	 * ConcreteBuilderClassRule uses it as the name of the field it looks up.
	 */
	String BUILD_ASSOCIATION_BUILDER_ROLE_NAME =
		ResourceManager.getI18NString("BuilderPattern.BuildAssociation.BuilderRoleName"); //$NON-NLS-1$
	String BUILD_ASSOCIATION_PRODUCT_ROLE_NAME =
		ResourceManager.getI18NString("BuilderPattern.BuildAssociation.ProductRoleName"); //$NON-NLS-1$
	
	String DIRECT_ASSOCIATION_DIRECTOR_ROLE_NAME =
		ResourceManager.getI18NString("BuilderPattern.DirectAssociation.DirectorRoleName"); //$NON-NLS-1$
	String DIRECT_ASSOCIATION_BUILDER_ROLE_NAME =
		ResourceManager.getI18NString("BuilderPattern.DirectAssociation.BuilderRoleName"); //$NON-NLS-1$
	
	String BUILDER_CLASS_RULE_NAME =
		ResourceManager.getI18NString("BuilderClassRule.Name"); //$NON-NLS-1$
	
	String BUILDER_INTERFACE_RULE_NAME =
		ResourceManager.getI18NString("BuilderInterfaceRule.Name"); //$NON-NLS-1$

	String CONCRETE_BUILDER_CLASS_RULE_NAME =
		ResourceManager.getI18NString("ConcreteBuilderClassRule.Name"); //$NON-NLS-1$
	
	String DIRECTOR_CLASS_RULE_NAME =
		ResourceManager.getI18NString("DirectorClassRule.Name"); //$NON-NLS-1$
	
}
