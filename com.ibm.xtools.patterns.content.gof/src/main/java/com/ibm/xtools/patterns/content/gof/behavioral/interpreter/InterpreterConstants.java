/*
 * Supplies the shared strings for the Interpreter pattern content in three nested groups. The
 * NonI18n and I18n values are fetched once through ResourceManager when each nested interface is
 * initialized, while EnglishConstants are fixed literals. Pattern parameters take their keywords
 * from NonI18n and rules take their display names from I18n. Rules find model elements by the
 * English names, and the generated interpret method takes its method and argument names from
 * NonI18n.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.interpreter;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.l10n.ResourceManager;

/**
 * Interpreter pattern constants.
 */
public interface InterpreterConstants extends GoFConstants {
	
	/** The current interpreter pattern version. */
	public static final String INTERPRETER_PATTERN_VERSION = DEFAULT_VERSION;
	
	/**
	 * Interpreter pattern constants untranslatable and not to be translated.
	 */
	public static interface NonI18n {
		public static final String VOID =
			ResourceManager.getI18NString("InterpreterPattern.SourceTokens.Void"); //$NON-NLS-1$
		/**
		 * Name given to the generated method by ensureInterpretBody in BaseInterpreterClassRule,
		 * so the generated source follows the bundle value.
		 */
		public static final String INTERPRET_METHOD_NAME =
			ResourceManager.getI18NString("InterpreterPattern.SourceTokens.InterpretMethodName"); //$NON-NLS-1$
		/**
		 * Name of that method's single argument, whose type is the model element found as the
		 * Context supplier.
		 */
		public static final String CONTEXT_METHOD_PARAMETER_NAME =
			ResourceManager.getI18NString("InterpreterPattern.SourceTokens.Context"); //$NON-NLS-1$
		/**
		 * These four keywords go to the BasePatternParameter constructors in InterpreterPattern,
		 * and two of them also serve as the target parameter keyword of the expression class
		 * rules.
		 */
		public static final String ABSTRACT_EXPRESSION_PARAMETER_KEYWORD =
			ResourceManager.getI18NString("InterpreterPattern.AbstractExpressionParameter.Keyword"); //$NON-NLS-1$
		public static final String TERMINAL_EXPRESSION_PARAMETER_KEYWORD =
			ResourceManager.getI18NString("InterpreterPattern.TerminalExpressionParameter.Keyword"); //$NON-NLS-1$
		public static final String NONTERMINAL_EXPRESSION_PARAMETER_KEYWORD =
			ResourceManager.getI18NString("InterpreterPattern.NonterminalExpressionParameter.Keyword"); //$NON-NLS-1$
		public static final String CONTEXT_PARAMETER_KEYWORD =
			ResourceManager.getI18NString("InterpreterPattern.ContextParameter.Keyword"); //$NON-NLS-1$
	}
	
	/**
	 * Interpreter pattern constants which can be translated.
	 */
	public static interface I18n {
		public static final String INTERPRETER_PATTERN_NAME =
			ResourceManager.getI18NString("InterpreterPattern.Name"); //$NON-NLS-1$
		public static final String ABSTRACT_EXPRESSION_PARAMETER_NAME =
			ResourceManager.getI18NString("InterpreterPattern.AbstractExpressionParameter.Name"); //$NON-NLS-1$
		public static final String TERMINAL_EXPRESSION_PARAMETER_NAME =
			ResourceManager.getI18NString("InterpreterPattern.TerminalExpressionParameter.Name"); //$NON-NLS-1$
		public static final String NONTERMINAL_EXPRESSION_PARAMETER_NAME =
			ResourceManager.getI18NString("InterpreterPattern.NonterminalExpressionParameter.Name"); //$NON-NLS-1$
		public static final String CONTEXT_PARAMETER_NAME =
			ResourceManager.getI18NString("InterpreterPattern.ContextParameter.Name"); //$NON-NLS-1$
		/**
		 * Rule display names passed as the ruleName argument of the matching class rule
		 * constructors.
		 */
		public static final String TERMINAL_EXPRESSION_CLASS_RULE_NAME =
			ResourceManager.getI18NString("TerminalExpressionClassRule.Name"); //$NON-NLS-1$
		public static final String NONTERMINAL_EXPRESSION_CLASS_RULE_NAME =
			ResourceManager.getI18NString("NonterminalExpressionClassRule.Name"); //$NON-NLS-1$
		public static final String TERMINAL_IMPLEMENTATION_RULE_NAME =
			ResourceManager.getI18NString("TerminalImplementationRule.Name"); //$NON-NLS-1$
		public static final String NONTERMINAL_IMPLEMENTATION_RULE_NAME =
			ResourceManager.getI18NString("NonterminalImplementationRule.Name"); //$NON-NLS-1$
	}

	/**
	 * Keywords for parameters of the Interpreter pattern, invariant under localization.
	 */
	public static interface EnglishConstants {
		/**
		 * The literals are the same in every locale, so lookups by parameter name keep matching
		 * whatever the bundle holds, such as the pattern filters in the expression class rules and
		 * the Context supplier query in ensureInterpretBody.
		 */
		public static final String INTERPRETER_PATTERN_ENGLISH_NAME =
			"Interpreter"; //$NON-NLS-1$
		public static final String ABSTRACT_EXPRESSION_PARAMETER_ENGLISH_NAME =
			"AbstractExpression"; //$NON-NLS-1$
		public static final String TERMINAL_EXPRESSION_PARAMETER_ENGLISH_NAME =
			"TerminalExpression"; //$NON-NLS-1$
		public static final String NONTERMINAL_EXPRESSION_PARAMETER_ENGLISH_NAME =
			"NonterminalExpression"; //$NON-NLS-1$
		/**
		 * Matched against the supplier of a usage relationship to find the class that types the
		 * interpret argument; ensureInterpretBody asserts that one is found.
		 */
		public static final String CONTEXT_PARAMETER_ENGLISH_NAME =
			"Context"; //$NON-NLS-1$
	}
}
