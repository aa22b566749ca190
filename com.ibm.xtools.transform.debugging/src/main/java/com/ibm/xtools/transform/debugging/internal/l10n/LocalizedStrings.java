/*
 * Defines the lookup keys for the log message patterns and labels in the messages resource bundle.
 * Each key is passed to ResourceManager.getI18NString to get the localized text. A key must match
 * a bundle entry exactly, and AbstractLogTransformListener looks up these same key texts as
 * literals, so a renamed key must change in all three places.
 */
package com.ibm.xtools.transform.debugging.internal.l10n;

/**
 * The keys of the strings externalized to the messages resource bundle.
 * 
 */
public class LocalizedStrings {
	
	public static final String HEADER_PATTERN = "AbstractLogTransformListener.HeaderPattern"; //$NON-NLS-1$
	
	/**
	 * The property pattern takes two arguments: the property's display name (or its id) and the
	 * name of its value.
	 */
	public static final String PROPERTY_PATTERN = "AbstractLogTransformListener.PropertyPattern"; //$NON-NLS-1$
	
	public static final String EXTENSION_ENABLED_PATTERN = "AbstractLogTransformListener.ExtensionEnabledPattern"; //$NON-NLS-1$
	
	public static final String EXTENSION_DISABLED_PATTERN = "AbstractLogTransformListener.ExtensionDisabledPattern"; //$NON-NLS-1$
	
	public static final String PRE_EXECUTE_TRANSFORM_PATTERN = "AbstractLogTransformListener.PreExecTransformPattern"; //$NON-NLS-1$
	
	public static final String PRE_EXECUTE_EXTRACTOR_PATTERN = "AbstractLogTransformListener.PreExecExtractorPattern"; //$NON-NLS-1$
	
	public static final String PRE_EXECUTE_RULE_PATTERN = "AbstractLogTransformListener.PreExecRulePattern"; //$NON-NLS-1$
	
	public static final String POST_EXECUTE_TRANSFORM_PATTERN = "AbstractLogTransformListener.PostExecTransformPattern"; //$NON-NLS-1$
	
	public static final String POST_EXECUTE_EXTRACTOR_PATTERN = "AbstractLogTransformListener.PostExecExtractorPattern"; //$NON-NLS-1$

	public static final String POST_EXECUTE_RULE_PATTERN = "AbstractLogTransformListener.PostExecRulePattern"; //$NON-NLS-1$
	
	public static final String SOURCE_PATTERN = "AbstractLogTransformListener.SourcePattern"; //$NON-NLS-1$
	
	public static final String TARGET_CONTAINER_PATTERN = "AbstractLogTransformListener.TargetContainerPattern"; //$NON-NLS-1$
	
	public static final String TARGET_PATTERN = "AbstractLogTransformListener.TargetPattern"; //$NON-NLS-1$
	
	/**
	 * Formatted with the name of the outermost transform in the context chain.
	 */
	public static final String CANCEL_PATTERN = "AbstractLogTransformListener.CancelPattern"; //$NON-NLS-1$
	
	public static final String ENABLE = "AbstractLogTransformListener.Enabled"; //$NON-NLS-1$

	public static final String DISABLE = "AbstractLogTransformListener.Disabled"; //$NON-NLS-1$

	/**
	 * Shown in place of the name when a source, target or property value is null.
	 */
	public static final String UNKNOWN = "AbstractLogTransformListener.Unknown"; //$NON-NLS-1$

	public static final String COMPLETE = "AbstractLogTransformListener.Complete"; //$NON-NLS-1$
	
	public static final String NOT_COMPLETE = "AbstractLogTransformListener.NotComplete"; //$NON-NLS-1$

}
