package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternIdentity;

/**
 * Where pattern definitions and instances are kept in a model.
 */
public abstract class AbstractPatternStore {

	/**
	 * Keeps the definitions of patterns as model elements that instances refer to.
	 */
	public static abstract class Definition extends AbstractPatternStore {

		/**
		 * Finds the model element that defines the pattern, making it when there is none.
		 * 
		 * @param definition
		 *            the pattern definition
		 * @param target
		 *            the element an instance is being made on, or null
		 * @return the model element of the definition
		 */
		public abstract Object ensureDefinition(AbstractPatternDefinition definition, Object target);

		/**
		 * @param definitionRepresentation
		 *            a model element of a definition
		 * @return the identity of the pattern it defines, or null when it defines none
		 */
		public abstract IPatternIdentity getDefinitionIdentity(Object definitionRepresentation);
	}

	/**
	 * Keeps pattern instances and their parameter values in the model.
	 */
	public static abstract class Instance extends AbstractPatternStore {

		/**
		 * @return the model element that represents a new instance on the target, or null when
		 *         the target cannot hold one
		 */
		public abstract Object createInstance(AbstractPatternStore.Definition definitionStore,
				AbstractPatternInstance patternInstance, Object targetInstancePresentation);

		/**
		 * Removes the instance from the model.
		 */
		public abstract void removeInstance(AbstractPatternInstance patternInstance);

		/**
		 * @return true when the model holds the instance
		 */
		public abstract boolean containsInstance(AbstractPatternInstance patternInstance);

		/**
		 * @return the model element of the instance's definition
		 */
		public abstract Object getDefinition(AbstractPatternInstance patternInstance);

		/**
		 * @return the identity of the pattern of which the element represents an instance, or null
		 */
		public abstract IPatternIdentity getDefinitionIdentity(AbstractPatternStore.Definition definitionStore,
				Object representation);

		/**
		 * Binds the values to the parameter, after those bound before.
		 */
		public abstract void addParameterValues(AbstractPatternInstance patternInstance,
				IParameterDescriptor parameterDescriptor, Object[] parameterValues);

		/**
		 * Unbinds the values from the parameter.
		 */
		public abstract void removeParameterValues(AbstractPatternInstance patternInstance,
				IParameterDescriptor parameterDescriptor, Object[] parameterValues);

		/**
		 * @return the values bound to the parameter, never null
		 */
		public abstract Object[] getParameterValues(AbstractPatternInstance patternInstance,
				IParameterDescriptor parameterDescriptor);
	}
}
