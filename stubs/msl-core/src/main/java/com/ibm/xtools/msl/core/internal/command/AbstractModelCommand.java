// Stands in for the host's model services layer core model command.
package com.ibm.xtools.msl.core.internal.command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

/**
 * A command that changes models: {@link #doExecute} runs as a write action in an undo interval
 * with the command's label; the changes it made are recorded, so undo and redo reverse them.
 */
public abstract class AbstractModelCommand extends AbstractCommand {

	private final EObject affectedObject;

	private ChangeDescription changes = null;

	/**
	 * Creates the command with the label, on the element it changes (may be null).
	 */
	protected AbstractModelCommand(String label, EObject affectedObject) {
		super(label);
		this.affectedObject = affectedObject;
	}

	/**
	 * @param label the label
	 * @param affectedObject the object affected: kept where it is a model element
	 */
	protected AbstractModelCommand(String label, Object affectedObject) {
		this(label, affectedObject instanceof EObject ? (EObject) affectedObject : null);
	}

	/**
	 * @return the element the command changes
	 */
	public EObject getAffectedObject() {
		return affectedObject;
	}

	/** {@inheritDoc} */
	public Collection getAffectedObjects() {
		return affectedObject == null ? Collections.EMPTY_LIST : Collections.singletonList(affectedObject);
	}

	/** {@inheritDoc} */
	public void execute(final IProgressMonitor progressMonitor) {
		final CommandResult[] result = new CommandResult[1];
		ChangeRecorder recorder = new ChangeRecorder(ResourceUtil.getResourceSet());
		try {
			OperationUtil.runInUndoInterval(getLabel(), new Runnable() {

				public void run() {
					try {
						OperationUtil.runAsWrite(new MRunnable() {

							public Object run() {
								result[0] = doExecute(progressMonitor);
								return null;
							}
						});
					} catch (MSLActionAbandonedException e) {
						result[0] = new CommandResult(e.getStatus());
					}
				}
			});
		} finally {
			changes = recorder.endRecording();
			recorder.dispose();
		}
		setResult(result[0] == null ? newOKCommandResult() : result[0]);
	}

	/**
	 * Reverses the recorded changes.
	 */
	protected CommandResult doUndo() {
		if (changes != null) {
			changes.applyAndReverse();
		}
		return newOKCommandResult();
	}

	/**
	 * Reverses the reversed changes.
	 */
	protected CommandResult doRedo() {
		return doUndo();
	}
}
