package com.ibm.xtools.patterns.core;

/**
 * An argument of a pattern parameter: a model element or a value.
 */
public abstract class AbstractParameterArgument {

	/**
	 * Two arguments paired, as the client and supplier of a relationship to create.
	 */
	public static class Pair {

		private final AbstractParameterArgument first;

		private final AbstractParameterArgument second;

		/**
		 * @param first
		 *            the first argument of the pair
		 * @param second
		 *            the second argument of the pair
		 */
		public Pair(AbstractParameterArgument first, AbstractParameterArgument second) {
			this.first = first;
			this.second = second;
		}

		/**
		 * @return the first argument of the pair
		 */
		public AbstractParameterArgument getFirst() {
			return first;
		}

		/**
		 * @return the second argument of the pair
		 */
		public AbstractParameterArgument getSecond() {
			return second;
		}
	}

	/**
	 * @return the model element or value of the argument
	 */
	public abstract Object getValue();

	/**
	 * The text that shows the argument: the name of a named model element, else the value's
	 * text.
	 * 
	 * @return the text image of the argument; null or empty for an unnamed element
	 */
	public String getImage() {
		Object value = getValue();
		if (value instanceof org.eclipse.emf.ecore.EObject) {
			org.eclipse.emf.ecore.EObject eObject = (org.eclipse.emf.ecore.EObject) value;
			org.eclipse.emf.ecore.EStructuralFeature name = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			return name == null ? null : (String) eObject.eGet(name);
		}
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * Arguments are equal when their values are.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof AbstractParameterArgument))
			return false;
		Object value = getValue();
		Object otherValue = ((AbstractParameterArgument) other).getValue();
		return value == null ? otherValue == null : value.equals(otherValue);
	}

	public int hashCode() {
		return getValue() == null ? 0 : getValue().hashCode();
	}

	public String toString() {
		return String.valueOf(getValue());
	}
}
