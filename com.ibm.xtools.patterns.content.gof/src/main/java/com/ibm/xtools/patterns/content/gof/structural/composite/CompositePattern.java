/*
 * Defines the Composite pattern's four parameters (component, composite, leaf and operation) and
 * the model links between them, for a pattern library to apply to UML classes. The component
 * parameter is built first because the other three take it as their dependency or context. The
 * composite is tied to the component by a reversed usage, a generalization or implementation, and
 * an aggregate association; the leaf is tied to it by a generalization or implementation only.
 * When values are bound, component classes and bound operations are made abstract before the base
 * expansion runs, and removing or replacing a component also removes or replaces the operations
 * held by the operation parameter.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

import com.ibm.xtools.patterns.content.gof.framework.dependency.AbstractAssociationDependency;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.dependency.UsageDependency;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BaseOperationPatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.VisibilityKind;

/**
 * The Composite pattern main class. It defines the main parameters of
 * the Composite.
 */

public class CompositePattern
	extends AbstractPatternDefinition
	implements CompositeConstants
{
	/**
	 * Each parameter is created once in the constructor; the component parameter reads
	 * m_operationParameter back through its owning pattern when its values are removed or
	 * replaced.
	 */
	private final ComponentParameter m_componentParameter;
	private final CompositeParameter m_compositeParameter;
	private final LeafParameter m_leafParameter;
	private final OperationParameter m_operationParameter;

	public CompositePattern(AbstractPatternLibrary a_owningPatternLibrary)
	{
		// The identity uses this class's name and PATTERN_VERSION, the same pair that
		// CompositeRule and LeafRule put into their pattern filters.
		super(new PatternIdentity(a_owningPatternLibrary, CompositePattern.class.getName(), PATTERN_VERSION));

		// Must be created first, because the other three constructors take it as an argument and
		// register dependencies or a context on it.
		m_componentParameter = new ComponentParameter(this);
		m_operationParameter = new OperationParameter(this, m_componentParameter);
		m_compositeParameter = new CompositeParameter(this, m_componentParameter);
		m_leafParameter = new LeafParameter(this, m_componentParameter);

		Assert.isNotNull(m_operationParameter);
		Assert.isNotNull(m_compositeParameter);
		Assert.isNotNull(m_leafParameter);
	}

	/**
	 * Parameter for the abstract base class that composites and leaves share; it keeps its pattern
	 * so that removal and replacement can reach the operation parameter.
	 */
	private static class ComponentParameter extends BasePatternParameter
	{
		final CompositePattern compositePattern;
		
		ComponentParameter(CompositePattern pattern)
		{
			super(pattern, new PatternParameterIdentity(ComponentParameter.class.getName()), I18N.PARAM_KWD_COMPONENT);
			compositePattern = pattern;
		}

		/**
		 * Marks the associated class abstract, then calls expand
		 * from the super class.
		 * 
		 * @param a_value
		 * @return boolean
		 */		
		public boolean expand(PatternParameterValue a_value)
		{
			{
				// Assumes the bound value is a UML class; any other value fails this cast with a
				// ClassCastException before the base expansion runs.
				org.eclipse.uml2.Class theClass = (org.eclipse.uml2.Class) a_value.getValue();
				theClass.setIsAbstract(true);
			}
	
			return super.expand(a_value);
		}
		
		public boolean expand(PatternParameterValue.Removed value)
		{
			// Drops the operations bound through the operation parameter for the class being
			// unbound, then lets the base class finish the removal.
			super.removeOperations(value, compositePattern.m_operationParameter);
			return super.expand(value);	
		}
		
		public boolean expand(PatternParameterValue.Replaced value)
		{
			super.replaceOperations(value, compositePattern.m_operationParameter);
			// A replacement runs as a removal followed by an addition; && skips the addition if
			// the removal fails, and false is returned if either step fails.
			if( expand(value.asRemoved()) && (expand(value.asAdded())) )
			{
				return true;
			}
			return false;
		}
	}

	private static class CompositeParameter extends BasePatternParameter
	{
		final CompositePattern compositePattern;

		CompositeParameter(CompositePattern pattern, ComponentParameter a_dependency)
		{
			super(pattern, new PatternParameterIdentity(CompositeParameter.class.getName()), I18N.PARAM_KWD_COMPOSITE);

			compositePattern = pattern;

			// LeafRule later finds the composite as the supplier of a usage from the component,
			// which is why this dependency's direction is reversed.
			UsageDependency usage_dep = PatternDependencyFactory.createUsageDependency(this, a_dependency);
			usage_dep.setReversedDirection(true);

			PatternDependencyFactory.createGeneralizationImplementationDependency(this, a_dependency);

			// Aggregation from the composite to the component with the end name m_children, the
			// field that CompositeRule's generated constructor and child methods use.
			AbstractAssociationDependency dep = PatternDependencyFactory.createAggregateAssociationDependency(this, "", a_dependency, "m_children");
			dep.setPrincipalEndVisibility(VisibilityKind.get(1));
			dep.setPrincipalEndLowerBound(0);
			// -1 is the UML unlimited bound, so with a lower bound of 0 a composite may hold any
			// number of children, kept in order and with duplicates allowed.
			dep.setPrincipalEndUpperBound(-1);
			dep.setPrincipalEndIsOrdered(true);
			dep.setPrincipalEndIsUnique(false);
		}
	}
	
	private static class LeafParameter extends BasePatternParameter
	{
		final CompositePattern compositePattern;

		LeafParameter(CompositePattern pattern, ComponentParameter a_dependency)
		{
			super(pattern, new PatternParameterIdentity(LeafParameter.class.getName()), I18N.PARAM_KWD_LEAF);

			compositePattern = pattern;

			PatternDependencyFactory.createGeneralizationImplementationDependency(this, a_dependency);
		}
	}
	
	/**
	 * Operations bound here belong to the component class given as the context parameter;
	 * CompositeUtil later generates a method for each one in composite and leaf targets.
	 */
	private static class OperationParameter extends BaseOperationPatternParameter
	{
		final CompositePattern compositePattern;

		OperationParameter(CompositePattern pattern, ComponentParameter a_contextParameter)
		{
			super(pattern, new PatternParameterIdentity(OperationParameter.class.getName()), I18N.PARAM_KWD_OPERATION, a_contextParameter);
			compositePattern = pattern;
			
		}
		
		/**
		 * Marks the associated operation abstract, then calls expand
		 * from the super class.
		 * @param a_value
		 * @return
		 */
		@Override
		public boolean expand(PatternParameterValue a_value)
		{
			// Assumes the bound value is a UML operation; anything else fails the cast before it
			// can be made abstract.
			org.eclipse.uml2.Operation theOperation = (Operation)a_value.getValue();
			theOperation.setIsAbstract(true);
			
			return super.expand(a_value);	
		}
		
	}
}
