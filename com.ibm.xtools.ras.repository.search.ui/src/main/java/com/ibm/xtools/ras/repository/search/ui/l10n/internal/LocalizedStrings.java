package com.ibm.xtools.ras.repository.search.ui.l10n.internal;

/**
 * This class encapsulates translation keys from a NLS enabled MessageBundle.
 * 
 * .properties file. All Strings defined here must be valid keys in the
 * ResourceBundle.
 */
public class LocalizedStrings {

	/**
	 * Fields hold bundle keys, not text; pass them to ResourceManager.getI18NString to get the
	 * message.
	 */
	public static String ERROR_ILLEGAL_ARGUMENT = "SearchUI.IllegalNullArgument";

	// error message for label provider
	public static String ERROR_LABEL_PROVIDER = "_ERROR_ProfileFeatureLoader.LabelProviderIrretrievable"; //$NON-NLS-1$

	// error message for property source
	public static String ERROR_PROPERTY_SOURCE = "_ERROR_ProfileFeatureLoader.PropertySourceIrretrievable"; //$NON-NLS-1$

	
}
