package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Defines all constants used throughout the Chain of Responsibility pattern implementation.
 */
public interface ChainOfResponsibilityConstants extends GoFConstants
{
	/** The current version of the Chain of Responsibility pattern.*/
	final static String CHAIN_PATTERN_VERSION = DEFAULT_VERSION;

	/**
	 * Role keywords handed to the parameter and rule constructors. Each value is looked up in the
	 * localized resources when this interface is first initialized.
	 */
	public interface KEYWORD
	{
        static final String HANDLE_REQUEST_OPERATION = ResourceManager.getI18NString("ChainOfResponsibilityPattern.Keyword.HandleRequest"); //$NON-NLS-1$

        static final String CONCRETE_HANDLER = ResourceManager.getI18NString("ChainOfResponsibilityPattern.Keyword.ConcreteHandler"); //$NON-NLS-1$
		
		static final String HANDLER = ResourceManager.getI18NString("ChainOfResponsibilityPattern.Keyword.Handler"); //$NON-NLS-1$
	}
	
	/** Chain of Responsibility I18N constants provides access to internationalized strings used by the implementation.*/
	public interface I18N
	{
		final static String CHAIN_PATTERN_NAME = ResourceManager.getI18NString("ChainOfResponsibilityPattern.Name"); //$NON-NLS-1$
		
		/**
		 * The rule filters use these parameter names to select the model element bound to the role
		 * they handle.
		 */
		final static String CHAIN_PARAMETER_HANDLER_NAME = ResourceManager.getI18NString("ChainOfResponsibilityPattern.HandlerParameter.Name"); //$NON-NLS-1$
		
		final static String CHAIN_PARAMETER_CONCRETE_HANDLER_NAME = ResourceManager.getI18NString("ChainOfResponsibilityPattern.ConcreteHandlerParameter.Name"); //$NON-NLS-1$
		
		/**
		 * ConcreteHandlerClassRule looks up the bound handleRequest operations by this string.
		 */
		final static String CHAIN_PARAMETER_REQUEST_OPERATION_NAME = ResourceManager.getI18NString("ChainOfResponsibilityPattern.HandleRequestParameter.Name");  //$NON-NLS-1$
		
		final static String CHAIN_RULE_CONCRETE_HANDLER_NAME = ResourceManager.getI18NString("ConcreteHandlerClassRule.Name"); //$NON-NLS-1$
		
		final static String CHAIN_RULE_HANDLER_NAME = ResourceManager.getI18NString("HandlerClassRule.Name"); //$NON-NLS-1$
	}

	/**
	 * Source tokens used during source transformations.
	 */
	public interface SourceTokens
	{
		/**
		 * A return parameter whose type has exactly this name is treated as no return value.
		 */
		final static String VOID = "void"; //$NON-NLS-1$
		
		/**
		 * Must match the right-hand name in the constructor body produced by
		 * ChainOfResponsibilityHandlerConstructor.
		 */
		final static String CONSTRUCTOR_SUCCESSOR_PARAMETER_NAME = "aSuccessor"; //$NON-NLS-1$
		
		final static String METHOD_SET_SUCCESSOR_NAME = "setSuccessor"; //$NON-NLS-1$
		
		final static String METHOD_SET_SUCCESSOR_PARAMETER_NAME = "successor"; //$NON-NLS-1$
		
		final static String METHOD_GET_SUCCESSOR_NAME = "getSuccessor"; //$NON-NLS-1$
		
		/**
		 * Name of the field that HandlerClassRule ensures on the Handler class.
		 */
		final static String SUCCESSOR_NAME = "successor"; //$NON-NLS-1$
	}
}
