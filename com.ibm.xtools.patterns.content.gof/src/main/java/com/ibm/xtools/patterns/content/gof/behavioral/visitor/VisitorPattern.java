/*
 * Defines the Visitor pattern through four participant parameters: Visitor, Element,
 * ConcreteElement and ConcreteVisitor. Each constructor wires its parameter's dependencies onto
 * the parameters it is given. Visitor and Element mark a bound UML class abstract when they
 * expand. ConcreteElement generalizes Element and holds usage dependencies on Visitor in both
 * directions. ConcreteVisitor generalizes Visitor and uses ConcreteElement.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * Visitor pattern
 */
public class VisitorPattern
	extends AbstractPatternDefinition
	implements VisitorConstants {
	
	/** Pattern parameter forward refs */
	VisitorParameter			m_visitorPatternParameter;
	ElementParameter 			m_elementPatternParameter;
	ConcreteElementParameter	m_concreteElementPatternParameter;
	ConcreteVisitorParameter	m_concreteVisitorPatternParameter;

	/**
	 * Constructs the pattern definition on the supplied pattern library
	 * 
	 * @param a_owningPatternLibrary the owner
	 */
	public VisitorPattern(
		AbstractPatternLibrary a_owningPatternLibrary)
	{
		// The identity combines the owning library, this class name and the version constant,
		// which the Visitor rules match in their filters.
		super(
			new PatternIdentity(
			a_owningPatternLibrary,
				VisitorPattern.class.getName(),
				VISITOR_PATTERN_VERSION));

		// Order matters: each constructor receives parameters built earlier, so moving a line up
		// would pass a still-null field into dependency creation.
		m_visitorPatternParameter =
			new VisitorParameter(this);
		m_elementPatternParameter =
			new ElementParameter(this, m_visitorPatternParameter);
		m_concreteElementPatternParameter =
			new ConcreteElementParameter(this, m_elementPatternParameter, m_visitorPatternParameter);
		m_concreteVisitorPatternParameter =
			new ConcreteVisitorParameter(this, m_visitorPatternParameter, m_concreteElementPatternParameter);
	}

	/** Parameter declaration for Visitor participant */
	private static class VisitorParameter
		extends BasePatternParameter
	{
		final VisitorPattern owner;

		/*
		 * Constructor
		 */
		VisitorParameter(VisitorPattern a_pattern) {		
			super(
				a_pattern,
				new PatternParameterIdentity(VisitorParameter.class.getName()),
				VISITOR_KEYWORD);

			owner = a_pattern;
		}
		
		/**
		 * Only a bound UML Class is made abstract; an interface or other classifier goes to the
		 * base expansion unchanged.
		 */
		public boolean expand(PatternParameterValue a_value) {
			if (a_value.getValue() instanceof org.eclipse.uml2.Class)
				((org.eclipse.uml2.Class) a_value.getValue()).setIsAbstract(true);
			
			return super.expand(a_value);
		}	}	
	
	/** Parameter declaration for ConcreteVisitor participant */
	private static class ConcreteVisitorParameter
		extends BasePatternParameter
	{
		final VisitorPattern owner;

		/*
		 * Constructor
		 */
		ConcreteVisitorParameter(
			VisitorPattern a_pattern,
			VisitorParameter a_visitorPatternParameter,
			ConcreteElementParameter a_concreteElementParameter) {
			
			super(
				a_pattern,
				new PatternParameterIdentity(ConcreteVisitorParameter.class.getName()),
				CONCRETE_VISITOR_KEYWORD);

			owner = a_pattern;
				
			// ConcreteVisitor generalizes or implements whatever is bound to Visitor.
			PatternDependencyFactory.createGeneralizationImplementationDependency(
				this,
				a_visitorPatternParameter);

			// The usage from ConcreteVisitor to ConcreteElement lets a concrete visitor refer to
			// each element type it handles.
			PatternDependencyFactory.createUsageDependency(
				this,
				a_concreteElementParameter);
		}
	}

	/** Parameter declaration for Element participant */
	private static class ElementParameter
		extends BasePatternParameter
	{
		final VisitorPattern owner;

		/*
		 * Constructor
		 */
		ElementParameter(VisitorPattern a_pattern, VisitorParameter a_patternParameter) {		
			super(
				a_pattern,
				new PatternParameterIdentity(ElementParameter.class.getName()),
				ELEMENT_KEYWORD);

			owner = a_pattern;
				
			// Element gets a usage dependency on Visitor.
			PatternDependencyFactory.createUsageDependency(
				this,
				a_patternParameter);
		}
		
		/**
		 * Same rule as Visitor: a bound UML Class is set abstract before the base expansion runs.
		 */
		public boolean expand(PatternParameterValue a_value) {
			if (a_value.getValue() instanceof org.eclipse.uml2.Class)
				((org.eclipse.uml2.Class) a_value.getValue()).setIsAbstract(true);
			
			return super.expand(a_value);
		}
	}	

	/** Parameter declaration for ConcreteElement participant */
	private static class ConcreteElementParameter
		extends BasePatternParameter
	{
		final VisitorPattern owner;

		/*
		 * Constructor
		 */
		ConcreteElementParameter(
			VisitorPattern a_pattern,
			ElementParameter a_elementPatternParameter,
			VisitorParameter a_visitorPatternParameter) {
			
			super(
				a_pattern,
				new PatternParameterIdentity(ConcreteElementParameter.class.getName()),
				CONCRETE_ELEMENT_KEYWORD);

			owner = a_pattern;
				
			// ConcreteElement generalizes or implements whatever is bound to Element.
			PatternDependencyFactory.createGeneralizationImplementationDependency(
				this,
				a_elementPatternParameter);

			// The forward usage runs from ConcreteElement to Visitor; the copy created next
			// differs only in its reversed flag.
			PatternDependencyFactory.createUsageDependency(
				this,
				a_visitorPatternParameter);
			
			// and again with a reversed direction
			PatternDependencyFactory.createUsageDependency(
				this,
				a_visitorPatternParameter).setReversedDirection(true);
		}
	}	
}
