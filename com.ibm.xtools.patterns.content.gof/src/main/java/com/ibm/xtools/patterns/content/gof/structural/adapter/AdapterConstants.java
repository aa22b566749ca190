package com.ibm.xtools.patterns.content.gof.structural.adapter;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Every value is read from the resource bundle when the interface is initialized, so each one is
 * localized text.
 */
public interface AdapterConstants extends GoFConstants
{


	/**
	 * Adapter pattern name.
	 */
	public static final String PATTERN_NAME = ResourceManager.getI18NString("AdapterPattern.Name"); //$NON-NLS-1$

	/**
	 * Target parameter name.
	 */
	public static final String TARGET_NAME = ResourceManager
		.getI18NString("AdapterPattern.TargetParameter.Name"); //$NON-NLS-1$

	/**
	 * Target parameter keyword.
	 */
	public static final String TARGET_KEYWORD = ResourceManager
		.getI18NString("AdapterPattern.TargetParameter.Keyword"); //$NON-NLS-1$

	/**
	 * Adaptee parameter name.
	 */
	public static final String ADAPTEE_NAME = ResourceManager
		.getI18NString("AdapterPattern.AdapteeParameter.Name"); //$NON-NLS-1$

	/**
	 * Adaptee parameter keyword.
	 */
	public static final String ADAPTEE_KEYWORD = ResourceManager
		.getI18NString("AdapterPattern.AdapteeParameter.Keyword"); //$NON-NLS-1$

	/**
	 * Adapter parameter name.
	 */
	public static final String ADAPTER_NAME = ResourceManager
		.getI18NString("AdapterPattern.AdapterParameter.Name"); //$NON-NLS-1$

	/**
	 * Adapter parameter keyword.
	 */
	public static final String ADAPTER_KEYWORD = ResourceManager
		.getI18NString("AdapterPattern.AdapterParameter.Keyword"); //$NON-NLS-1$

	/**
	 * Adapter-Adaptee association adaptee end rolename.
	 */
	public static final String ADAPTEE_ASSOCIATION_ADAPTEE_ROLE_NAME = ResourceManager
		.getI18NString("AdapterPattern.AdapteeAssociation.AdapteeRoleName"); //$NON-NLS-1$

	/**
	 * Adapter-Adaptee association adapter end rolename.
	 */
	public static final String ADAPTEE_ASSOCIATION_ADAPTER_ROLE_NAME = ResourceManager
		.getI18NString("AdapterPattern.AdapteeAssociation.AdapterRoleName"); //$NON-NLS-1$

	/**
	 * Adapter class rule name.
	 */
	public static final String ADAPTER_CLASS_RULE_NAME = ResourceManager
		.getI18NString("AdapterPattern.AdapterClassRule.Name"); //$NON-NLS-1$

	/**
	 * Adapter method rule name.
	 */
	public static final String ADAPTER_METHOD_RULE_NAME = ResourceManager
		.getI18NString("AdapterPattern.AdapterMethodRule.Name"); //$NON-NLS-1$

}
