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

	/**
	 * @return the workspace file of the element's model, in a list, or an empty list where it has
	 *         none (not saved, outside the workspace, or no workspace running)
	 */
	protected static Collection getWorkspaceFilesFor(EObject eObject) {
		org.eclipse.emf.ecore.resource.Resource resource = eObject == null ? null : eObject.eResource();
		if (resource == null || resource.getURI() == null) {
			return Collections.EMPTY_LIST;
		}
		try {
			org.eclipse.core.resources.IWorkspaceRoot root = org.eclipse.core.resources.ResourcesPlugin.getWorkspace()
				.getRoot();
			org.eclipse.emf.common.util.URI uri = resource.getURI();
			if (uri.isPlatformResource()) {
				return Collections.singletonList(root.getFile(new org.eclipse.core.runtime.Path(uri.toPlatformString(true))));
			}
			if (uri.isFile()) {
				return java.util.Arrays.asList(root.findFilesForLocationURI(new java.io.File(uri.toFileString()).toURI()));
			}
		} catch (IllegalStateException e) {
			// no workspace running
		}
		return Collections.EMPTY_LIST;
	}
}
