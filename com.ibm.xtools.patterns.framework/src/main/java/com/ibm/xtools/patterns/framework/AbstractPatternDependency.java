package com.ibm.xtools.patterns.framework;

/**
 * A dependency of one pattern parameter (the dependent) on another (the principal): expansion
 * updates the model for each pair of their values, through the update variants. A dependency
 * registers itself with its dependent parameter when it is made.
 */
public abstract class AbstractPatternDependency {

	private final AbstractPatternParameter dependent;

	private final AbstractPatternParameter principal;

	/**
	 * @param dependent
	 *            the parameter that depends
	 * @param principal
	 *            the parameter depended on
	 */
	public AbstractPatternDependency(AbstractPatternParameter dependent, AbstractPatternParameter principal) {
		this.dependent = dependent;
		this.principal = principal;
		dependent.addDependency(this);
	}

	/**
	 * @return the parameter that depends
	 */
	public AbstractPatternParameter getDependent() {
		return dependent;
	}

	/**
	 * @return the parameter depended on
	 */
	public AbstractPatternParameter getPrincipal() {
		return principal;
	}

	/**
	 * Updates the model for a pair of values of which at least one was bound since the last
	 * expansion (on reapply, for every pair). The default does nothing.
	 * 
	 * @param dependentValue
	 *            a value of the dependent parameter
	 * @param principalValue
	 *            a value of the principal parameter
	 * @return true when the update succeeded
	 */
	public boolean update(PatternParameterValue dependentValue, PatternParameterValue principalValue) {
		return true;
	}

	/**
	 * Updates the model for a maintained dependent value whose principal value was removed. The
	 * default does nothing.
	 * 
	 * @return true when the update succeeded
	 */
	public boolean update(PatternParameterValue.Maintained dependentValue, PatternParameterValue.Removed principalValue) {
		return true;
	}

	/**
	 * Updates the model for a removed dependent value whose principal value is maintained. The
	 * default does nothing.
	 * 
	 * @return true when the update succeeded
	 */
	public boolean update(PatternParameterValue.Removed dependentValue, PatternParameterValue.Maintained principalValue) {
		return true;
	}
}
