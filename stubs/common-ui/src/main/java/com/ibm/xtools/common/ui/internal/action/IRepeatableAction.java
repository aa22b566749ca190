// Stands in for the host's common UI repeatable action: an action that reports its work in a chosen way.
package com.ibm.xtools.common.ui.internal.action;

/**
 * An action that can run again and tells how its work is shown.
 */
public interface IRepeatableAction {

	/**
	 * How the work of an action is shown.
	 */
	public static final class WorkIndicatorType {

		/** No indicator. */
		public static final WorkIndicatorType NONE = new WorkIndicatorType("None"); //$NON-NLS-1$

		/** A busy cursor. */
		public static final WorkIndicatorType BUSY = new WorkIndicatorType("Busy"); //$NON-NLS-1$

		/** A progress monitor dialog. */
		public static final WorkIndicatorType PROGRESS_MONITOR = new WorkIndicatorType("Progress Monitor"); //$NON-NLS-1$

		private final String name;

		private WorkIndicatorType(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * @return how the work of the action is shown
	 */
	WorkIndicatorType getWorkIndicatorType();
}
