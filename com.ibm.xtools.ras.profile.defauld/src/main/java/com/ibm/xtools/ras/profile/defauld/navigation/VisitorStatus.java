package com.ibm.xtools.ras.profile.defauld.navigation;

/**
 * What a visitor of the asset's elements tells the element it has visited.
 */
public enum VisitorStatus {
	/**
	 * Go on with the children of the visited element.
	 */
	VISIT_CHILDREN,

	/**
	 * Stop the whole visit.
	 */
	STOP_VISITING
}
