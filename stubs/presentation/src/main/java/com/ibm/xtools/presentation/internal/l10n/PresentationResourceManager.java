// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.l10n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The presentation's messages.
 */
public final class PresentationResourceManager {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
		"com.ibm.xtools.presentation.internal.l10n.messages"); //$NON-NLS-1$

	private PresentationResourceManager() {
		super();
	}

	/** @return the message of the key, or the key */
	public static String getI18NString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
