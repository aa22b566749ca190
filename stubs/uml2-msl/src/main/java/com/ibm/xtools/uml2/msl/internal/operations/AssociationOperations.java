// Stands in for the host's UML2 model services layer association operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Operations on associations: their two ends (the first member end is the primary end, the
 * second the secondary end) and their kind (simple, shared or composite). The
 * source is the whole: the end typed by the target (the part) takes the aggregation.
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
	 * @return the first member end, the association's primary end, or null
	 */
	public static Property getPrimaryAssociationEnd(Association association) {
		return getEnd1(association);
	}

	/**
	 * @return the second member end, the association's secondary end, or null
	 */
	public static Property getSecondaryAssociationEnd(Association association) {
		return getEnd2(association);
	}

	/**
	 * Makes the association a shared aggregation of the target in the source.
	 */
	public static void setAssociationKindToShared(EObject source, EObject target, Property sourceEnd, Property targetEnd) {
		setKind(sourceEnd, targetEnd, AggregationKind.SHARED_LITERAL);
	}

	/**
	 * Makes the association simple: no end aggregates.
	 */
	public static void setAssociationKindToSimple(EObject source, EObject target, Property sourceEnd, Property targetEnd) {
		setKind(sourceEnd, targetEnd, AggregationKind.NONE_LITERAL);
	}

	/**
	 * Makes the association a composition of the target in the source.
	 */
	public static void setAssociationKindToComposition(EObject source, EObject target, Property sourceEnd, Property targetEnd) {
		setKind(sourceEnd, targetEnd, AggregationKind.COMPOSITE_LITERAL);
	}

	/**
	 * Gives the target's end (typed by the part) the kind, the source's end none.
	 */
	private static void setKind(Property sourceEnd, Property targetEnd, AggregationKind kind) {
		if (targetEnd != null) {
			targetEnd.setAggregation(kind);
		}
		if (sourceEnd != null) {
			sourceEnd.setAggregation(AggregationKind.NONE_LITERAL);
		}
	}
}
