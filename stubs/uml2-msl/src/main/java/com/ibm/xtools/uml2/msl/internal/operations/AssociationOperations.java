// Stands in for the host's UML2 model services layer association operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * The ends of a binary association: the first member end is its primary end, the second its
 * secondary end (end 2).
 */
public final class AssociationOperations {

	private AssociationOperations() {
		super();
	}

	private static Property getEnd(Association association, int index) {
		return association.getMemberEnds().size() > index ? (Property) association.getMemberEnds().get(index) : null;
	}

	/**
	 * @return the first member end, or null
	 */
	public static Property getPrimaryAssociationEnd(Association association) {
		return getEnd(association, 0);
	}

	/**
	 * @return the second member end, or null
	 */
	public static Property getSecondaryAssociationEnd(Association association) {
		return getEnd(association, 1);
	}

	/**
	 * @return the second member end, or null
	 */
	public static Property getEnd2(Association association) {
		return getEnd(association, 1);
	}
}
