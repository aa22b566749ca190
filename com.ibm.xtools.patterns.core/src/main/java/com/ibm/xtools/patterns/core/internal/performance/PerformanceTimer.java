package com.ibm.xtools.patterns.core.internal.performance;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.patterns.core.internal.PatternsCorePlugin;
import com.ibm.xtools.patterns.core.internal.l10n.ResourceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the patterns operations by area and operation name; the elapsed time is traced under the
 * core's "/debug/performance" option.
 */
public class PerformanceTimer {

	private static final String PERFORMANCE_OPTION = PatternsCorePlugin.getPluginId() + "/debug/performance"; //$NON-NLS-1$

	private static PerformanceTimer timer = null;

	private final Map starts = new HashMap();

	private PerformanceTimer() {
	}

	/**
	 * @return the timer
	 */
	public static synchronized PerformanceTimer getPerformanceTimer() {
		if (timer == null)
			timer = new PerformanceTimer();
		return timer;
	}

	/**
	 * Starts timing the operation.
	 * 
	 * @param area
	 *            the area of the operation, such as the plug-in
	 * @param operation
	 *            the operation's name
	 */
	public synchronized void startPerformanceTimer(String area, String operation) {
		starts.put(area + '/' + operation, Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Stops timing the operation and traces its elapsed time.
	 * 
	 * @param area
	 *            the area given at the start
	 * @param operation
	 *            the operation's name given at the start
	 * @return the elapsed milliseconds, or -1 when the operation was not started
	 */
	public synchronized long stopPerformanceTimer(String area, String operation) {
		Long start = (Long) starts.remove(area + '/' + operation);
		if (start == null)
			return -1;
		long elapsed = System.currentTimeMillis() - start.longValue();
		Trace.trace(PatternsCorePlugin.getDefault(), PERFORMANCE_OPTION, ResourceManager.getI18NString(
			"PerformanceTimer.Elapsed", new Object[] {area, operation, Long.valueOf(elapsed)})); //$NON-NLS-1$
		return elapsed;
	}
}
