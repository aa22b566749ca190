/*
 * Holds shared constants for the Abstract Factory pattern: its version, taken from the GoF
 * default, and the localized names and keywords of its parameters and rules. Each string is
 * fetched once from ResourceManager by its key when the nested I18N interface is initialized.
 * Later locale changes are therefore not seen. Rules use the parameter names to filter pattern
 * instances and query relationships; AbstractFactoryClassRule relies on PARAM_NAME_ABSTRACTFACTORY
 * and PARAM_NAME_ABSTRACTPRODUCT this way.
 */
package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Common constants for the Abstract Factory pattern
 */
public interface AbstractFactoryConstants
	extends GoFConstants {
	
	/** Pattern version */
	String PATTERN_VERSION = GoFConstants.DEFAULT_VERSION;
	
	/** Pattern i18n */
	public interface I18N {
		
		/** Pattern name */
		String PATTERN_NAME =
			ResourceManager.getI18NString("AbstractFactoryPattern.Name");
		
		/** Parameter names */
		String PARAM_NAME_ABSTRACTFACTORY =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterAbstractFactory.Name");		
		/**
		 * Rules match these values against parameter names, so a translated name must agree with
		 * the name the pattern definition registers.
		 */
		String PARAM_NAME_CONCRETEFACTORY =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterConcreteFactory.Name");	
		String PARAM_NAME_ABSTRACTPRODUCT =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterAbstractProduct.Name");		
		String PARAM_NAME_CONCRETEPRODUCT =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterConcreteProduct.Name");				
		String PARAM_NAME_ABSTRACT_PRODUCT_IMPLEMENTATION =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterAbstractProductImplementation.Name");		
		String PARAM_NAME_CONCRETE_PRODUCT_USAGE =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterConcreteProductUsage.Name");	
	
		/** Parameter keywords */
		String PARAM_KWD_ABSTRACTFACTORY =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterAbstractFactory.Keyword");		
		/**
		 * Each keyword is looked up under the same key as its parameter's name, with the suffix
		 * Keyword in place of Name.
		 */
		String PARAM_KWD_CONCRETEFACTORY =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterConcreteFactory.Keyword");	
		String PARAM_KWD_ABSTRACTPRODUCT =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterAbstractProduct.Keyword");		
		String PARAM_KWD_CONCRETEPRODUCT =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterConcreteProduct.Keyword");				
		String PARAM_KWD_ABSTRACT_PRODUCT_IMPLEMENTATION =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterAbstractProductImplementation.Keyword");		
		String PARAM_KWD_CONCRETE_PRODUCT_USAGE =
			ResourceManager.getI18NString("AbstractFactoryPattern.ParameterConcreteProductUsage.Keyword");	
		
		/** Rule names */
		String RULE_NAME_ABSTRACTFACTORYCLASS =
			ResourceManager.getI18NString("AbstractFactoryPattern.RuleAbstractFactoryClass.Name");	
		/**
		 * AbstractFactoryClassRule passes RULE_NAME_ABSTRACTFACTORYCLASS to its base constructor
		 * as its rule name; these values label rules rather than select model elements.
		 */
		String RULE_NAME_ABSTRACTFACTORYINTERFACE =
			ResourceManager.getI18NString("AbstractFactoryPattern.RuleAbstractFactoryInterface.Name");	
		String RULE_NAME_CONCRETEFACTORY =
			ResourceManager.getI18NString("AbstractFactoryPattern.RuleConcreteFactory.Name");	
		/**
		 * Like every other constant here, this resolves through ResourceManager when I18N first
		 * initializes, not on each read.
		 */
		String RULE_NAME_CONCRETEPRODUCT =
			ResourceManager.getI18NString("AbstractFactoryPattern.RuleConcreteProduct.Name");	
	}
}
