// Stands in for the host's common UI preset of the Show Related Elements query.
package com.ibm.xtools.common.ui.internal.dialogs;

import java.util.Collections;
import java.util.List;

/**
 * A named setting of the Show Related Elements query: the ids of the relationship types chosen,
 * the expansion direction, the levels (-1 for all) and the stopping condition.
 */
public class ShowRelatedElementsPreset {

	private final String name;

	private final String id;

	private final boolean custom;

	private final int expansionType;

	private final int levels;

	private final List ids;

	private final Integer stoppingCondition;

	/**
	 * Creates the preset.
	 */
	public ShowRelatedElementsPreset(String name, String id, boolean custom, int expansionType, int levels, List ids,
			Integer stoppingCondition) {
		this.name = name;
		this.id = id;
		this.custom = custom;
		this.expansionType = expansionType;
		this.levels = levels;
		this.ids = ids == null ? Collections.EMPTY_LIST : ids;
		this.stoppingCondition = stoppingCondition;
	}

	/** @return the label */
	public String getName() {
		return name;
	}

	/** @return the id */
	public String getId() {
		return id;
	}

	/** @return whether the user made it */
	public boolean isCustom() {
		return custom;
	}

	/** @return the ordinal of the expansion type */
	public int getExpansionType() {
		return expansionType;
	}

	/** @return the levels, -1 for all */
	public int getLevels() {
		return levels;
	}

	/** @return the ids of the chosen relationship types */
	public List getIds() {
		return ids;
	}

	/** @return the stopping condition (an ordinal), or null */
	public Integer getStoppingCondition() {
		return stoppingCondition;
	}
}
