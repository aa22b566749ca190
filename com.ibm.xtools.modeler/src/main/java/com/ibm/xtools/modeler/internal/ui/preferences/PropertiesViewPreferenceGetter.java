package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.modeler.internal.ModelerPlugin;

import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Reads the modeler's Properties view preferences: whether suppressed elements are shown, and
 * whether the alias is on the General tab. Both are off unless set.
 */
public class PropertiesViewPreferenceGetter {

	/** Preference: show suppressed stereotypes and properties. */
	public static final String SHOW_SUPPRESSED_ELEMENTS = "PropertiesView.showSuppressedElements"; //$NON-NLS-1$

	/** Preference: show the alias on the General tab. */
	public static final String ALIAS_ON_GENERAL_TAB = "PropertiesView.aliasOnGeneralTab"; //$NON-NLS-1$

	private static final PropertiesViewPreferenceGetter INSTANCE = new PropertiesViewPreferenceGetter();

	private PropertiesViewPreferenceGetter() {
		super();
	}

	/**
	 * @return the one getter
	 */
	public static PropertiesViewPreferenceGetter getInstance() {
		return INSTANCE;
	}

	/**
	 * @return whether suppressed stereotypes and properties are shown
	 */
	public boolean getShowSuppressedElements() {
		return getBoolean(SHOW_SUPPRESSED_ELEMENTS);
	}

	/**
	 * @return whether the alias is shown on the General tab
	 */
	public boolean getAliasOnGeneralTab() {
		return getBoolean(ALIAS_ON_GENERAL_TAB);
	}

	private boolean getBoolean(String key) {
		try {
			return InstanceScope.INSTANCE.getNode(ModelerPlugin.getPluginId()).getBoolean(key, false);
		} catch (RuntimeException | LinkageError e) {
			// no preference service: the default
			return false;
		}
	}
}
