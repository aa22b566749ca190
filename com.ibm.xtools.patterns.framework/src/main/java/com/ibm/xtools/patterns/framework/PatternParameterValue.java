package com.ibm.xtools.patterns.framework;

/**
 * A value bound to a pattern parameter in a pattern instance, as expansion sees it: this class
 * for a value added since the last expansion (or, on reapply, any value), and the nested kinds
 * for values maintained, removed, replaced, proposed or not yet resolved.
 */
public class PatternParameterValue {

	private final AbstractPatternInstance owningInstance;

	private final AbstractPatternParameter parameter;

	private final Object value;

	/**
	 * @param owningInstance
	 *            the instance the value is bound in
	 * @param parameter
	 *            the parameter the value is bound to
	 * @param value
	 *            the value
	 */
	public PatternParameterValue(AbstractPatternInstance owningInstance, AbstractPatternParameter parameter,
			Object value) {
		this.owningInstance = owningInstance;
		this.parameter = parameter;
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @return the instance the value is bound in
	 */
	public AbstractPatternInstance getOwningInstance() {
		return owningInstance;
	}

	/**
	 * @return the parameter the value is bound to
	 */
	public AbstractPatternParameter getParameter() {
		return parameter;
	}

	/**
	 * A value that stays bound while others change.
	 */
	public static class Maintained extends PatternParameterValue {

		/**
		 * @see PatternParameterValue#PatternParameterValue(AbstractPatternInstance, AbstractPatternParameter, Object)
		 */
		public Maintained(AbstractPatternInstance owningInstance, AbstractPatternParameter parameter, Object value) {
			super(owningInstance, parameter, value);
		}
	}

	/**
	 * A value unbound since the last expansion.
	 */
	public static class Removed extends PatternParameterValue {

		/**
		 * @see PatternParameterValue#PatternParameterValue(AbstractPatternInstance, AbstractPatternParameter, Object)
		 */
		public Removed(AbstractPatternInstance owningInstance, AbstractPatternParameter parameter, Object value) {
			super(owningInstance, parameter, value);
		}
	}

	/**
	 * A resolved value proposed for binding, not yet bound.
	 */
	public static class Proposed extends PatternParameterValue {

		/**
		 * @see PatternParameterValue#PatternParameterValue(AbstractPatternInstance, AbstractPatternParameter, Object)
		 */
		public Proposed(AbstractPatternInstance owningInstance, AbstractPatternParameter parameter, Object value) {
			super(owningInstance, parameter, value);
		}
	}

	/**
	 * A value that took the place of another since the last expansion; its value is the new one.
	 */
	public static class Replaced extends PatternParameterValue {

		private final Object replacedValue;

		/**
		 * @param owningInstance
		 *            the instance
		 * @param parameter
		 *            the parameter
		 * @param replacedValue
		 *            the value unbound
		 * @param value
		 *            the value bound in its place
		 */
		public Replaced(AbstractPatternInstance owningInstance, AbstractPatternParameter parameter,
				Object replacedValue, Object value) {
			super(owningInstance, parameter, value);
			this.replacedValue = replacedValue;
		}

		/**
		 * @return the value unbound
		 */
		public Object getReplacedValue() {
			return replacedValue;
		}

		/**
		 * @return the value unbound, as a removed value
		 */
		public Removed asRemoved() {
			return new Removed(getOwningInstance(), getParameter(), replacedValue);
		}

		/**
		 * @return the value bound in its place, as an added value
		 */
		public PatternParameterValue asAdded() {
			return new PatternParameterValue(getOwningInstance(), getParameter(), getValue());
		}
	}

	/**
	 * Values as the user gave them (model elements, names, numbers, booleans), before the
	 * parameter resolves them into model elements.
	 */
	public static class Unresolved extends PatternParameterValue {

		/**
		 * How far resolving may go.
		 */
		public static final class Directive {

			/** Only find existing elements (and build literal values); create no model element. */
			public static final Directive DO_NOT_CREATE = new Directive("DO_NOT_CREATE"); //$NON-NLS-1$

			/** Find existing elements, or create them. */
			public static final Directive CREATE = new Directive("CREATE"); //$NON-NLS-1$

			private final String name;

			private Directive(String name) {
				this.name = name;
			}

			public String toString() {
				return name;
			}
		}

		private final Object[] values;

		/**
		 * @param owningInstance
		 *            the instance
		 * @param parameter
		 *            the parameter
		 * @param values
		 *            the values as given; the first is the value
		 */
		public Unresolved(AbstractPatternInstance owningInstance, AbstractPatternParameter parameter, Object[] values) {
			super(owningInstance, parameter, values.length > 0 ? values[0] : null);
			this.values = values;
		}

		/**
		 * @return all the values given
		 */
		public Object[] getValues() {
			return values;
		}
	}
}
