/*
 * Defines the Interpreter pattern as four linked parameters: AbstractExpression,
 * TerminalExpression, NonterminalExpression and Context. The constructor registers the pattern
 * identity, then builds the parameters in dependency order, because each later parameter's
 * constructor takes the earlier ones and wires its dependencies at once. Both expression kinds get
 * a generalization-implementation dependency on AbstractExpression, and all three expression
 * parameters get a usage dependency with Context. Every class here resolves its own fully
 * qualified name lazily through Class.forName and keeps it in a static cache, and those names
 * serve as the pattern and parameter identities.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.interpreter;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * Pattern definition for the 'Interpreter' pattern.
 */
public class InterpreterPattern extends AbstractPatternDefinition implements InterpreterConstants {
	
	/**
	 * Constructs the pattern definition, along with all its parameters.
	 *
	 * @param owningPatternLibrary the owning pattern library
	 */
	public InterpreterPattern(AbstractPatternLibrary owningPatternLibrary) {
		// create the root pattern
		super(new PatternIdentity(owningPatternLibrary, 
			InterpreterPattern.patternClass().getName(), INTERPRETER_PATTERN_VERSION));
		
		// create the pattern role
		AbstractExpressionParameter abstractExpression = new AbstractExpressionParameter(this);
		// Built after AbstractExpression because its constructor creates a dependency on that
		// object, which must already exist.
		TerminalExpressionParameter terminalExpression = new TerminalExpressionParameter(this, abstractExpression);
		NonterminalExpressionParameter nonterminalExpression = new NonterminalExpressionParameter(this, abstractExpression);
		// The Context object is not kept in a local; its constructor hands the pattern to its
		// superclass and creates the three usage dependencies.
		new ContextParameter(this, abstractExpression, terminalExpression, nonterminalExpression);
	}

	/**
	 * Null until the first patternClass call, then holds the resolved Class.
	 */
	private static Class patternClassCache;

	/**
	 * Returns the Class for this pattern, so patternClass().getName() gives the full dotted name
	 * used as the pattern id here and in the expression class rules.
	 */
	static Class patternClass() {
		Class c = patternClassCache;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern");
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException is checked, so it is rethrown as the unchecked
				// NoClassDefFoundError, letting the constructor's super call use this method
				// without a throws clause.
				throw new NoClassDefFoundError(e.getMessage());
			}
			patternClassCache = c;
		}
		return c;
	}

	/** 'AbstractExpression' pattern parameter. */
	private static class AbstractExpressionParameter extends BasePatternParameter {
		private final InterpreterPattern enclosingPattern;

		/*
		 * @param enclosingPattern the container pattern
		 */
		AbstractExpressionParameter(InterpreterPattern enclosingPattern) {
			// create the pattern parameter metadata
			super(enclosingPattern, new PatternParameterIdentity(
				ownClass().getName()), NonI18n.ABSTRACT_EXPRESSION_PARAMETER_KEYWORD);

			this.enclosingPattern = enclosingPattern;
		}

		private static Class ownClassCache;

		/**
		 * Loads by the binary name with a dollar sign, as Class.forName needs for a nested class;
		 * that name becomes the PatternParameterIdentity.
		 */
		private static Class ownClass() {
			Class c = ownClassCache;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern$AbstractExpressionParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ownClassCache = c;
			}
			return c;
		}
	}

	/** 'TerminalExpression' pattern parameter. */
	private static class TerminalExpressionParameter extends BasePatternParameter {
		private final InterpreterPattern enclosingPattern;

		/*
		 * @param enclosingPattern the container pattern
		 * @param abstractExpressionParameter the abstract expression parameter
		 */
		TerminalExpressionParameter(InterpreterPattern enclosingPattern,
				AbstractExpressionParameter abstractExpressionParameter) {
			// create the pattern parameter metadata
			super(enclosingPattern, new PatternParameterIdentity(
				ownClass().getName()), NonI18n.TERMINAL_EXPRESSION_PARAMETER_KEYWORD);

			// After recording the pattern, the factory links this parameter to AbstractExpression
			// with a generalization-implementation dependency.
			this.enclosingPattern = enclosingPattern;

			// generalization dependencies
			PatternDependencyFactory.createGeneralizationImplementationDependency(this, abstractExpressionParameter);
		}

		private static Class ownClassCache;

		private static Class ownClass() {
			Class c = ownClassCache;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern$TerminalExpressionParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ownClassCache = c;
			}
			return c;
		}
	}

	/** 'NonterminalExpression' pattern parameter. */
	private static class NonterminalExpressionParameter extends BasePatternParameter {
		private final InterpreterPattern enclosingPattern;

		/*
		 * @param enclosingPattern the container pattern
		 * @param abstractExpressionParameter the abstract expression parameter
		 */
		NonterminalExpressionParameter(InterpreterPattern enclosingPattern,
				AbstractExpressionParameter abstractExpressionParameter) {
			// create the pattern parameter metadata
			super(enclosingPattern, new PatternParameterIdentity(
				ownClass().getName()), NonI18n.NONTERMINAL_EXPRESSION_PARAMETER_KEYWORD);

			// Same wiring as TerminalExpression: the nonterminal parameter also depends on
			// AbstractExpression by generalization-implementation.
			this.enclosingPattern = enclosingPattern;

			// generalization dependencies
			PatternDependencyFactory.createGeneralizationImplementationDependency(this, abstractExpressionParameter);
		}

		private static Class ownClassCache;

		private static Class ownClass() {
			Class c = ownClassCache;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern$NonterminalExpressionParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ownClassCache = c;
			}
			return c;
		}
	}

	/** 'Context' pattern parameter. */
	private static class ContextParameter extends BasePatternParameter {
		private final InterpreterPattern enclosingPattern;

		/*
		 * @param enclosingPattern the container pattern
		 * @param abstractExpressionParameter the abstract expression parameter
		 * @param terminalExpressionParameter the TerminalExpression parameter
		 * @param nonterminalExpressionParameter the NonterminalExpression parameter
		 */
		ContextParameter(InterpreterPattern enclosingPattern,
				AbstractExpressionParameter abstractExpressionParameter,
				TerminalExpressionParameter terminalExpressionParameter,
				NonterminalExpressionParameter nonterminalExpressionParameter) {
			// create the pattern parameter metadata
			super(enclosingPattern, new PatternParameterIdentity(
				ownClass().getName()), NonI18n.CONTEXT_PARAMETER_KEYWORD);

			// A usage dependency is created between each expression parameter and Context;
			// ensureInterpretBody later asks for the usage supplier named Context to type the
			// interpret argument and asserts that one exists.
			this.enclosingPattern = enclosingPattern;

			// usage dependencies
			PatternDependencyFactory.createUsageDependency(abstractExpressionParameter, this);
			PatternDependencyFactory.createUsageDependency(terminalExpressionParameter, this);
			// One call per expression parameter, covering the abstract expression as well as both
			// concrete kinds.
			PatternDependencyFactory.createUsageDependency(nonterminalExpressionParameter, this);
		}

		private static Class ownClassCache;

		/**
		 * Cached like the other lookups, keyed on the nested name
		 * InterpreterPattern$ContextParameter.
		 */
		private static Class ownClass() {
			Class c = ownClassCache;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern$ContextParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ownClassCache = c;
			}
			return c;
		}
	}
}
