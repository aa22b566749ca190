package com.ibm.xtools.patterns.ui.authoring.internal.common;

/**
 * A dependency of a pattern's parameter (the client) on another (the supplier): the pattern
 * updates the client's arguments for the supplier's.
 */
public class AuthoringParameterDependency {

	private final AuthoringPatternParameter client;

	private final AuthoringPatternParameter supplier;

	/**
	 * @param client the parameter that depends
	 * @param supplier the parameter it depends on
	 */
	public AuthoringParameterDependency(AuthoringPatternParameter client, AuthoringPatternParameter supplier) {
		this.client = client;
		this.supplier = supplier;
	}

	private boolean added = true;

	/**
	 * @param client the parameter that depends
	 * @param supplier the parameter it depends on
	 * @param added whether it is added (false: the parameter dialog moved it back off its list)
	 */
	public AuthoringParameterDependency(AuthoringPatternParameter client, AuthoringPatternParameter supplier, boolean added) {
		this(client, supplier);
		this.added = added;
	}

	/** @return whether it is added, rather than taken off */
	public boolean isAdded() {
		return added;
	}

	/** @return the parameter that depends */
	public AuthoringPatternParameter getClient() {
		return client;
	}

	/** @return the parameter it depends on */
	public AuthoringPatternParameter getSupplier() {
		return supplier;
	}

	public boolean equals(Object other) {
		return other instanceof AuthoringParameterDependency && ((AuthoringParameterDependency) other).client == client
			&& ((AuthoringParameterDependency) other).supplier == supplier;
	}

	public int hashCode() {
		return System.identityHashCode(client) * 31 + System.identityHashCode(supplier);
	}
}
