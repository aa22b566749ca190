package com.ibm.xtools.transform.samples.l10n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Simple resource access class for samples strings.
 * 
 */
public class ResourceManager {
    private static final String BUNDLE_NAME = "com.ibm.xtools.transform.samples.l10n.messages"; //$NON-NLS-1$
    /**
     * Loaded once at class initialization; if the bundle is missing, this class fails to
     * initialize.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private ResourceManager() {
    }

    /**
     * Return a string from the transform sample's resource bundle
     * 
     * @param key the resource key
     * @return the string, or the key wrapped in '!' if it is missing
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key shows up as a marker like "!x.title!" instead of throwing.
            return '!' + key + '!';
        }
    }
}
