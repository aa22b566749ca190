package com.ibm.xtools.publish.ui.internal;

/**
 * The debug options of the publish UI (its .options file).
 */
public final class PublishUIDebugOptions {

	/** Debug option to trace the methods entered. */
	public static final String METHODS_ENTERING = PublishUIPlugin.PLUGIN_ID + "/debug/methods/entering"; //$NON-NLS-1$

	/** Debug option to trace the methods exited. */
	public static final String METHODS_EXITING = PublishUIPlugin.PLUGIN_ID + "/debug/methods/exiting"; //$NON-NLS-1$

	/** Debug option to trace the web publishing. */
	public static final String WEBPUBLISH = PublishUIPlugin.PLUGIN_ID + "/debug/webpublish"; //$NON-NLS-1$

	/** Debug option to trace the caught exceptions. */
	public static final String EXCEPTIONS_CATCHING = PublishUIPlugin.PLUGIN_ID + "/debug/exceptions/catching"; //$NON-NLS-1$

	private PublishUIDebugOptions() {
		super();
	}
}
