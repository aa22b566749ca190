package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.ParameterableElement;

/**
 * This class is the pattern class file for the ConcreteClass class.
 * <p>
 * When deriving the pattern dependency, here is the source element, the
 * related element and the connector: Source Element: ConcreteClass Class
 * Element Related Element: AbstractClass Class Element Connector:
 * Generalization Search Paths: Generalization
 * </p>
 * 
 */
public class ConcreteClassClassRule
	extends BaseClassRule
	implements TemplateMethodConstants
{
	/**
	 * Set by updateTarget and read by ensurePrimitiveOperations, so it must be assigned before
	 * that call.
	 */
	private IDOMType containerDOMType;

	private org.eclipse.uml2.Class sourceUMLClass;

	/**
	 * Constructs ConcreteClass enforcement of class parameter as a concrete
	 * class.
	 * 
	 * @throws ClassNotFoundException
	 *             if class not found.
	 */
	public ConcreteClassClassRule()
		throws ClassNotFoundException
	{
		// The rule id is the fully qualified name of this class, resolved through ruleClass().
		super(ruleClass().getName(), TemplateMethodConstants.I18N.TEMPLATE_METHOD_RULE_CONCRETE_CLASS_NAME, TemplateMethodConstants.KEYWORD.CONCRETE_CLASS);
	}

	private static Class ruleClassType;

	/**
	 * Looks the class up once and caches it. A failed lookup becomes NoClassDefFoundError, an
	 * unchecked error, so callers need no catch.
	 */
	private static Class ruleClass() {
		Class cls = ruleClassType;
		if (null == cls) {
				try {
					cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.ConcreteClassClassRule");
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ruleClassType = cls;
		}
		return cls;
	}

	private static Class patternClassType;

	/**
	 * Same lazy lookup for the pattern class. Its name is the pattern id used by getPatternFilter
	 * and getPatternId.
	 */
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
			TemplateMethodConstants.I18N.TEMPLATE_METHOD_PARAMETER_CONCRETE_CLASS_NAME);
		return filter;
	}

	/**
	 * Updates the target JDOM content from the ConcreteClass source UML
	 * element.
	 * 
	 * @param ruleContext
	 *            The current transformation context.
	 * @param target
	 *            The target JDOM content element.
	 * @exception Exception
	 *                if the update fails for any reason.
	 */
	protected void updateTarget(ITransformContext ruleContext, Object target)
		throws Exception
	{
		// Both fields are set before ensurePrimitiveOperations, which reads them. A source that is
		// not a UML Class throws ClassCastException here.
		containerDOMType = (IDOMType) target;
		sourceUMLClass = (org.eclipse.uml2.Class) ruleContext.getSource();

		// Primitive methods are added to the target before super.updateTarget runs on it.
		ensurePrimitiveOperations(ruleContext);

		super.updateTarget(ruleContext, target);
	}

	/**
	 * Makes sure that the concrete class implements the primitive operations
	 * declared in its abstract base class.
	 * 
	 * @param ruleContext
	 *            the transformation context.
	 */
	private void ensurePrimitiveOperations(ITransformContext ruleContext)
	{
		TemplateMethodPrimitiveOperation primitiveOperationTemplate = new TemplateMethodPrimitiveOperation();

		org.eclipse.uml2.Class baseClass = QueryModel.getBaseClass(sourceUMLClass,
			TemplateMethodConstants.I18N.TEMPLATE_METHOD_PARAMETER_ABSTRACT_CLASS_NAME,
			getPatternNavigator());

		// If no base class fills the AbstractClass parameter, no methods are added.
		if (null != baseClass)
		{
			Vector templateMethods = getOperationsWithKeyword(baseClass,
				TemplateMethodConstants.KEYWORD.TEMPLATE_METHOD);
			Vector primitiveOperations = getOperationsWithKeyword(
				baseClass,
				TemplateMethodConstants.KEYWORD.PRIMITIVE_OPERATION);

			for (int i = 0; i < primitiveOperations.size(); i++)
			{
				Operation currentOperation = (Operation) primitiveOperations
					.get(i);

				// Every primitive gets the same body, because it depends only on templateMethods.
				// It names the template method only when there is exactly one.
				String operationBody = primitiveOperationTemplate
					.generate(templateMethods);

				ensureMethod(ruleContext, containerDOMType, currentOperation,
					operationBody);
			}
		}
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
		// eContents holds only direct children, so operations the base class itself inherits are
		// not included.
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
	 * Returns the identifier of the Template Method pattern.
	 */
	public String getPatternId() {
		Class cls = patternClass();
		return cls.getName();
	}
}
