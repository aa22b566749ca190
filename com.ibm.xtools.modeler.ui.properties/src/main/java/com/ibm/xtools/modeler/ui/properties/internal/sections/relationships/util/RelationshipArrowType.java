package com.ibm.xtools.modeler.ui.properties.internal.sections.relationships.util;

/**
 * The ends a relationship canvas draws at a role: nothing, an open arrow, an open (shared) or a
 * solid (composite) diamond, or a diamond with an arrow.
 */
public final class RelationshipArrowType {

	/** A plain end. */
	public static final RelationshipArrowType NONE = new RelationshipArrowType(false, false, false);

	/** An open arrowhead. */
	public static final RelationshipArrowType OPEN_ARROW = new RelationshipArrowType(true, false, false);

	/** An open diamond (shared aggregation). */
	public static final RelationshipArrowType OPEN_DIAMOND = new RelationshipArrowType(false, true, false);

	/** An open diamond with an arrowhead. */
	public static final RelationshipArrowType OPEN_DIAMOND_ARROW = new RelationshipArrowType(true, true, false);

	/** A solid diamond (composition). */
	public static final RelationshipArrowType SOLID_DIAMOND = new RelationshipArrowType(false, true, true);

	/** A solid diamond with an arrowhead. */
	public static final RelationshipArrowType SOLID_DIAMOND_ARROW = new RelationshipArrowType(true, true, true);

	private final boolean arrow;

	private final boolean diamond;

	private final boolean solid;

	private RelationshipArrowType(boolean arrow, boolean diamond, boolean solid) {
		this.arrow = arrow;
		this.diamond = diamond;
		this.solid = solid;
	}

	/**
	 * @return whether the end has an arrowhead
	 */
	public boolean hasArrow() {
		return arrow;
	}

	/**
	 * @return whether the end has a diamond
	 */
	public boolean hasDiamond() {
		return diamond;
	}

	/**
	 * @return whether the diamond is filled
	 */
	public boolean isSolid() {
		return solid;
	}
}
