package com.ibm.xtools.ras.profile.defauld.navigation.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

/**
 * Visits the activities of the asset's usage, through {@link Activity#accept(IActivityVisitor)}.
 */
public interface IActivityVisitor {

	/**
	 * Visits one activity.
	 * 
	 * @param theActivity
	 *          The activity visited.
	 * @return VISIT_CHILDREN to go on with the activities it holds, STOP_VISITING to end the visit
	 */
	public VisitorStatus visit(Activity theActivity);
}
