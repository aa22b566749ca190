// Stands in for the host's UML2 model services layer association operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Operations on associations: their two ends and their kind (simple, shared or composite),
 * which is the aggregation of the first end.
 */
public final class AssociationOperations {

	private AssociationOperations() {
		super();
	}

	/**
	 * @return the first member end of the association, or null
	 */
	public static Property getEnd1(Association association) {
		List ends = association.getMemberEnds();
		return ends.size() > 0 ? (Property) ends.get(0) : null;
	}

	/**
	 * @return the second member end of the association, or null
	 */
	public static Property getEnd2(Association association) {
		List ends = association.getMemberEnds();
		return ends.size() > 1 ? (Property) ends.get(1) : null;
	}

	/**
	 * Makes the association a shared aggregation: the first end shared, the second none.
	 */
	public static void setAssociationKindToShared(EObject source, EObject target, Property end1, Property end2) {
		setKind(end1, end2, AggregationKind.SHARED_LITERAL);
	}

	/**
	 * Makes the association simple: no end aggregates.
	 */
	public static void setAssociationKindToSimple(EObject source, EObject target, Property end1, Property end2) {
		setKind(end1, end2, AggregationKind.NONE_LITERAL);
	}

	/**
	 * Makes the association a composition: the first end composite, the second none.
	 */
	public static void setAssociationKindToComposition(EObject source, EObject target, Property end1, Property end2) {
		setKind(end1, end2, AggregationKind.COMPOSITE_LITERAL);
	}

	private static void setKind(Property end1, Property end2, AggregationKind kind) {
		if (end1 != null) {
			end1.setAggregation(kind);
		}
		if (end2 != null) {
			end2.setAggregation(AggregationKind.NONE_LITERAL);
		}
	}
}
