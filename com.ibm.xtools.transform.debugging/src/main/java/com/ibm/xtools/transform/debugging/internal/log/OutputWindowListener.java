/*
 * Prints transformation log lines to the console under the localized transformation category. The
 * base listener produces the messages, and this subclass decides where they go and how nesting is
 * shown. It keeps its nesting counter under its own context property, separate from the file and
 * trace listeners.
 */
package com.ibm.xtools.transform.debugging.internal.log;

import com.ibm.xtools.common.core.internal.util.ConsoleUtil;
import com.ibm.xtools.transform.core.internal.engine.AbstractTransformListener;
import com.ibm.xtools.transform.debugging.internal.l10n.ResourceManager;

import org.eclipse.swt.widgets.Display;

public class OutputWindowListener extends AbstractLogTransformListener {

    protected static final String NEW_INDENT = "\t"; //$NON-NLS-1$
	protected static final String LOG_LEVEL_PROPERTY_NAME = "outputWindowLogLevel"; //$NON-NLS-1$

	protected static final String TRANSFORMATION_CATEGORY =
		ResourceManager.getI18NString(
			"AbstractLogTransformListener.TransformationCategory"); //$NON-NLS-1$
	
	private static AbstractTransformListener instance = null;

	private OutputWindowListener() {
		super();
		levelProperty = LOG_LEVEL_PROPERTY_NAME;
	}
	
	public static AbstractTransformListener getInstance() {
		if (instance == null)
			instance = new OutputWindowListener();
		return instance;
	}

	/**
	 * Console output happens on the display thread. From that thread the line is printed at once;
	 * from any other thread it is queued with asyncExec and printed later, without waiting.
	 */
	protected void logMessage(final String msg) {
		Display display = Display.getDefault();
		if (display.getThread() == Thread.currentThread())
			ConsoleUtil.println(TRANSFORMATION_CATEGORY, msg);
		else
			display.asyncExec(new Runnable() {
				public void run() {
					ConsoleUtil.println(TRANSFORMATION_CATEGORY, msg);
				}
			});
	}

	/**
	 * One tab per level, so 3 gives three tabs; null, zero or a negative level gives an empty
	 * string.
	 */
	protected String indentLevelToString(Integer indent) {
		StringBuffer buf = new StringBuffer();
		
		if (indent != null) {
	        for (int i = 1; i <= indent.intValue(); i++) {
	            buf.append(NEW_INDENT);
	        }
		}
		return buf.toString();
	}
}
