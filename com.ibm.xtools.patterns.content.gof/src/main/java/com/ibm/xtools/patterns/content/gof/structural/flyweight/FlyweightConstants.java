/*
 * Defines the localized names, keywords and rule names shared by the flyweight pattern rules, each
 * looked up through ResourceManager by a fixed key when the interface is initialized. The rule
 * classes implement this interface to reach these values directly. Keywords select pattern
 * parameters in filters, parameter names drive model queries, role names become generated Java
 * field names, and rule names are passed to the base rule constructors.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

public interface FlyweightConstants extends GoFConstants {

	/** pattern */
	public static final String PATTERN_NAME
		= ResourceManager.getI18NString("FlyweightPattern.Name"); //$NON-NLS-1$

	/** context */
	public static final String FLYWEIGHT_NAME 
		= ResourceManager.getI18NString("FlyweightPattern.FlyweightParameter.Name");  //$NON-NLS-1$
	/**
	 * Passed by the implementation rule to its base constructor, alongside the concrete flyweight
	 * keyword.
	 */
	public static final String FLYWEIGHT_KEYWORD 
		= ResourceManager.getI18NString("FlyweightPattern.FlyweightParameter.Keyword");  //$NON-NLS-1$
	/**
	 * Parameter name the factory rule uses to find the concrete flyweight across an association.
	 */
	public static final String CONCRETE_FLYWEIGHT_NAME
		= ResourceManager.getI18NString("FlyweightPattern.ConcreteFlyweightParameter.Name");  //$NON-NLS-1$
	public static final String CONCRETE_FLYWEIGHT_KEYWORD 
		= ResourceManager.getI18NString("FlyweightPattern.ConcreteFlyweightParameter.Keyword");  //$NON-NLS-1$
	/**
	 * Parameter name used to find the intrinsic state class as the supplier of a usage
	 * relationship, from either the concrete flyweight or the factory.
	 */
	public static final String INTRINSIC_STATE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.IntrinsicStateParameter.Name");  //$NON-NLS-1$
	public static final String INTRINSIC_STATE_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.IntrinsicStateAssociation.ConcreteFlyweightRoleName");  //$NON-NLS-1$
	/**
	 * Emitted as the field name in the concrete flyweight constructor body, in the form
	 * this.<role> = a<IntrinsicState>;.
	 */
	public static final String INTRINSIC_STATE_ASSOCIATION_INTRINSIC_STATE_ROLE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.IntrinsicStateAssociation.IntrinsicStateRoleName");  //$NON-NLS-1$
	/**
	 * Parameter name the factory rule uses to list each unshared concrete flyweight that gets its
	 * own get method.
	 */
	public static final String UNSHARED_CONCRETE_FLYWEIGHT_NAME
		= ResourceManager.getI18NString("FlyweightPattern.UnsharedConcreteFlyweightParameter.Name");  //$NON-NLS-1$
	public static final String UNSHARED_CONCRETE_FLYWEIGHT_KEYWORD
		= ResourceManager.getI18NString("FlyweightPattern.UnsharedConcreteFlyweightParameter.Keyword");  //$NON-NLS-1$
	public static final String FLYWEIGHT_FACTORY_NAME
		= ResourceManager.getI18NString("FlyweightPattern.FlyweightFactoryParameter.Name");  //$NON-NLS-1$
	public static final String FLYWEIGHT_FACTORY_KEYWORD
		= ResourceManager.getI18NString("FlyweightPattern.FlyweightFactoryParameter.Keyword");  //$NON-NLS-1$
	public static final String CONCRETE_FLYWEIGHT_ASSOCIATION_FLYWEIGHT_FACTORY_ROLE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.ConcreteFlyweightAssociation.FlyweightFactoryRoleName");  //$NON-NLS-1$
	/**
	 * Names the factory's Hashtable field, which the generated constructor initializes and the
	 * generated get method reads and writes.
	 */
	public static final String CONCRETE_FLYWEIGHT_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.ConcreteFlyweightAssociation.ConcreteFlyweightRoleName");  //$NON-NLS-1$

	/** transform rules */	
	public static final String CONCRETE_FLYWEIGHT_CLASS_RULE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.ConcreteFlyweightClassRule.Name"); //$NON-NLS-1$
	/**
	 * Rule names are localized too, so their values come from the resource bundle rather than from
	 * the code.
	 */
	public static final String CONCRETE_FLYWEIGHT_METHOD_RULE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.ConcreteFlyweightMethodRule.Name"); //$NON-NLS-1$
	public static final String UNSHARED_CONCRETE_FLYWEIGHT_CLASS_RULE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.UnsharedConcreteFlyweightClassRule.Name"); //$NON-NLS-1$
	public static final String UNSHARED_CONCRETE_FLYWEIGHT_METHOD_RULE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.UnsharedConcreteFlyweightMethodRule.Name"); //$NON-NLS-1$
	public static final String FLYWEIGHT_FACTORY_CLASS_RULE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.FlyweightFactoryClassRule.Name"); //$NON-NLS-1$
	public static final String FLYWEIGHT_FACTORY_PROPERTY_RULE_NAME
		= ResourceManager.getI18NString("FlyweightPattern.FlyweightFactoryPropertyRule.Name"); //$NON-NLS-1$
}
