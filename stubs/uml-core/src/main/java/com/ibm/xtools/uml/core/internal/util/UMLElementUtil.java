// Stands in for the host's UML core element utilities.
package com.ibm.xtools.uml.core.internal.util;

import java.util.Iterator;

import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Utilities on UML elements.
 */
public final class UMLElementUtil {

	private UMLElementUtil() {
		super();
	}

	/**
	 * @return the kind of the association: composition or shared where an end aggregates so,
	 *         else simple
	 */
	public static UMLAssociationKindType getAssociationKind(Association association) {
		for (Iterator it = association.getMemberEnds().iterator(); it.hasNext();) {
			AggregationKind kind = ((Property) it.next()).getAggregation();
			if (kind == AggregationKind.COMPOSITE_LITERAL) {
				return UMLAssociationKindType.COMPOSITION;
			}
			if (kind == AggregationKind.SHARED_LITERAL) {
				return UMLAssociationKindType.SHARED;
			}
		}
		return UMLAssociationKindType.SIMPLE;
	}
}
