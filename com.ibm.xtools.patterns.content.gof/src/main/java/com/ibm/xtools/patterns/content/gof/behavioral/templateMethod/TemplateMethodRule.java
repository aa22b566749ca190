package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseOperationRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.ParameterableElement;

public class TemplateMethodRule
	extends BaseOperationRule
	implements TemplateMethodConstants
{

	/**
	 * Set by updateTarget before ensureMethodBody writes the generated body into it.
	 */
	private IDOMMethod containerDOMType;

	private Operation sourceUMLOperation;

	/**
	 * Constructs a template method rule that ensures the class structure
	 * for the template method pattern.
	 * 
	 * @throws ClassNotFoundException
	 *             if the rule class is not found.
	 */
	public TemplateMethodRule()
		throws ClassNotFoundException
	{
		// The rule id is the fully qualified name of this class.
		super(ruleClass().getName(), TemplateMethodConstants.I18N.TEMPLATE_METHOD_RULE_TEMPLATE_METHOD_NAME);
	}

	private static Class ruleClassType;

	private static Class ruleClass() {
		Class cls = ruleClassType;
		if (null == cls) {
				try {
					cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodRule");
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ruleClassType = cls;
		}
		return cls;
	}

	private static Class patternClassType;

	private static Class patternClass() {
		Class cls = patternClassType;
		if (null == cls) {
				try {
					cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern");
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				patternClassType = cls;
		}
		return cls;
	}

	/**
	 * Retrieves the root parameter (i.e. the source).
	 * 
	 * @param a_context
	 *            The current transformation context.
	 * @return A PatternFilter instance which describes the related element
	 *         for the root.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// The source must be a ParameterableElement, or this cast throws ClassCastException.
		ParameterableElement source = (ParameterableElement) a_context
			.getSource();
		Class cls = patternClass();
		// The literal "0.1" repeats TEMPLATE_METHOD_PATTERN_VERSION, so keep the two in step.
		PatternNavigator.PatternFilter filter = new PatternNavigator.PatternFilter(source, new PatternIdentity(
			"", "", cls.getName(), "0.1"),
			TemplateMethodConstants.I18N.TEMPLATE_METHOD_PARAMETER_TEMPLATE_METHOD_NAME);
		return filter;
	}

	/**
	 * Ensures that the current context source element is a template method.
	 * 
	 * @param context
	 *            The transformation context containing the type to verify.
	 * @return true if the current context source element is a template method.
	 */
	public boolean canAccept(ITransformContext context)
	{
		// Accepts only when the base rule accepts and the source is an Operation carrying the
		// template method keyword.
		if (super.canAccept(context) && isTemplateMethod(context))
		{
			return true;
		}
		return false;
	}

	/**
	 * Updates the target JDOM content from the template method source UML
	 * element. If update fails, throws an exception.
	 * 
	 * @param ruleContext
	 *            The current transformation context.
	 * @param target
	 *            The target JDOM content element.
	 * 
	 * @exception Exception
	 *                if the update fails.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target)
		throws Exception
	{
		containerDOMType = (IDOMMethod) target;
		sourceUMLOperation = (Operation) ruleContext.getSource();

		// The owner of the template method is cast to a UML Class. An operation owned by anything
		// else throws ClassCastException here.
		org.eclipse.uml2.Class abstractClass = (org.eclipse.uml2.Class) sourceUMLOperation.eContainer();
		// Lists only primitives declared directly in that class, in containment order. That order
		// is the order of the generated list.
		Vector primitiveOperations = getOperationsWithKeyword(abstractClass,
			TemplateMethodConstants.KEYWORD.PRIMITIVE_OPERATION);

		TemplateMethodTemplateMethod callPrimitiveMethodsTemplate = new TemplateMethodTemplateMethod();
		String expandedBody = callPrimitiveMethodsTemplate
			.generate(primitiveOperations);

		// The body is written before the superclass update runs on the same target.
		ensureMethodBody(this.containerDOMType, expandedBody);
		super.updateTarget(ruleContext, target);
	}

	/**
	 * Verifies that <code>context</code> gets a UML operation that is a
	 * template method.
	 * 
	 * @param context
	 *            a transformation context.
	 * @return true if <code>context</code> gets a UML operation that is a
	 *         template method.
	 */
	private boolean isTemplateMethod(ITransformContext context)
	{
		// Sources that are not Operations are rejected here rather than cast.
		if (context.getSource() instanceof Operation)
		{
			Operation operation = (Operation) context.getSource();
			if (operation
				.hasKeyword(TemplateMethodConstants.KEYWORD.TEMPLATE_METHOD))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a list of methods in list <code>claz</code> that have the key
	 * word <code>keyword</code> set.
	 * 
	 * @param claz
	 *            a UML class element.
	 * @returns a list of methods in list <code>claz</code> that have the key
	 *          word <code>keyword</code> set.
	 */
	private Vector getOperationsWithKeyword(org.eclipse.uml2.Class claz, String keyword)
	{
		Vector v = new Vector();
		List operations = claz.eContents();
		Iterator i = operations.iterator();

		while (i.hasNext())
		{
			EObject e = (EObject) i.next();
			if (e instanceof Operation)
			{
				Operation currentOperation = (Operation) e;
				if (currentOperation.hasKeyword(keyword))
				{
					v.add(currentOperation);
				}
			}
		}

		return v;
	}

	/**
	 * Returns the AbstractClass keyword. The template method keyword is checked separately, in
	 * isTemplateMethod.
	 */
	protected String getKeyword()
	{
		return KEYWORD.ABSTRACT_CLASS;
	}

	/**
	 * Returns the identifier of the Template Method pattern.
	 */
	public String getPatternId() {
		Class cls = patternClass();
		return cls.getName();
	}
}
