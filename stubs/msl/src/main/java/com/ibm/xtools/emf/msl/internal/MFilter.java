// Stands in for the host's model services layer notification filter.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.common.notify.Notification;

/**
 * Selects model notifications.
 */
public interface MFilter {

	/**
	 * @return whether the notification passes the filter
	 */
	boolean matches(Notification notification);

	/**
	 * Passes what either filter passes.
	 */
	class Or implements MFilter {

		private final MFilter first;

		private final MFilter second;

		/**
		 * Combines the two filters.
		 */
		public Or(MFilter first, MFilter second) {
			this.first = first;
			this.second = second;
		}

		/** {@inheritDoc} */
		public boolean matches(Notification notification) {
			return first.matches(notification) || second.matches(notification);
		}
	}

	/**
	 * Passes what both filters pass.
	 */
	class And implements MFilter {

		private final MFilter first;

		private final MFilter second;

		/**
		 * Combines the two filters.
		 */
		public And(MFilter first, MFilter second) {
			this.first = first;
			this.second = second;
		}

		/** {@inheritDoc} */
		public boolean matches(Notification notification) {
			return first.matches(notification) && second.matches(notification);
		}
	}
}
