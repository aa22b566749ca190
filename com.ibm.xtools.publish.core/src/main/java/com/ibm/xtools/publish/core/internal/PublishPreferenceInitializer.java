package com.ibm.xtools.publish.core.internal;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;

/**
 * Sets the default of the publish preferences: errors are prompted for.
 */
public class PublishPreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		DefaultScope.INSTANCE.getNode(PublishCorePlugin.getPluginId()).put(
			PublishErrorHandling.PREFERENCE, PublishErrorHandling.PROMPT_VALUE);
	}
}
