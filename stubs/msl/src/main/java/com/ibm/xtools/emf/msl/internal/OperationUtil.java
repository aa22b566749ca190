// Stands in for the host's model services layer operations: undo intervals and write actions.
package com.ibm.xtools.emf.msl.internal;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

/**
 * Runs changes to the models of the editing domain ({@link ResourceUtil#getResourceSet()}):
 * write actions, whose changes are rolled back when they fail, inside undo intervals, whose
 * changes are recorded as one undoable unit. Nested calls join the interval or action open.
 */
public final class OperationUtil {

	/** The undo intervals closed so far, as label and change description pairs, last at the end. */
	private static final List undoIntervals = new ArrayList();

	private static String openInterval = null;

	private static boolean writing = false;

	private OperationUtil() {
		super();
	}

	/**
	 * Runs the runnable in an undo interval with the label: its changes form one undoable unit.
	 */
	public static synchronized void runInUndoInterval(String label, Runnable runnable) {
		if (openInterval != null) {
			runnable.run();
			return;
		}
		ChangeRecorder recorder = new ChangeRecorder(ResourceUtil.getResourceSet());
		openInterval = (label == null) ? "" : label; //$NON-NLS-1$
		try {
			runnable.run();
		} finally {
			ChangeDescription changes = recorder.endRecording();
			recorder.dispose();
			undoIntervals.add(new Object[] {openInterval, changes});
			openInterval = null;
		}
	}

	/**
	 * Runs the runnable as a write action. When it fails, its changes are rolled back.
	 * 
	 * @throws MSLActionAbandonedException when the runnable failed
	 */
	public static synchronized void runAsWrite(Runnable runnable) throws MSLActionAbandonedException {
		if (writing) {
			runnable.run();
			return;
		}
		ChangeRecorder recorder = new ChangeRecorder(ResourceUtil.getResourceSet());
		writing = true;
		try {
			runnable.run();
			recorder.endRecording();
		} catch (RuntimeException e) {
			recorder.endRecording().apply();
			throw new MSLActionAbandonedException(new Status(IStatus.ERROR, "com.ibm.xtools.emf.msl", 0, //$NON-NLS-1$
					String.valueOf(e.getLocalizedMessage()), e));
		} finally {
			recorder.dispose();
			writing = false;
		}
	}

	/**
	 * Runs the runnable as a read action.
	 * 
	 * @return what the runnable returned
	 */
	public static Object runAsRead(MRunnable runnable) {
		return runnable.run();
	}

	/**
	 * Runs the runnable as a read action.
	 * 
	 * @throws MSLActionAbandonedException when the runnable failed
	 */
	public static void runAsRead(Runnable runnable) throws MSLActionAbandonedException {
		try {
			runnable.run();
		} catch (RuntimeException e) {
			throw new MSLActionAbandonedException(new Status(IStatus.ERROR, "com.ibm.xtools.emf.msl", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	/**
	 * Runs the runnable outside the write protocol (the changes are not checked).
	 * 
	 * @return what the runnable returned
	 */
	public static Object runAsUnchecked(MRunnable runnable) {
		return runnable.run();
	}

	/**
	 * Runs the runnable outside the write protocol (the changes are not checked).
	 */
	public static void runAsUnchecked(Runnable runnable) {
		runnable.run();
	}

	/**
	 * Runs the runnable as a write action; when it fails, its changes are rolled back.
	 * 
	 * @return what the runnable returned
	 * @throws MSLActionAbandonedException when the runnable failed
	 */
	public static Object runAsWrite(final MRunnable runnable) throws MSLActionAbandonedException {
		final Object[] result = new Object[1];
		runAsWrite(new Runnable() {

			public void run() {
				result[0] = runnable.run();
			}
		});
		return result[0];
	}

	/**
	 * @return the undo intervals closed so far, the last at the end
	 */
	public static synchronized List getUndoIntervals() {
		List result = new ArrayList();
		for (int i = 0; i < undoIntervals.size(); i++) {
			Object[] interval = (Object[]) undoIntervals.get(i);
			result.add(new MUndoInterval((String) interval[0], (ChangeDescription) interval[1]));
		}
		return result;
	}

	private static ChangeRecorder intervalRecorder = null;

	/**
	 * Opens an undo interval without a label: the changes up to {@link #closeUndoInterval()} form
	 * one undoable unit.
	 */
	public static void openUndoInterval() {
		openUndoInterval(""); //$NON-NLS-1$
	}

	/**
	 * Opens an undo interval with the label.
	 */
	public static synchronized void openUndoInterval(String label) {
		if (openInterval != null) {
			return;
		}
		intervalRecorder = new ChangeRecorder(ResourceUtil.getResourceSet());
		openInterval = (label == null) ? "" : label; //$NON-NLS-1$
	}

	/**
	 * @return whether an undo interval is open
	 */
	public static synchronized boolean isUndoIntervalOpen() {
		return openInterval != null;
	}

	/**
	 * Closes the undo interval opened by {@link #openUndoInterval(String)}.
	 * 
	 * @return the interval closed, or null where none was open by that call
	 */
	public static synchronized MUndoInterval closeUndoInterval() {
		if (intervalRecorder == null) {
			return null;
		}
		ChangeDescription changes = intervalRecorder.endRecording();
		intervalRecorder.dispose();
		intervalRecorder = null;
		MUndoInterval interval = new MUndoInterval(openInterval, changes);
		undoIntervals.add(new Object[] {openInterval, changes});
		openInterval = null;
		return interval;
	}

	/**
	 * Starts a write action, which {@link #complete()} ends.
	 */
	public static synchronized void startWrite() {
		writing = true;
	}

	/**
	 * @return whether a write action is under way
	 */
	public static synchronized boolean canWrite() {
		return writing;
	}

	/**
	 * Ends the write action that {@link #startWrite()} started.
	 */
	public static synchronized void complete() {
		writing = false;
	}
}
