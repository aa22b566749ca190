package com.ibm.xtools.emf.msl.ocl.internal.helper;

/**
 * One choice of the OCL syntax help: a name that may follow the text typed so far, its kind and a
 * description (the type of a feature, the signature of an operation).
 */
public class OclChoice {

	private final String name;

	private final String description;

	private final OclChoiceKind kind;

	/**
	 * @param name the name offered
	 * @param description its type or signature
	 * @param kind its kind
	 */
	public OclChoice(String name, String description, OclChoiceKind kind) {
		this.name = name;
		this.description = description;
		this.kind = kind;
	}

	/**
	 * @return the name offered
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the type of a feature, the signature of an operation, or the name
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the kind of the choice
	 */
	public OclChoiceKind getKind() {
		return kind;
	}

	public String toString() {
		return name + " : " + description; //$NON-NLS-1$
	}
}
