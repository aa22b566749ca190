/*
 * Sends transformation log messages to the plug-in's trace output under the transform logging
 * debug option. It keeps its nesting counter under its own context property and shows the level as
 * a number in parentheses.
 */
package com.ibm.xtools.transform.debugging.internal.log;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.core.internal.engine.AbstractTransformListener;
import com.ibm.xtools.transform.debugging.internal.DebuggingPlugin;
import com.ibm.xtools.transform.debugging.internal.DebuggingPluginDebugOptions;

import java.text.MessageFormat;

public class TraceListener extends AbstractLogTransformListener {

	protected static final String INDENT_PATTERN = "({0})"; //$NON-NLS-1$
	protected static final String LOG_LEVEL_PROPERTY_NAME = "traceLogLevel"; //$NON-NLS-1$

	private static AbstractTransformListener instance = null;

	private TraceListener() {
		super();
		levelProperty = LOG_LEVEL_PROPERTY_NAME;
	}
	
	public static AbstractTransformListener getInstance() {
		if (instance == null)
			instance = new TraceListener();
		return instance;
	}

	/**
	 * Output appears only when the transform logging trace option is active in the platform's
	 * trace settings.
	 */
	protected void logMessage(String msg) {
		Trace.trace(DebuggingPlugin.getPlugin(),
				DebuggingPluginDebugOptions.TRANSFORM_LOGGING, msg);
	}

	/**
	 * Wraps the level in parentheses, so a level of 3 gives (3).
	 */
	protected String indentLevelToString(Integer indent) {
		String[] args = new String[1];
		args[0] = indent.toString();
		return MessageFormat.format(INDENT_PATTERN, args);
	}
}
