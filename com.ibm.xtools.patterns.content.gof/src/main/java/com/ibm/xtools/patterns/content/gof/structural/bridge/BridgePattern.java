/*
 * Defines the Bridge pattern, whose identity is built from the library, the class name and the
 * default version, with four parameters created in the constructor and linked by dependencies. The
 * concrete implementor generalizes the implementor, the refined abstraction generalizes the
 * abstraction, and the abstraction has an aggregate association to the implementor. The
 * implementor end of that association carries the role name that AbstractionClassRule later looks
 * up. Binding a value to the abstraction parameter also marks that UML class abstract.
 */
package com.ibm.xtools.patterns.content.gof.structural.bridge;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

public class BridgePattern
	extends AbstractPatternDefinition
	implements BridgeConstants
{
	
	public BridgePattern (final AbstractPatternLibrary a_library)
	{
		super (new PatternIdentity (a_library,
				BridgePattern.class.getName(),
				GoFConstants.DEFAULT_VERSION));
		// Order matters here. The implementor comes first because both the concrete implementor
		// and the abstraction take it as a dependency target, and the abstraction must exist
		// before the refined abstraction. The two parameters not kept in locals are still created
		// with this pattern as owner.
		final ImplementorParameter implementorParameter = new ImplementorParameter(this);
		new ConcreteImplementorParameter(this, implementorParameter);
		final AbstractionParameter abstractionParameter = new AbstractionParameter(this, implementorParameter);
		new RefinedAbstractionParameter(this, abstractionParameter);
	}
	

	/* inner classes */
	
	private static class ImplementorParameter
			extends BasePatternParameter
		{
			final BridgePattern owner;
			
			ImplementorParameter(final BridgePattern a_owner)
			{
				// Each parameter identity is built from its nested class name, which gives the
				// four parameters distinct identities.
				super (a_owner, new PatternParameterIdentity (
						ImplementorParameter.class.getName()),
						IMPLEMENTOR_KEYWORD);
				owner = a_owner;
			}
		}
	
	private static class ConcreteImplementorParameter
		extends BasePatternParameter
	{
		final BridgePattern owner;
		
		ConcreteImplementorParameter(final BridgePattern a_owner, final ImplementorParameter a_implementorParam)
		{
			super (a_owner, new PatternParameterIdentity (
					ConcreteImplementorParameter.class.getName()),
					CONCRETE_IMPLEMENTOR_KEYWORD);
			owner = a_owner;
			
			// Concrete implements implementor
			PatternDependencyFactory.createGeneralizationImplementationDependency(this, a_implementorParam);
		}
	}

	private static class AbstractionParameter
	extends BasePatternParameter
{
	final BridgePattern owner;
	
	/**
	 * The abstraction end of the association gets an empty role name, while the implementor end
	 * gets IMPLEMENTOR_ASSOCIATION_IMPLEMENTOR_ROLE_NAME.
	 */
	AbstractionParameter(final BridgePattern a_owner,  final ImplementorParameter a_implementorParam)
	{
		super (a_owner, new PatternParameterIdentity (
				AbstractionParameter.class.getName()),
				ABSTRACTION_KEYWORD);
		owner = a_owner;
		
		// Create binary aggregate association between abstraction and implementor
		PatternDependencyFactory.createAggregateAssociationDependency(this, "", a_implementorParam, IMPLEMENTOR_ASSOCIATION_IMPLEMENTOR_ROLE_NAME);
		
	}
	
	/**
	 * Override expand to make the expansion object abstract
	 * 
	 * @see com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter#expand(com.ibm.xtools.patterns.framework.PatternParameterValue)
	 */
	public boolean expand(final PatternParameterValue a_substitution) {
		// The base expansion runs first and its result is ignored. The bound value is then cast to
		// a UML Class, so binding any other kind of element throws ClassCastException, and the
		// method always reports true.
		super.expand(a_substitution);
		(( org.eclipse.uml2.Class ) a_substitution.getValue()).setIsAbstract(true);
		return true;
	}
}

	private static class RefinedAbstractionParameter
	extends BasePatternParameter
{
	final BridgePattern owner;
	
	RefinedAbstractionParameter(final BridgePattern a_owner,  final AbstractionParameter a_abstractionParam)
	{
		super (a_owner, new PatternParameterIdentity (
				RefinedAbstractionParameter.class.getName()),
				REFINED_ABSTRACTION_KEYWORD);
		owner = a_owner;
		
		// Refined implements abstraction
		PatternDependencyFactory.createGeneralizationImplementationDependency(this, a_abstractionParam);
	}
}
	
	

}
