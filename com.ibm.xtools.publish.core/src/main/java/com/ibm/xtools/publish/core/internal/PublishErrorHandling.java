package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * What the publisher does after an error was logged: go on, stop, or ask the user. The state
 * is set by the Ant task (1 ignore, 2 abort) for its publish run; while it is not set, the
 * publish core's preference errorHandling (prompt or ignore, set on the Model Publisher
 * preference page) decides.
 */
public final class PublishErrorHandling {

	/** The state that defers to the preference. */
	public static final int FROM_PREFERENCE = 0;

	/** Errors are ignored and publishing goes on. */
	public static final int IGNORE = 1;

	/** The first error stops publishing. */
	public static final int ABORT = 2;

	/** The user is asked whether publishing goes on. */
	public static final int PROMPT = 3;

	/** The key of the preference in the publish core's preferences. */
	public static final String PREFERENCE = "errorHandling"; //$NON-NLS-1$

	/** The preference value that asks the user. */
	public static final String PROMPT_VALUE = "prompt"; //$NON-NLS-1$

	/** The preference value that ignores errors. */
	public static final String IGNORE_VALUE = "ignore"; //$NON-NLS-1$

	private static int state = FROM_PREFERENCE;

	private PublishErrorHandling() {
		super();
	}

	/**
	 * Sets the state.
	 * 
	 * @param newState IGNORE, ABORT, PROMPT, or FROM_PREFERENCE to defer to the preference
	 */
	public static void setState(int newState) {
		state = newState;
	}

	/**
	 * @return the state in force: the one set, or else the one the preference gives
	 */
	public static int getState() {
		if (state != FROM_PREFERENCE) {
			return state;
		}
		String preference = InstanceScope.INSTANCE.getNode(PublishCorePlugin.getPluginId()).get(PREFERENCE,
			PROMPT_VALUE);
		return IGNORE_VALUE.equals(preference) ? IGNORE : PROMPT;
	}

	/**
	 * Handles an error that was logged: returns if publishing goes on, throws if it stops.
	 * Without a running workbench there is nobody to ask, and publishing goes on.
	 * 
	 * @throws PublishRuntimeException when errors abort publishing
	 * @throws OperationCanceledException when the user chose to stop
	 */
	public static void handleError() {
		switch (getState()) {
			case ABORT :
				throw new PublishRuntimeException(PublishResourceManager
					.getI18NString("Publisher_ERROR_aborted"), null); //$NON-NLS-1$
			case PROMPT :
				if (PlatformUI.isWorkbenchRunning() && !askToContinue()) {
					throw new OperationCanceledException();
				}
				break;
			default :
				break;
		}
	}

	private static boolean askToContinue() {
		final boolean[] answer = {true};
		final Display display = PlatformUI.getWorkbench().getDisplay();
		display.syncExec(new Runnable() {

			public void run() {
				answer[0] = MessageDialog.openQuestion(display.getActiveShell(), PublishResourceManager
					.getI18NString("Publisher_errorPromptTitle"), //$NON-NLS-1$
					PublishResourceManager.getI18NString("Publisher_errorPromptMessage")); //$NON-NLS-1$
			}
		});
		return answer[0];
	}
}
