package com.ibm.xtools.patterns.content.gof.behavioral.strategy;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * @generated
 */
public interface StrategyConstants
	extends GoFConstants {

	/**
	 * @generated
	 */
	public static final String PATTERN_NAME = ResourceManager.getI18NString("StrategyPattern.Name");

	//parameters
	/**
	* @generated
	*/
	public static final String STRATEGY_NAME = ResourceManager.getI18NString("StrategyPattern.StrategyParameter.Name");

	/**
	 * @generated
	 */
	public static final String STRATEGY_KEYWORD = ResourceManager.getI18NString("StrategyPattern.StrategyParameter.Keyword");

	/**
	* @generated
	*/
	public static final String CONCRETE_STRATEGY_NAME = ResourceManager.getI18NString("StrategyPattern.ConcreteStrategyParameter.Name");

	/**
	 * @generated
	 */
	public static final String CONCRETE_STRATEGY_KEYWORD = ResourceManager.getI18NString("StrategyPattern.ConcreteStrategyParameter.Keyword");

	/**
	* @generated
	*/
	public static final String CONTEXT_NAME = ResourceManager.getI18NString("StrategyPattern.ContextParameter.Name");

	/**
	 * @generated
	 */
	public static final String CONTEXT_KEYWORD = ResourceManager.getI18NString("StrategyPattern.ContextParameter.Keyword");

	/**
	 * Associations
	 */
	//Strategy Association Role Names
	//--empty role name
	/**
	 * @generated
	 */
	public static final String NO_NAME = ""; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final String STRATEGY_ASSOCIATION_CONTEXT_ROLE_NAME = ResourceManager.getI18NString("StrategyPattern.StrategyAssociation.ContextRoleName");

	/**
	 * @generated
	 */
	public static final String STRATEGY_ASSOCIATION_STRATEGY_ROLE_NAME = ResourceManager.getI18NString("StrategyPattern.StrategyAssociation.StrategyRoleName");

	/**
	 * Rules
	 */

	/**
	 * @generated
	 */
	public static final String CONTEXT_CLASS_RULE_NAME = ResourceManager.getI18NString("ContextClassRule.Name");

}
