package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Bag of useful constants that provides definitions for the string
 * literal elements that are used by the pattern.
 * 
 */
public interface TemplateMethodConstants
{

	/**
	 * The rules repeat this value as the literal "0.1" in their pattern filters, so change them
	 * together.
	 */
	public static final String TEMPLATE_METHOD_PATTERN_VERSION = "0.1";

	/**
	 * Fixed text, unlike I18N.TEMPLATE_METHOD_PATTERN_NAME, which is read through ResourceManager
	 * when the I18N interface is initialized.
	 */
	public static final String TEMPLATE_METHOD_PATTERN_ENGLISH_NAME = "Template Method";

	/**
	 * Bag of useful constants that control naming of model elements.
	 */
	public interface KEYWORD
	{
		/**
		 * kind of Class parameter AbstractClass.
		 */
		public static final String ABSTRACT_CLASS = ResourceManager
			.getI18NString("TemplateMethodPattern.Keyword.AbstractClass");

		/** kind of Class parameter ConcreteClass class */
		public static final String CONCRETE_CLASS = ResourceManager
			.getI18NString("TemplateMethodPattern.Keyword.ConcreteClass");

		/**
		 * kind of Connector parameter AbstractClassGeneralization.
		 */
		public static final String ABSTRACT_CLASS_GENERALIZATION = ResourceManager
			.getI18NString("TemplateMethodPattern.Keyword.AbstractClassGeneralization");

		/** kind of primitive operation Operation */
		public static final String PRIMITIVE_OPERATION = ResourceManager
			.getI18NString("TemplateMethodPattern.Keyword.PrimitiveOperation");

		/**
		 * kind of AbstractClass.templateMethod() Operation
		 */
		public static final String TEMPLATE_METHOD = ResourceManager
			.getI18NString("TemplateMethodPattern.Keyword.TemplateMethod");
	}

	/**
	 * Bag of useful constants that provide internationalized names of model
	 * elements.
	 */
	public interface I18N
	{

		/** Pattern name */
		public static final String TEMPLATE_METHOD_PATTERN_NAME = ResourceManager
			.getI18NString("TemplateMethodPattern.Name");

		/** Class parameter Abstract class */
		public static final String TEMPLATE_METHOD_PARAMETER_ABSTRACT_CLASS_NAME = ResourceManager
			.getI18NString("TemplateMethodPattern.AbstractClassParameter.Name");

		/** Class parameter concrete class */
		public static final String TEMPLATE_METHOD_PARAMETER_CONCRETE_CLASS_NAME = ResourceManager
			.getI18NString("TemplateMethodPattern.ConcreteClassParameter.Name");

		/** Operation parameter primitive operation */
		public static final String TEMPLATE_METHOD_PARAMETER_PRIMITIVE_OPERATION_NAME = ResourceManager
			.getI18NString("TemplateMethodPattern.PrimitiveOperationParameter.Name");

		/** Operation parameter template method */
		public static final String TEMPLATE_METHOD_PARAMETER_TEMPLATE_METHOD_NAME = ResourceManager
			.getI18NString("TemplateMethodPattern.TemplateMethodParameter.Name");

		/** Class rule concrete class name */
		public static final String TEMPLATE_METHOD_RULE_CONCRETE_CLASS_NAME = ResourceManager
			.getI18NString("ConcreteClassClassRule.Name");

		/** Operation rule template method name */
		public static final String TEMPLATE_METHOD_RULE_TEMPLATE_METHOD_NAME = ResourceManager
			.getI18NString("TemplateMethodRule.Name");

	}
}
