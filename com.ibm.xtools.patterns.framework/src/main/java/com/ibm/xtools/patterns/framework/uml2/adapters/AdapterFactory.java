package com.ibm.xtools.patterns.framework.uml2.adapters;

/**
 * Makes the adapters of UML2 elements.
 */
public final class AdapterFactory {

	private AdapterFactory() {
	}

	/**
	 * @param operation
	 *            a UML2 operation
	 * @return its adapter
	 */
	public static Operation adapt(org.eclipse.uml2.Operation operation) {
		return new Operation(operation);
	}
}
