package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.core.IPatternMetatype;

/**
 * A metatype as the value of a property, shown by its name.
 */
public class MetatypeContainer {

	private final IPatternMetatype metatype;

	/** @param metatype the metatype */
	public MetatypeContainer(IPatternMetatype metatype) {
		this.metatype = metatype;
	}

	/** @return the metatype */
	public IPatternMetatype getMetatype() {
		return metatype;
	}

	public boolean equals(Object other) {
		return other instanceof MetatypeContainer && (metatype == null ? ((MetatypeContainer) other).metatype == null
			: metatype.equals(((MetatypeContainer) other).metatype));
	}

	public int hashCode() {
		return metatype == null ? 0 : metatype.hashCode();
	}

	public String toString() {
		return metatype == null ? "" : metatype.getName(); //$NON-NLS-1$
	}
}
