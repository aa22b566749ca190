package com.ibm.xtools.patterns.content.gof.behavioral.state;

import com.ibm.xtools.patterns.content.gof.framework.dependency.AggregateAssociationDependency;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * @generated
 */
public class StatePattern
	extends AbstractPatternDefinition
	implements StateConstants {

	/**
	 * @generated @constructor
	 */
	public StatePattern(
			AbstractPatternLibrary owningPatternLibrary)
	{
		super(new PatternIdentity(owningPatternLibrary, patternClass().getName(), DEFAULT_VERSION));
		StatePatternParameter stateParameter = new StatePatternParameter(this);
		new ContextPatternParameter(this,stateParameter);
		new ConcreteStatePatternParameter(this, stateParameter);
	}

	/**
	 * @generated
	 */
	static Class cachedPatternClass;

	private static class StatePatternParameter
		extends BasePatternParameter {

		/**
		 * @generated
		 */
		static Class cachedParameterClass;

		/**
		 * @generated
		 */
		final StatePattern owner;

		/**
		 * @generated @owner constructor
		 */
		StatePatternParameter(
				StatePattern owner)
		{
			super(owner,new PatternParameterIdentity(parameterClass().getName()),STATE_KEYWORD);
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
					parameterClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.StatePattern$StatePatternParameter");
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
				patternClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.StatePattern");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPatternClass = patternClass;
		}
		return patternClass;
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
		final StatePattern owner;

		/**
		 * @generated @owner constructor
		 */
		ContextPatternParameter(
				StatePattern owner, StatePatternParameter stateParameter)
		{
			super(owner,new PatternParameterIdentity(parameterClass().getName()),CONTEXT_KEYWORD);
			this.owner = owner;

			AggregateAssociationDependency stateAgg = 
				PatternDependencyFactory.createAggregateAssociationDependency(this, 
						STATE_ASSOCIATION_CONTEXT_ROLE_NAME, 
						stateParameter, 
						STATE_ASSOCIATION_STATE_ROLE_NAME);

			stateAgg.setPrincipalEndLowerBound(1);
			stateAgg.setPrincipalEndUpperBound(1);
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
					parameterClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.StatePattern$ContextPatternParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedParameterClass = parameterClass;
			}
			return parameterClass;
		}
	}

	private static class ConcreteStatePatternParameter
		extends BasePatternParameter {

		/**
		 * @generated
		 */
		static Class cachedParameterClass;

		/**
		 * @generated
		 */
		final StatePattern owner;

		/**
		 * @generated @owner constructor
		 */
		ConcreteStatePatternParameter(
				StatePattern owner, StatePatternParameter stateParameter)
		{
			super(owner,new PatternParameterIdentity(parameterClass().getName()),CONCRETE_STATE_KEYWORD);
			this.owner = owner;
			PatternDependencyFactory.createGeneralizationImplementationDependency(this, stateParameter);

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
					parameterClass = Class.forName("com.ibm.xtools.patterns.content.gof.behavioral.state.StatePattern$ConcreteStatePatternParameter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedParameterClass = parameterClass;
			}
			return parameterClass;
		}
	}
}
