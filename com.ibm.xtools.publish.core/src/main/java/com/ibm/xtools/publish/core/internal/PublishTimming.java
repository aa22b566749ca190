package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;

/**
 * Traces how long the steps of a publish run take, under the publishing debug option.
 */
public class PublishTimming {

	private final long start = System.currentTimeMillis();

	/**
	 * Traces the time since this helper was created.
	 * 
	 * @param step the name of the step that ended
	 */
	public void trace(String step) {
		Trace.trace(PublishCorePlugin.getInstance(), PublishDebugOptions.PUBLISHING, step + ": " //$NON-NLS-1$
			+ (System.currentTimeMillis() - start) + " ms"); //$NON-NLS-1$
	}
}
