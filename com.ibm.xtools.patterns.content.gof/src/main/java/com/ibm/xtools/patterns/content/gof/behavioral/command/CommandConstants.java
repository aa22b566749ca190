/*
 * Holds the string constants that the Command pattern rules share. These are keywords and role
 * names read through ResourceManager, literal Java identifiers written into generated code,
 * English parameter names used to find pattern parameters, and localized display names. Classes
 * that implement this interface, such as CommandInvokerClassRule, reach the values as NonI18n.X,
 * EnglishConstants.X or I18n.X. Each value fetched through ResourceManager is resolved once, when
 * its nested interface is initialized, so the string is fixed from then on.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

public interface CommandConstants extends GoFConstants {
	
	/**
	 * This is the version placed in the PatternIdentity that the rules build; it equals the
	 * inherited DEFAULT_VERSION, so changing that value changes the identity the rules filter on.
	 */
	public static final String COMMAND_PATTERN_VERSION = DEFAULT_VERSION;

	/**
	 * Despite the name, many entries here come from ResourceManager.getI18NString; only the plain
	 * literals are fixed text. Those literals become identifiers in generated code, so they must
	 * agree with the template classes.
	 */
	interface NonI18n {
		public static final String COMMAND_KEYWORD = ResourceManager.getI18NString("CommandPattern.CommandParameter.Keyword"); //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_KEYWORD = ResourceManager.getI18NString("CommandPattern.ConcreteCommandParameter.Keyword"); //$NON-NLS-1$

		public static final String INVOKER_KEYWORD = ResourceManager.getI18NString("CommandPattern.InvokerParameter.Keyword"); //$NON-NLS-1$

		public static final String RECEIVER_KEYWORD = ResourceManager.getI18NString("CommandPattern.ReceiverParameter.Keyword"); //$NON-NLS-1$

		public static final String UNDO_REDO_COMMAND_MANAGER_KEYWORD = ResourceManager.getI18NString("CommandPattern.CommandManagerParameter.Keyword"); //$NON-NLS-1$

		public static final String CLIENT_KEYWORD = ResourceManager.getI18NString("CommandPattern.ClientParameter.Keyword"); //$NON-NLS-1$

		/**
		 * Unlike its neighbours, this keyword is a fixed literal rather than a resource lookup.
		 */
		public static final String CONCRETE_COMMAND_TO_RECEIVER_KEYWORD = "ConcreteCommandToReceiver"; //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_TO_RECEIVER_ROLE_NAME = ResourceManager.getI18NString("CommandPattern.Model.ReceiverRoleName"); //$NON-NLS-1$

		public static final String INVOKER_ROLE_NAME = ResourceManager.getI18NString("CommandPattern.Model.InvokerRoleName"); //$NON-NLS-1$

		public static final String COMMAND_ROLE_NAME = ResourceManager.getI18NString("CommandPattern.Model.CommandRoleName"); //$NON-NLS-1$

		public static final String CLIENT_TO_RECEIVER_ROLE_NAME = ResourceManager.getI18NString("CommandPattern.Model.ClientToReceiverRoleName"); //$NON-NLS-1$

		public static final String RELATIONSHIP_ROLE_MULTIPLICITY_ONE = ResourceManager.getI18NString("CommandPattern.Model.MultiplicityOne"); //$NON-NLS-1$

		public static final String VOID = "void"; //$NON-NLS-1$

		public static final String EXECUTE_METHOD_NAME = "execute"; //$NON-NLS-1$

		public static final String UNDO_METHOD_NAME = "undo"; //$NON-NLS-1$

		public static final String REDO_METHOD_NAME = "redo"; //$NON-NLS-1$

		public static final String INVOKE_COMMAND_METHOD_NAME = "invokeCommand"; //$NON-NLS-1$

		public static final String SET_COMMAND_METHOD_NAME = "setCommand"; //$NON-NLS-1$

		/**
		 * This is the parameter name given to setCommand and invokeCommand. The bodies from
		 * CommandInvokerSetCommand and CommandManagerInvokeCommand spell aCommand literally, so
		 * renaming it here alone would leave the generated code referring to an undeclared name.
		 */
		public static final String A_COMMAND_PARAMETER_NAME = "aCommand"; //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_CONSTRUCTOR_RECEIVER_PARAMETER = "receiver"; //$NON-NLS-1$

		public static final String CLIENT_INVOKE_METHOD_NAME = "invoke"; //$NON-NLS-1$

		/**
		 * Passed to ensureImport for the LinkedList fields; the constructor template writes
		 * java.util.LinkedList fully qualified on its own.
		 */
		public static final String LINKED_LIST_FULLY_QUALIFIED_TYPE_NAME = "java.util.LinkedList"; //$NON-NLS-1$

		public static final String LINKED_LIST_TYPE_NAME = "LinkedList"; //$NON-NLS-1$

		/**
		 * The names undoList, redoList and maxUndoCommands also appear hard-coded inside the
		 * template strings, so these constants and the templates have to change together.
		 */
		public static final String UNDO_LIST_FIELD_NAME = "undoList"; //$NON-NLS-1$

		public static final String REDO_LIST_FIELD_NAME = "redoList"; //$NON-NLS-1$

		public static final String INT_TYPE = "int"; //$NON-NLS-1$

		public static final String MAX_UNDO_COMMANDS_FIELD_NAME = "maxUndoCommands"; //$NON-NLS-1$

		public static final String INSTANCE_FIELD_NAME = "instance"; //$NON-NLS-1$

		public static final String GET_INSTANCE_METHOD_NAME = "getInstance"; //$NON-NLS-1$

		public static final String RECEIVER_PARAMETER_NAME = "receiver"; //$NON-NLS-1$

	}

	/**
	 * Untranslated parameter names that the rules pass to PatternNavigator.PatternFilter and
	 * QueryModel lookups as identifiers, kept apart from the display names in I18n.
	 */
	interface EnglishConstants {
		
		public static final String COMMAND_PATTERN_ENGLISH_NAME = "Command"; //$NON-NLS-1$

		public static final String COMMAND_PARAMETER_ENGLISH_NAME = "Command"; //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_PARAMETER_ENGLISH_NAME = "ConcreteCommand"; //$NON-NLS-1$

		public static final String INVOKER_PARAMETER_ENGLISH_NAME = "Invoker"; //$NON-NLS-1$

		public static final String RECEIVER_PARAMETER_ENGLISH_NAME = "Receiver"; //$NON-NLS-1$

		public static final String COMMAND_MANAGER_PARAMETER_ENGLISH_NAME = "CommandManager"; //$NON-NLS-1$

		public static final String CLIENT_PARAMETER_ENGLISH_NAME = "Client"; //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_TO_RECEIVER_PARAMETER_ENGLISH_NAME = "ConcreteCommandReceiver"; //$NON-NLS-1$

	}

	/**
	 * Display names for the pattern, its parameters and its rules. Each rule constructor passes
	 * one of the *_RULE_NAME values as its name, and the parameter names fill error messages such
	 * as the missing-classifier assertion in CommandInvokerClassRule.
	 */
	interface I18n {
		public static final String COMMAND_PATTERN_NAME = ResourceManager.getI18NString("CommandPattern.Name"); //$NON-NLS-1$

		public static final String COMMAND_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.CommandParameter.Name"); //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.ConcreteCommandParameter.Name"); //$NON-NLS-1$

		public static final String INVOKER_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.InvokerParameter.Name"); //$NON-NLS-1$

		public static final String RECEIVER_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.ReceiverParameter.Name"); //$NON-NLS-1$

		public static final String COMMAND_MANAGER_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.UndoRedoCommandManagerParameter.Name"); //$NON-NLS-1$

		public static final String CLIENT_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.ClientParameter.Name"); //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_TO_RECEIVER_PARAMETER_NAME = ResourceManager.getI18NString("CommandPattern.ConcreteCommandToReceiverParameter.Name"); //$NON-NLS-1$

		public static final String COMMAND_INTERFACE_RULE_NAME = ResourceManager.getI18NString("CommandCommandInterfaceRule.Name"); //$NON-NLS-1$

		public static final String COMMAND_INVOKER_RULE_NAME = ResourceManager.getI18NString("CommandInvokerClassRule.Name"); //$NON-NLS-1$

		public static final String COMMAND_MANAGER_RULE_NAME = ResourceManager.getI18NString("CommandManagerClassRule.Name"); //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_RULE_NAME = ResourceManager.getI18NString("ConcreteCommandClassRule.Name"); //$NON-NLS-1$

		public static final String CLIENT_RULE_NAME = ResourceManager.getI18NString("ClientClassRule.Name"); //$NON-NLS-1$

		public static final String CONCRETE_COMMAND_IMPLEMENTATION_RULE_NAME = ResourceManager.getI18NString("ConcreteCommandImplementationRule.Name"); //$NON-NLS-1$

	}

}
