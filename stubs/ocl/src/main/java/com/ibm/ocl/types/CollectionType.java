// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.types;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.impl.EDataTypeImpl;

/**
 * An OCL collection type: Set, OrderedSet, Bag, Sequence or Collection of an element type. Where it
 * is written in the text (x : Set(Foo)), the positions of the element type's name are kept.
 */
public class CollectionType extends EDataTypeImpl {

	/** The kinds of collection. */
	public static final String SET = "Set", ORDERED_SET = "OrderedSet", BAG = "Bag", //-NLS-1$ //-NLS-2$ //-NLS-3$
		SEQUENCE = "Sequence", COLLECTION = "Collection"; //-NLS-1$ //-NLS-2$

	private final String kind;

	private final EClassifier elementType;

	private int elementTypeStartPosition = -1;

	private int elementTypeEndPosition = -1;

	/**
	 * @param kind one of SET, ORDERED_SET, BAG, SEQUENCE, COLLECTION
	 * @param elementType the type of the elements
	 */
	public CollectionType(String kind, EClassifier elementType) {
		this.kind = kind;
		this.elementType = elementType;
		setName(kind + '(' + (elementType == null ? "OclAny" : elementType.getName()) + ')'); //-NLS-1$
		setInstanceClass(java.util.Collection.class);
	}

	/**
	 * @return the kind of collection
	 */
	public String getKind() {
		return kind;
	}

	/**
	 * @return the type of the elements
	 */
	public EClassifier getElementType() {
		return elementType;
	}

	/**
	 * @return the offset of the element type's name in the parsed text, or -1
	 */
	public int getElementTypeStartPosition() {
		return elementTypeStartPosition;
	}

	/**
	 * @return the offset after the element type's name in the parsed text, or -1
	 */
	public int getElementTypeEndPosition() {
		return elementTypeEndPosition;
	}

	/**
	 * Sets the range of the element type's name in the parsed text.
	 */
	public void setElementTypePositions(int start, int end) {
		this.elementTypeStartPosition = start;
		this.elementTypeEndPosition = end;
	}
}
