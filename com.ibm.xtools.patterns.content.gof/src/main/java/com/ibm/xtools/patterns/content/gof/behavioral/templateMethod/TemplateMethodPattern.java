/*
 * Defines the Template Method pattern from four parameters: an abstract class, a concrete class, a
 * template method and a primitive operation. The constructor creates the abstract class parameter
 * first, because each of the other three takes it as its context or as the target of a dependency.
 * The concrete class parameter ties itself to the abstract class by a generalization dependency.
 * The two operation parameters are kept in fields so that the abstract class parameter can reach
 * them through its owner when a bound class is removed or replaced. Each nested class looks up its
 * own Class object by name once and caches it, using the name as its identity.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BaseOperationPatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * This class is the pattern definition file for the Template Method pattern.
 * 
 */
public class TemplateMethodPattern
	extends AbstractPatternDefinition
	implements TemplateMethodConstants
{
	/**
	 * Read by AbstractClassParameter through its owner, so it can remove or move template-method
	 * operations when the bound abstract class changes.
	 */
	private final TemplateMethodParameter templateMethodParameter;

	/**
	 * Read the same way, for primitive operations.
	 */
	private final PrimitiveOperationParameter primitiveOperationParameter;

	/**
	 * Constructs the Template Method pattern definition.
	 * 
	 * @param owningPatternLibrary
	 *            The owning pattern library.
	 */
	public TemplateMethodPattern(AbstractPatternLibrary owningPatternLibrary)
	{
		// The pattern id is this class's fully qualified name, paired with version "0.1" from the
		// constants.
		super(new PatternIdentity(owningPatternLibrary, patternClass().getName(),
			TemplateMethodConstants.TEMPLATE_METHOD_PATTERN_VERSION));

		// Must exist before the next three parameters, since each receives it in its constructor.
		AbstractClassParameter abstractClassParameter = new AbstractClassParameter(this);
		// The object is not stored; its constructor adds the generalization dependency to the
		// abstract class parameter.
		new ConcreteClassParameter(this,abstractClassParameter);
		templateMethodParameter = new TemplateMethodParameter(this, abstractClassParameter);
		primitiveOperationParameter = new PrimitiveOperationParameter(this,abstractClassParameter);
	}

	private static Class patternClassType;

	/**
	 * Concurrent first calls may each run forName, but they store the same Class object, so the
	 * cache stays consistent.
	 */
	private static Class patternClass() {
		Class cls = patternClassType;
		if (null == cls) {
				try {
					cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern");
				} catch(ClassNotFoundException e) {
					// Turned into an unchecked error because this method is called inside a
					// super(...) argument, which cannot be wrapped in a try block.
					throw new NoClassDefFoundError(e.getMessage());
				}
				patternClassType = cls;
		}
		return cls;
	}

	/**
	 * The AbstractClass parameter of the pattern.
	 */
	private static class AbstractClassParameter
		extends
			BasePatternParameter
	{
		/**
		 * A static nested class has no outer instance, so this reference is the only route to the
		 * pattern's operation parameters.
		 */
		final TemplateMethodPattern owner;

		/**
		 * Constructs the AbstractClass parameter of the Template Method.
		 * 
		 * @param pattern
		 *            The owning pattern.
		 */
		AbstractClassParameter(TemplateMethodPattern pattern)
		{
			// The identity is the binary name with '$', matching the name passed to forName below.
			super(pattern, new PatternParameterIdentity(abstractClassParameterClass().getName()),
				TemplateMethodConstants.KEYWORD.ABSTRACT_CLASS);
			owner = pattern;
		}

		private static Class abstractClassParameterType;

		private static Class abstractClassParameterClass() {
			Class cls = abstractClassParameterType;
			if (null == cls) {
					try {
						cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern$AbstractClassParameter");
					} catch(ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					abstractClassParameterType = cls;
			}
			return cls;
		}

		/*
		 * Expands the supplied value by marking the UML element to be an
		 * abstract class.
		 */
		public boolean expand(PatternParameterValue a_value)
		{
			// The cast assumes every added value is a UML class; any other element throws
			// ClassCastException.
			org.eclipse.uml2.Class uml = (org.eclipse.uml2.Class) a_value.getValue();
			// The class is made abstract before the base expansion runs.
			uml.setIsAbstract(true);
			return super.expand(a_value);
		}

		/*
		 * Expands a removed value by removing the template method and
		 * primitive operations from the removed class.
		 */
		public boolean expand(PatternParameterValue.Removed a_value)
		{
			// Template methods are removed first, then primitive operations, and only then does
			// the base class handle the removal.
			super.removeOperations(a_value, owner.templateMethodParameter);
			super.removeOperations(a_value, owner.primitiveOperationParameter);

			return super.expand(a_value);
		}

		/*
		 * Expands a replaced value to demote operations from the old root and
		 * promote operations to the new root.
		 */
		public boolean expand(PatternParameterValue.Replaced a_value)
		{
			// Operations move from the old class to the new one before the removed and added
			// halves are expanded.
			super.replaceOperations(a_value, owner.templateMethodParameter);
			super.replaceOperations(a_value, owner.primitiveOperationParameter);

			// Because of &&, the added half is not expanded when expanding the removed half
			// returns false.
			if (expand(a_value.asRemoved())
				&& expand(a_value.asAdded()))
			{
				return true;
			}
			return false;
		}
	}

	/**
	 * The ConcreteClass parameter of the pattern.
	 */
	private static class ConcreteClassParameter
		extends
			BasePatternParameter
	{
		final TemplateMethodPattern owner;
		
		/*
		 * Creates a generalization from this parameter to the specified
		 * context parameter.
		 */
		ConcreteClassParameter(TemplateMethodPattern pattern, AbstractClassParameter abstractClassParameter) {
			super(pattern, new PatternParameterIdentity(concreteClassParameterClass().getName()),
				TemplateMethodConstants.KEYWORD.CONCRETE_CLASS);
			owner = pattern;

			// Generalization runs from the concrete class (this) to the abstract class.
			PatternDependencyFactory.createGeneralizationImplementationDependency(this, abstractClassParameter);
		}

		private static Class concreteClassParameterType;

		private static Class concreteClassParameterClass() {
			Class cls = concreteClassParameterType;
			if (null == cls) {
					try {
						cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern$ConcreteClassParameter");
					} catch(ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					concreteClassParameterType = cls;
			}
			return cls;
		}
	}

	/**
	 * The TemplateMethod parameter of the pattern.
	 */
	private static class TemplateMethodParameter
		extends
			BaseOperationPatternParameter
	{
		
		final TemplateMethodPattern owner;

		/**
		 * The abstract class parameter is the context, so template-method operations belong to
		 * whichever class is bound to it.
		 */
		TemplateMethodParameter(TemplateMethodPattern pattern, AbstractClassParameter a_contextParameter)
		{
			super(pattern, new PatternParameterIdentity(templateMethodParameterClass().getName()),
						TemplateMethodConstants.KEYWORD.TEMPLATE_METHOD, a_contextParameter);
			owner = pattern;
		}
		
		private static Class templateMethodParameterType;
		
		private static Class templateMethodParameterClass() {
			Class cls = templateMethodParameterType;
			if (null == cls) {
					try {
						cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern$TemplateMethodParameter");
					} catch(ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					templateMethodParameterType = cls;
			}
			return cls;
		}
	}

	/**
	 * The PrimitiveOperation parameter of the pattern.
	 */
	private static class PrimitiveOperationParameter
		extends
			BaseOperationPatternParameter
	{
		final TemplateMethodPattern owner;

		PrimitiveOperationParameter(TemplateMethodPattern pattern, AbstractClassParameter a_contextParameter)
		{
			// Built the same way as the template-method parameter, but with the
			// primitive-operation keyword.
			super(pattern, new PatternParameterIdentity(primitiveOperationParameterClass().getName()),
						TemplateMethodConstants.KEYWORD.PRIMITIVE_OPERATION, a_contextParameter);
			owner = pattern;
		}
		
		private static Class primitiveOperationParameterType;
		
		private static Class primitiveOperationParameterClass() {
			Class cls = primitiveOperationParameterType;
			if (null == cls) {
					try {
						cls = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern$PrimitiveOperationParameter");
					} catch(ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					primitiveOperationParameterType = cls;
			}
			return cls;
		}
	}
}
