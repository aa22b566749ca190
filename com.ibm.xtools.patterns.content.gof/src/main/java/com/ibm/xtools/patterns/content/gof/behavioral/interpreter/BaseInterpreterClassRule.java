package com.ibm.xtools.patterns.content.gof.behavioral.interpreter;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;

/**
 * Base for class rules supporting Interpreter.
 */
public abstract class BaseInterpreterClassRule extends BaseClassRule implements InterpreterConstants {	
	
	/**
	 * Creates a rule providing the shared infrastructure for code infrastructure
	 * rules merging Interpreter pattern elements.
	 *
	 * @param ruleId the rule id
	 * @param ruleName the rule name
	 * @param patternParameterKeyword the target pattern parameter keyword
	 */
	public BaseInterpreterClassRule(String ruleId, String ruleName, String patternParameterKeyword) {
		// The rule id is the concrete subclass's fully qualified name, which each subclass
		// resolves through its own ownClass lookup.
		super(ruleId, ruleName, patternParameterKeyword);
	}

	/**
	 * Ensure the body generating logic is handled on those classes with this rule generating the source code. The
	 * body generated is a <code>java.lang.UnsupportedOperationException</code> thrown by the 'interpret()'
	 * method. The implementation of each particular 'interpret()' method should be provided by the developer.
	 *
	 * @param ctx the transform context
	 * @param domType the known target
	 *
	 */
	protected void ensureInterpretBody(ITransformContext ctx, IDOMType domType) {
		// parameter - Context
		Classifier context = QueryModel.getSupplierInUsageRelationship(
			(Classifier)ctx.getSource(), EnglishConstants.CONTEXT_PARAMETER_ENGLISH_NAME, getPatternNavigator());
		// Stops with an assertion failure when the source classifier has no usage relationship to
		// a class bound to the Context parameter, so no interpret method is generated for it.
		Assert.isNotNull(context);
		// parameters and arguments are parallel arrays: entry i gives the type and the name of the
		// i-th method parameter, here the single Context argument.
		AbstractParameterWrapper[] parameters = { BaseClassifierRule.ParameterWrappers.createUmlWrapper(context) };

		// parameter - source tokens
		String[] arguments = { NonI18n.CONTEXT_METHOD_PARAMETER_NAME };
		
		// Produces a void interpret method taking one parameter of the bound Context class, with a
		// body that throws UnsupportedOperationException.
		ensureMethodWithUnsupportedOperationExceptionBody(ctx, domType, 
			1, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			NonI18n.INTERPRET_METHOD_NAME, parameters, arguments);
	}
	
}
