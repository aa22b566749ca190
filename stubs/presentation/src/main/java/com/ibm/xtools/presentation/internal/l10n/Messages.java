// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.l10n;

/**
 * The presentation's messages.
 */
public final class Messages {

	private Messages() {
		super();
	}

	/** @return the message of the key */
	public static String getString(String key) {
		return PresentationResourceManager.getI18NString(key);
	}
}
