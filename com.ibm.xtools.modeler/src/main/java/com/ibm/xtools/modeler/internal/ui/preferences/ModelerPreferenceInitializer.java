package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.modeler.internal.ModelerPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * The defaults of the modeler's Properties view preferences: suppressed elements hidden, the
 * alias not on the General tab.
 */
public class ModelerPreferenceInitializer
		extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		IEclipsePreferences defaults = DefaultScope.INSTANCE.getNode(ModelerPlugin.getPluginId());
		defaults.putBoolean(PropertiesViewPreferenceGetter.SHOW_SUPPRESSED_ELEMENTS, false);
		defaults.putBoolean(PropertiesViewPreferenceGetter.ALIAS_ON_GENERAL_TAB, false);
	}
}
