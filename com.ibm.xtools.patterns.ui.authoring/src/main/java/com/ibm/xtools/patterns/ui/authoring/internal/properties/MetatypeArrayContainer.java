package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.core.IPatternMetatype;

import java.util.Arrays;

/**
 * Metatypes as the value of a property, shown by their names.
 */
public class MetatypeArrayContainer {

	private final IPatternMetatype[] metatypes;

	/** @param metatypes the metatypes */
	public MetatypeArrayContainer(IPatternMetatype[] metatypes) {
		this.metatypes = metatypes == null ? new IPatternMetatype[0] : metatypes;
	}

	/** @return the metatypes */
	public IPatternMetatype[] getMetatypes() {
		return metatypes;
	}

	public boolean equals(Object other) {
		return other instanceof MetatypeArrayContainer && Arrays.equals(metatypes, ((MetatypeArrayContainer) other).metatypes);
	}

	public int hashCode() {
		return Arrays.hashCode(metatypes);
	}

	public String toString() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < metatypes.length; i++)
			text.append(i == 0 ? "" : ", ").append(metatypes[i].getName()); //$NON-NLS-1$ //$NON-NLS-2$
		return text.toString();
	}
}
