/*
 * Forwards remapType to one PatternInputFilter, which is created on first use and then kept in a
 * static field for all later calls.
 */
package com.ibm.xtools.patterns.ui.providers.internal.filters;

import com.ibm.xtools.patterns.ui.apply.internal.views.properties.sections.PatternInputFilter;

public class DelegatingPatternInputFilter {
	/**
	 * Singleton instance of the actual filter implementation.
	 */
	private static PatternInputFilter realFilter;

	public static Class remapType(Object object, Class effectiveType) {

		if (realFilter == null) {
			realFilter = new PatternInputFilter();
		}

		return realFilter.remapType(object, effectiveType);
	}
}
