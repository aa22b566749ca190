package com.ibm.xtools.modeler.ui.views.internal.l10n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the modeler's views, from <code>messages.properties</code> in this package.
 */
public final class ResourceManager {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ResourceManager.class.getPackage().getName()
		+ ".messages"); //$NON-NLS-1$

	private ResourceManager() {
		super();
	}

	/**
	 * @return the localized string of the key, or the key where there is none
	 */
	public static String getI18NString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
