/*
 * Holds constants shared by the Factory Method rules: the pattern version, plus localized
 * parameter names, parameter keywords and rule names fetched through ResourceManager. Interface
 * fields are implicitly public, static and final, so each string is resolved once, when the
 * interface initializes. Rules that implement the interface refer to the strings as I18N.NAME.
 */
package com.ibm.xtools.patterns.content.gof.creational.factorymethod;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

public interface FactoryMethodConstants extends GoFConstants {
	/**
	 * The rules pass this into PatternIdentity, so a filter matches only bindings made at the GoF
	 * default version.
	 */
	final static String PATTERN_VERSION = GoFConstants.DEFAULT_VERSION;

	/**
	 * A nested interface is implicitly public and static, so its constants can be reached without
	 * an instance.
	 */
	interface I18N {
		final static String PATTERN_NAME = ResourceManager.getI18NString("FactoryMethodPattern.Name");	//$NON-NLS-1$

		// parameter names
		final static String PARAM_NAME_PRODUCT = ResourceManager.getI18NString("FactoryMethodPattern.ParameterProduct.Name");			//$NON-NLS-1$
		/**
		 * ConcreteProductRule uses this as its filter parameter, and ConcreteCreatorRule uses it
		 * to fetch the actual bound concrete products.
		 */
		final static String PARAM_NAME_CONCRETEPRODUCT = ResourceManager.getI18NString("FactoryMethodPattern.ParameterConcreteProduct.Name");	//$NON-NLS-1$
		/**
		 * CreatorRule filters on this, and ConcreteCreatorRule uses it to find the base class of a
		 * concrete creator.
		 */
		final static String PARAM_NAME_CREATOR = ResourceManager.getI18NString("FactoryMethodPattern.ParameterCreator.Name");				//$NON-NLS-1$
		/**
		 * This is the parameter name that ConcreteCreatorRule's pattern filter matches.
		 */
		final static String PARAM_NAME_CONCRETECREATOR = ResourceManager.getI18NString("FactoryMethodPattern.ParameterConcreteCreator.Name");	//$NON-NLS-1$
		final static String PARAM_NAME_PRODUCTCREATION = ResourceManager.getI18NString("FactoryMethodPattern.ParameterProductCreation.Name");	//$NON-NLS-1$

		// parameter keywords
		final static String PARAM_KWD_PRODUCT = ResourceManager.getI18NString("FactoryMethodPattern.ParameterProduct.Keyword");			//$NON-NLS-1$
		/**
		 * Keyword strings come from resource keys ending in .Keyword, parallel to the parameter
		 * names above.
		 */
		final static String PARAM_KWD_CONCRETEPRODUCT = ResourceManager.getI18NString("FactoryMethodPattern.ParameterConcreteProduct.Keyword");	//$NON-NLS-1$
		final static String PARAM_KWD_CREATOR = ResourceManager.getI18NString("FactoryMethodPattern.ParameterCreator.Keyword");				//$NON-NLS-1$
		final static String PARAM_KWD_CONCRETECREATOR = ResourceManager.getI18NString("FactoryMethodPattern.ParameterConcreteCreator.Keyword");	//$NON-NLS-1$
		final static String PARAM_KWD_PRODUCTCREATION = ResourceManager.getI18NString("FactoryMethodPattern.ParameterProductCreation.Keyword");	//$NON-NLS-1$

		// rule names
		final static String RULE_NAME_CONCRETEPRODUCT = ResourceManager.getI18NString("FactoryMethodPattern.RuleConcreteProduct.Name");	//$NON-NLS-1$
		/**
		 * Passed as the rule name into the BaseClassRule constructor, together with an empty
		 * keyword.
		 */
		final static String RULE_NAME_CREATOR = ResourceManager.getI18NString("FactoryMethodPattern.RuleCreator.Name");					//$NON-NLS-1$
		final static String RULE_NAME_CONCRETECREATOR = ResourceManager.getI18NString("FactoryMethodPattern.RuleConcreteCreator.Name");		//$NON-NLS-1$
	}
}
