package com.ibm.xtools.patterns.content.gof.behavioral.strategy;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * @generated
 */
public class StrategyPattern
	extends AbstractPatternDefinition
	implements StrategyConstants {

	/**
	 * @generated @constructor
	 */
	public StrategyPattern(
			AbstractPatternLibrary owningPatternLibrary)
	{
		super(new PatternIdentity(owningPatternLibrary, patternClass().getName(), DEFAULT_VERSION));
		StrategyPatternParameter strategyParameter = new StrategyPatternParameter(this);
		new ConcreteStrategyPatternParameter(this, strategyParameter);
		new ContextPatternParameter(this,strategyParameter);
	}

	/**
	 * @generated
	 */
	static Class cachedPatternClass;

	private static class StrategyPatternParameter
		extends BasePatternParameter {

		/**
		 * @generated
		 */
		static Class cachedParameterClass;

		/**
		 * @generated
		 */
		final StrategyPattern owner;

		/**
		 * @generated @owner constructor
		 */
		StrategyPatternParameter(
				StrategyPattern owner)
		{
			super(owner,new PatternParameterIdentity(parameterClass().getName()),STRATEGY_KEYWORD);
			this.owner = owner;
		}

		/**
		 * @return The PatternParameter class that <code>this</code> PatternParameter is an
		 * instance of, loaded once and cached.
		 * 
		 * @generated 
		 */
		private static Class parameterClass() {
			Class parameterClass = cachedParameterClass;
			if (parameterClass == null) {
				try {
					parameterClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.strategy.StrategyPattern$StrategyPatternParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedParameterClass = parameterClass;
			}
			return parameterClass;
		}
	}

	private static Class patternClass() {
		Class patternClass = cachedPatternClass;
		if (patternClass == null) {
			try {
				patternClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.strategy.StrategyPattern");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPatternClass = patternClass;
		}
		return patternClass;
	}

	private static class ConcreteStrategyPatternParameter
		extends BasePatternParameter {

		/**
		 * @generated
		 */
		static Class cachedParameterClass;

		/**
		 * @generated
		 */
		final StrategyPattern owner;

		/**
		 * @generated @owner constructor
		 */
		ConcreteStrategyPatternParameter(
				StrategyPattern owner, StrategyPatternParameter strategyParameter)
		{
			super(owner,new PatternParameterIdentity(parameterClass().getName()),CONCRETE_STRATEGY_KEYWORD);
			this.owner = owner;

			PatternDependencyFactory.createGeneralizationImplementationDependency(this, strategyParameter);
		}

		/**
		 * @return The PatternParameter class that <code>this</code> PatternParameter is an
		 * instance of, loaded once and cached.
		 * 
		 * @generated 
		 */
		private static Class parameterClass() {
			Class parameterClass = cachedParameterClass;
			if (parameterClass == null) {
				try {
					parameterClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.strategy.StrategyPattern$ConcreteStrategyPatternParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedParameterClass = parameterClass;
			}
			return parameterClass;
		}
	}

	private static class ContextPatternParameter
		extends BasePatternParameter {

		/**
		 * @generated
		 */
		static Class cachedParameterClass;

		/**
		 * @generated
		 */
		final StrategyPattern owner;

		/**
		 * @generated @owner constructor
		 */
		ContextPatternParameter(
				StrategyPattern owner, StrategyPatternParameter strategyParameter)
		{
			super(owner,new PatternParameterIdentity(parameterClass().getName()),CONTEXT_KEYWORD);
			this.owner = owner;

			PatternDependencyFactory.createAggregateAssociationDependency(this, 
						NO_NAME, 
						strategyParameter, 
						STRATEGY_ASSOCIATION_STRATEGY_ROLE_NAME);
		}

		/**
		 * @return The PatternParameter class that <code>this</code> PatternParameter is an
		 * instance of, loaded once and cached.
		 * 
		 * @generated 
		 */
		private static Class parameterClass() {
			Class parameterClass = cachedParameterClass;
			if (parameterClass == null) {
				try {
					parameterClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.strategy.StrategyPattern$ContextPatternParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedParameterClass = parameterClass;
			}
			return parameterClass;
		}
	}
}
