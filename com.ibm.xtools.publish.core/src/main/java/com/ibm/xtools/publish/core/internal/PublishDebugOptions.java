package com.ibm.xtools.publish.core.internal;

/**
 * The debug options of the publish core (its .options file).
 */
public final class PublishDebugOptions {

	/** Debug option to trace the caught exceptions. */
	public static final String EXCEPTIONS_CATCHING = PublishCorePlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$

	/** Debug option to trace the publishing and its timing. */
	public static final String PUBLISHING = PublishCorePlugin.getPluginId() + "/debug/publishing"; //$NON-NLS-1$

	private PublishDebugOptions() {
		super();
	}
}
