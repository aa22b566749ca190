package com.ibm.xtools.publish.core.internal.ant;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * The results of an Ant task run: the statuses it recorded. A status that is not OK also goes
 * to the publish core's log, so that a headless run leaves its failures in the workspace log.
 */
public class AntResults {

	private final List results = new ArrayList();

	/**
	 * Records a status of the task.
	 * 
	 * @param status the status
	 */
	public void recordResults(IStatus status) {
		results.add(status);
		if (!status.isOK() && PublishCorePlugin.getInstance() != null) {
			Log.log(PublishCorePlugin.getInstance(), status);
		}
	}
}
