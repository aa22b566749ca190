package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.AbstractPatternResult;

/**
 * The pattern result that the patterns UI hands to the service.
 */
public class PatternResult extends AbstractPatternResult {

	/**
	 * Default Constructor
	 */
	public PatternResult() {
	}
}
