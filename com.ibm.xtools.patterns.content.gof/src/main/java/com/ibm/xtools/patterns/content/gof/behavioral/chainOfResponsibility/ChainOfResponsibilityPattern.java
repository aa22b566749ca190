package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BaseOperationPatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Operation;

/**
 * The parameters and associated rules for the implementation of the Chain of
 * Responsibility pattern.
 */
public class ChainOfResponsibilityPattern extends AbstractPatternDefinition
		implements ChainOfResponsibilityConstants {

	private final HandlerParameter m_handlerParameter;

	private final ConcreteHandlerParameter m_concreteHandlerParameter;

	private final HandleRequestParameter m_handleRequestParameter;

	/**
	 * Constructor for the Chain of Responsibility pattern.
	 * 
	 * @param owningPatternLibrary
	 *            The library that owns the Chain of Responsibility pattern.
	 */
	public ChainOfResponsibilityPattern(AbstractPatternLibrary owningPatternLibrary) {
		// The identity takes its name from a string literal in patternClass(). If this class is
		// renamed or moved, construction fails with NoClassDefFoundError until that literal is
		// changed too.
		super(new PatternIdentity(owningPatternLibrary, patternClass().getName(),
				CHAIN_PATTERN_VERSION));

		// The Handler parameter must exist first. Both other parameters take it as their
		// generalization target or operation context.
		m_handlerParameter = new HandlerParameter(this);
		m_concreteHandlerParameter = new ConcreteHandlerParameter(this,
				m_handlerParameter);
		// HandlerParameter reaches this field through its pattern reference during remove and
		// replace expansion. The field is null until this line runs.
		m_handleRequestParameter = new HandleRequestParameter(this,
				m_handlerParameter);

		// Assert our creation.
		Assert.isNotNull(m_concreteHandlerParameter);
		Assert.isNotNull(m_handleRequestParameter);
	}

	/**
	 * Returns the resolved class type; equivalent in functionality to the
	 * expression <tt>ChainOfResponsibilityPattern.class</tt>.
	 */
	private static Class patternClass() {
		// The class is resolved by name once and then cached in a static field. Later calls return
		// the cached Class.
		if (patternClassCache == null) {
			// Resolve the class type.
			Class resolvedType = null;

			try {
				resolvedType = Class
						.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// Turned into an Error so that patternClass() can be called inside the super(...)
				// argument list without a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}

			patternClassCache = resolvedType;
		}

		return patternClassCache;
	}

	/**
	 * Null until the first call to patternClass().
	 */
	private static Class patternClassCache;

	/**
	 * Represents a Chain of Responsibility pattern parameter that captures the
	 * Handler class.
	 */
	private static class HandlerParameter extends BasePatternParameter {

		/**
		 * Constructor.
		 * 
		 * @param a_pattern
		 *            The Chain of Responsibility pattern that owns this
		 *            parameter.
		 */
		HandlerParameter(ChainOfResponsibilityPattern a_pattern) {
			// The identity uses the nested class's binary name, with the '$' separator.
			super(a_pattern, new PatternParameterIdentity(
					handlerParameterClass().getName()), KEYWORD.HANDLER);

			// Store our owning pattern.
			pattern = a_pattern;
		}

		/**
		 * Returns the resolved class type; equivalent in functionality to the
		 * expression <tt>HandlerParameter.class</tt>.
		 */
		private static Class handlerParameterClass() {
			if (handlerParameterClassCache == null) {
				// Resolve the class type.
				Class resolvedType = null;

				try {
					resolvedType = Class
							.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern$HandlerParameter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				handlerParameterClassCache = resolvedType;
			}

			return handlerParameterClassCache;
		}

		private static Class handlerParameterClassCache;

		/**
		 * Override to make the Handler class abstract as well.
		 * <p>
		 * 
		 * @see IPatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue a_value) {
			// This assumes the bound value is a UML Class. Any other value throws
			// ClassCastException.
			org.eclipse.uml2.Class theHandlerClass = (org.eclipse.uml2.Class) a_value
					.getValue();

			// The Handler holds abstract handleRequest operations, so the class itself is made
			// abstract before the base expansion runs.
			theHandlerClass.setIsAbstract(true);

			return super.expand(a_value);
		}

		/**
		 * Override to remove the handle request operation.
		 * <p>
		 * 
		 * @see IPatternParameter#expand(PatternParameterValue.Removed)
		 */
		public boolean expand(PatternParameterValue.Removed value) {
			// Remove the handle request operation from the reusable class.
			super.removeOperations(value, pattern.m_handleRequestParameter);

			// Perform the base class processing.
			return super.expand(value);
		}

		/**
		 * Override to replace the handle request operation.
		 * <p>
		 * 
		 * @see com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter#expand(PatternParameterValue.Replaced)
		 */
		public boolean expand(PatternParameterValue.Replaced value) {
			// Replace the handle request operation in the reusable class.
			super.replaceOperations(value, pattern.m_handleRequestParameter);

			// Remove the old version of the parameter, and add the new one.
			if (expand(value.asRemoved()) && expand(value.asAdded())) {
				// All successful.
				return true;
			} 
			
			// Also reached when the removal fails. In that case short-circuit evaluation skips the
			// add, and the operations have already been replaced.
			return false;
		}

		/** Our owning pattern.*/
		final ChainOfResponsibilityPattern pattern;
	}

	/**
	 * Represents a Chain of Responsibility pattern parameter that captures the
	 * ConcreteHandler class.
	 */
	private static class ConcreteHandlerParameter extends BasePatternParameter {

		/**
		 * Constructor.
		 * 
		 * @param a_pattern
		 *            The Chain of Responsibility pattern that owns this
		 *            parameter.
		 * @param a_handlerParameter
		 *            The handler role parameter ConcreteHandler aggregates.
		 */
		ConcreteHandlerParameter(ChainOfResponsibilityPattern a_pattern,
				HandlerParameter a_handlerParameter) {
			// The dependency below is registered against a_handlerParameter, so that parameter
			// must already be built.
			super(a_pattern, new PatternParameterIdentity(
					concreteHandlerParameterClass().getName()),
					KEYWORD.CONCRETE_HANDLER);

			// Store our owning pattern.
			pattern = a_pattern;

			// Create a dependency between the ConcreteHandler parameter and the
			// Handler
			// parameter.
			PatternDependencyFactory.createGeneralizationImplementationDependency(
					this, a_handlerParameter);
		}

		/**
		 * Returns the resolved class type; equivalent in functionality to the
		 * expression <tt>ConcreteHandlerParameter.class</tt>.
		 */
		private static Class concreteHandlerParameterClass() {
			if (concreteHandlerParameterClassCache == null) {
				// Resolve the class type.
				Class resolvedType = null;

				try {
					resolvedType = Class
							.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern$ConcreteHandlerParameter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				concreteHandlerParameterClassCache = resolvedType;
			}

			return concreteHandlerParameterClassCache;
		}

		private static Class concreteHandlerParameterClassCache;

		/** Our owning pattern.*/
		final ChainOfResponsibilityPattern pattern;
	}

	/**
	 * Represents a Chain of Responsibility pattern parameter that captures the
	 * Handler::handleRequest operation.
	 */
	private static class HandleRequestParameter extends
			BaseOperationPatternParameter {

		/**
		 * Constructor.
		 * 
		 * @param a_pattern
		 *            The Chain of Responsibility pattern that owns this
		 *            parameter.
		 * @param a_contextParameter
		 *            The role that handleRequest is bound to.
		 */
		HandleRequestParameter(ChainOfResponsibilityPattern a_pattern,
				HandlerParameter a_contextParameter) {
			// a_contextParameter binds handleRequest operations to whatever class plays the
			// Handler role.
			super(a_pattern, new PatternParameterIdentity(
					handleRequestParameterClass().getName()),
					KEYWORD.HANDLE_REQUEST_OPERATION, a_contextParameter);

			// Store our owning pattern.
			pattern = a_pattern;
		}

		/**
		 * Returns the resolved class type; equivalent in functionality to the
		 * expression <tt>HandleRequestParameter.class</tt>.
		 */
		private static Class handleRequestParameterClass() {
			if (handleRequestParameterClassCache == null) {
				// Resolve the class type.
				Class resolvedType = null;

				try {
					resolvedType = Class
							.forName("com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern$HandleRequestParameter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				handleRequestParameterClassCache = resolvedType;
			}

			return handleRequestParameterClassCache;
		}

		private static Class handleRequestParameterClassCache;

		/**
		 * Override to make the handleRequest operation abstract.
		 * <p>
		 * 
		 * @see IPatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue a_value) {
			// This assumes the bound value is a UML Operation. Any other value throws
			// ClassCastException.
			Operation theOperation = (Operation) a_value.getValue();

			// Abstract on the Handler. ConcreteHandlerClassRule later writes non-abstract
			// forwarding bodies for these same operations.
			theOperation.setIsAbstract(true);

			return super.expand(a_value);
		}

		/** Our owning pattern.*/
		final ChainOfResponsibilityPattern pattern;
	}

}
