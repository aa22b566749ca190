package com.ibm.xtools.patterns.content.gof.behavioral.interpreter;

import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.ParameterableElement;

/**
 * Rule generating the 'TerminalExpression' classifier.
 */
public class TerminalExpressionClassRule extends BaseInterpreterClassRule {
	
	/**
	 * Default constructor.
	 * 
	 */
	public TerminalExpressionClassRule() throws ClassNotFoundException {
		// The rule id is this class's fully qualified name, resolved through ownClass.
		super(ownClass().getName(),	
			I18n.TERMINAL_EXPRESSION_CLASS_RULE_NAME,
			NonI18n.TERMINAL_EXPRESSION_PARAMETER_KEYWORD);
	}

	/**
	 * Filled lazily without locking; a concurrent first call only repeats the lookup.
	 */
	private static Class ownClassCache;

	static Class ownClass() {
		Class c = ownClassCache;
		if (c == null) {
			try {
				// Must track this class's package and name; a mismatch surfaces as
				// NoClassDefFoundError on first construction.
				c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.TerminalExpressionClassRule");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ownClassCache = c;
		}
		return c;
	}

	private static Class patternClassCache;

	static Class patternClass() {
		Class c = patternClassCache;
		if (c == null) {
			try {
				// Must equal the name InterpreterPattern uses for its identity, or the filter and
				// getPatternId no longer match that pattern.
				c = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			patternClassCache = c;
		}
		return c;
	}

	/**
	 * Filters the source on the 'TerminalExpression' parameter of the Interpreter pattern.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext ctx) {
		// Throws ClassCastException when the transform source is not a ParameterableElement.
		ParameterableElement pe = (ParameterableElement)ctx.getSource();
		// The class name and version are the ones InterpreterPattern builds its identity from, and
		// the parameter name is the locale-independent one.
		return new PatternNavigator.PatternFilter(pe,
			new PatternIdentity("", "", patternClass().getName(), INTERPRETER_PATTERN_VERSION), //$NON-NLS-1$ //$NON-NLS-2$
			EnglishConstants.TERMINAL_EXPRESSION_PARAMETER_ENGLISH_NAME);
	}
	
	/**
	 * Updates the target type with a constructor and the interpret method.
	 */
	protected void updateTarget(ITransformContext ctx, Object target) throws Exception {
		// ensure a constructor exists initializing the parent
		ensureConstructorWithDefaultSuperBody(ctx, (IDOMType)target, 1);

		// ensure the interpret method in the target
		ensureInterpretBody(ctx, (IDOMType)target);
	}

	/**
	 * Returns the id of the Interpreter pattern.
	 */
	public String getPatternId() {
		// Same name as the pattern's identity, so both values change together.
		return patternClass().getName();
	}
}
