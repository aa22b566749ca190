package com.ibm.xtools.patterns.content.gof.behavioral.state;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * @generated
 */
public interface StateConstants
	extends GoFConstants {

	/**
	 * @generated
	 */
	public static final String PATTERN_NAME = ResourceManager.getI18NString("StatePattern.Name");

	//parameters
	/**
	* @generated
	*/
	public static final String CONTEXT_NAME = ResourceManager.getI18NString("StatePattern.ContextParameter.Name");

	/**
	 * @generated
	 */
	public static final String CONTEXT_KEYWORD = ResourceManager.getI18NString("StatePattern.ContextParameter.Keyword");

	/**
	* @generated
	*/
	public static final String STATE_NAME = ResourceManager.getI18NString("StatePattern.StateParameter.Name");

	/**
	 * @generated
	 */
	public static final String STATE_KEYWORD = ResourceManager.getI18NString("StatePattern.StateParameter.Keyword");

	/**
	* @generated
	*/
	public static final String CONCRETE_STATE_NAME = ResourceManager.getI18NString("StatePattern.ConcreteStateParameter.Name");

	/**
	 * @generated
	 */
	public static final String CONCRETE_STATE_KEYWORD = ResourceManager.getI18NString("StatePattern.ConcreteStateParameter.Keyword");

	/**
	 * Associations
	 */
	//State Association Role Names
	/**
	 * @generated
	 */
	public static final String STATE_ASSOCIATION_CONTEXT_ROLE_NAME = ResourceManager.getI18NString("StatePattern.StateAssociation.ContextRoleName");

	/**
	 * @generated
	 */
	public static final String STATE_ASSOCIATION_STATE_ROLE_NAME = ResourceManager.getI18NString("StatePattern.StateAssociation.StateRoleName");

	/**
	 * Rules
	 */

	/**
	 * @generated
	 */
	public static final String CONTEXT_CLASS_RULE_NAME = ResourceManager.getI18NString("StatePattern.ContextClassRule.Name");

	/**
	 * @generated
	 */
	public static final String CONCRETE_STATE_CLASS_RULE_NAME = ResourceManager.getI18NString("StatePattern.ConcreteStateClassRule.Name");

	/**
	 * @generated
	 */
	public static final String CONCRETE_STATE_METHOD_RULE_NAME = ResourceManager.getI18NString("StatePattern.ConcreteStateMethodRule.Name");

}
