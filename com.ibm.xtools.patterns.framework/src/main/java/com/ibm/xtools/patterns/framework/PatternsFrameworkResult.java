package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.AbstractPatternResult;

/**
 * The result that the framework hands to the pattern service.
 */
public class PatternsFrameworkResult extends AbstractPatternResult {

	/**
	 * Default Constructor
	 */
	public PatternsFrameworkResult() {
	}
}
