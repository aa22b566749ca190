/*
 * Defines the Flyweight pattern by building its five parameters and the dependencies between them.
 * The constructor creates each parameter before any parameter that depends on it: flyweight and
 * intrinsic state first, then concrete and unshared concrete flyweight, and the factory last. The
 * concrete flyweight generalizes the flyweight, uses the intrinsic state and aggregates it. The
 * unshared concrete flyweight generalizes the flyweight. The factory aggregates concrete
 * flyweights with 0..* multiplicity and uses both the unshared concrete flyweight and the
 * intrinsic state. Each parameter keeps a reference to the owning pattern.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.dependency.AggregateAssociationDependency;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

public class FlyweightPattern extends AbstractPatternDefinition implements FlyweightConstants {

	public FlyweightPattern(AbstractPatternLibrary owningPatternLibrary) {
		super(new PatternIdentity(
				owningPatternLibrary,
				FlyweightPattern.class.getName(),
				GoFConstants.DEFAULT_VERSION));		
		// These locals exist only to be passed as dependency targets to the parameters built after
		// them, so changing the creation order would hand a parameter that does not exist yet.
		final FlyweightPatternParameter flyweightPatternParameter = 
			new FlyweightPatternParameter(this);
		
		final IntrinsicStatePatternParameter intrinsicStatePatternParameter = 
			new IntrinsicStatePatternParameter(this);		
		
		final ConcreteFlyweightPatternParameter concreteFlyweightPatternParameter = 
			new ConcreteFlyweightPatternParameter(this, flyweightPatternParameter, intrinsicStatePatternParameter);		
		
		final UnsharedConcreteFlyweightPatternParameter unsharedConcreteFlyweightPatternParameter = 
			new UnsharedConcreteFlyweightPatternParameter(this, flyweightPatternParameter);		
		
		// The parameter registers itself with this pattern on construction
		new FlyweightFactoryPatternParameter(
			this,
			concreteFlyweightPatternParameter,
			unsharedConcreteFlyweightPatternParameter,
			intrinsicStatePatternParameter);
	}

	/**
	 * The flyweight parameter is the root that both concrete parameters generalize. It is
	 * identified by its class name and the flyweight keyword.
	 */
	static private class FlyweightPatternParameter extends BasePatternParameter {
		/**
		 * Reference to the owning pattern, set once in the constructor. Every parameter class
		 * below holds the same field.
		 */
		final FlyweightPattern flyweightPattern;
		
		FlyweightPatternParameter(FlyweightPattern pattern) {
			super(
				pattern,
				new PatternParameterIdentity(FlyweightPatternParameter.class.getName()),
				FLYWEIGHT_KEYWORD);
			flyweightPattern = pattern;
		}		
	}
	
	static private class ConcreteFlyweightPatternParameter extends BasePatternParameter {
		final FlyweightPattern flyweightPattern;
		
		ConcreteFlyweightPatternParameter(
				FlyweightPattern pattern,
				FlyweightPatternParameter flyweightPatternParameter,
				IntrinsicStatePatternParameter intrinsicStatePatternParameter) {
			super(
				pattern,
				new PatternParameterIdentity(ConcreteFlyweightPatternParameter.class.getName()),
				CONCRETE_FLYWEIGHT_KEYWORD);
			flyweightPattern = pattern;
			
			// In each dependency call, this parameter is the first argument and the parameter it
			// depends on is the second.
			PatternDependencyFactory.createGeneralizationImplementationDependency(
				this,
				flyweightPatternParameter);
			
			PatternDependencyFactory.createUsageDependency(
				this,
				intrinsicStatePatternParameter);
			
			// The role names follow the argument order. The first names this parameter's end of
			// the association and the second names the intrinsic-state end.
			PatternDependencyFactory.createAggregateAssociationDependency(
				this,
				INTRINSIC_STATE_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME,
				intrinsicStatePatternParameter,
				INTRINSIC_STATE_ASSOCIATION_INTRINSIC_STATE_ROLE_NAME);
		}		
	}
	
	/**
	 * Unlike the other parameters, this one extends AbstractPatternParameter, passes no keyword
	 * and creates no dependencies of its own. It serves only as a target of other parameters'
	 * dependencies.
	 */
	static private class IntrinsicStatePatternParameter extends AbstractPatternParameter {
		final FlyweightPattern flyweightPattern;
		
		IntrinsicStatePatternParameter(FlyweightPattern pattern) {
			super(pattern, new PatternParameterIdentity(IntrinsicStatePatternParameter.class.getName()));
			flyweightPattern = pattern;
		}		
	}
	
	static private class UnsharedConcreteFlyweightPatternParameter extends BasePatternParameter {
		final FlyweightPattern flyweightPattern;
		
		UnsharedConcreteFlyweightPatternParameter(
				FlyweightPattern pattern,
				FlyweightPatternParameter flyweightPatternParameter) {
			super(
				pattern,
				new PatternParameterIdentity(UnsharedConcreteFlyweightPatternParameter.class.getName()),
				UNSHARED_CONCRETE_FLYWEIGHT_KEYWORD);
			flyweightPattern = pattern;
			
			// The only dependency here is the generalization, so the unshared flyweight has no
			// link to the intrinsic state.
			PatternDependencyFactory.createGeneralizationImplementationDependency(
				this,
				flyweightPatternParameter);
		}		
	}
	
	static private class FlyweightFactoryPatternParameter extends BasePatternParameter {
		final FlyweightPattern flyweightPattern;
		
		FlyweightFactoryPatternParameter(
				FlyweightPattern pattern,
				ConcreteFlyweightPatternParameter concreteFlyweightPatternParameter,
				UnsharedConcreteFlyweightPatternParameter unsharedConcreteFlyweightPatternParameter,
				IntrinsicStatePatternParameter intrinsicStatePatternParameter) {
			super(
				pattern,
				new PatternParameterIdentity(FlyweightFactoryPatternParameter.class.getName()),
				FLYWEIGHT_FACTORY_KEYWORD);
			flyweightPattern = pattern;
			
			// The returned dependency is kept only so that its multiplicity can be adjusted below.
			final AggregateAssociationDependency concreteFlyweightAssociation =
				PatternDependencyFactory.createAggregateAssociationDependency(
					this,
					CONCRETE_FLYWEIGHT_ASSOCIATION_FLYWEIGHT_FACTORY_ROLE_NAME,
					concreteFlyweightPatternParameter,
					CONCRETE_FLYWEIGHT_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME);
			// With lower bound 0 and upper bound -1, the UML2 value for unlimited, the principal
			// end becomes 0..*.
			concreteFlyweightAssociation.setPrincipalEndLowerBound(0);
			concreteFlyweightAssociation.setPrincipalEndUpperBound(-1);
			
			// Usage dependencies, not associations, link the factory to the unshared flyweight and
			// to the intrinsic state.
			PatternDependencyFactory.createUsageDependency(
				this,
				unsharedConcreteFlyweightPatternParameter);
			
			PatternDependencyFactory.createUsageDependency(
				this,
				intrinsicStatePatternParameter);
		}		
	}
}
