package com.ibm.xtools.modeler.ui.ocl.internal.refactoring;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.modeler.ui.ocl.internal.ModelerOclUiDebugOptions;
import com.ibm.xtools.modeler.ui.ocl.internal.ModelerOclUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;

/**
 * A composite change that is a model change.
 * <p>
 * This class overrides the default perform method to execute the composite change within the context
 * of a MRunnable in an operation that is scoped by a call to runInUndoInterval
 */
public class CompositeModelChange
	extends CompositeChange {

	final MEditingDomain domain;

	/**
	 * Constructor for CompositeModelChange.
	 * 
	 *@param name
	 *@param domain
	 */
	public CompositeModelChange(String name, MEditingDomain domain) {
		super(name);
		this.domain = domain;
	}

	/**
	 * Constructor for CompositeModelChange.
	 * 
	 *@param name
	 *@param changes
	 *@param domain
	 */
	public CompositeModelChange(String name, Change[] changes, MEditingDomain domain) {
		super(name, changes);
		this.domain = domain;
	}

	/**
	 * perform
	 *@see org.eclipse.ltk.core.refactoring.CompositeChange#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change perform(final IProgressMonitor pm)
			throws CoreException {
		// Locals captured by the anonymous classes must be final, so these one-element arrays
		// carry the undo change and any error back out.
		final Change[] result = new Change[1];
		final IStatus[] errorStatus = new IStatus[1];
		// The write action runs inside an undo interval named after this change, so the whole
		// composite undoes as one step.
		domain.runInUndoInterval(getName(), new Runnable() {

			public void run() {
				try {
					result[0] = (Change)domain.runAsWrite(new MRunnable() {

						public Object run() {
							try {
								// This calls CompositeChange.perform and not this override, which
								// avoids recursion.
								return CompositeModelChange.super.perform(pm);
							} catch (CoreException e) {
								// MRunnable.run cannot throw CoreException, so the status is
								// recorded here and rethrown after the interval closes.
								errorStatus[0] = e.getStatus();
							}
							return null;
						}
					});
				} catch (MSLActionAbandonedException e) {
					// An abandoned write action is reported the same way as a failed change.
					errorStatus[0] = e.getStatus();
				}
			}
		});
		// Any recorded error wins: the caller gets a CoreException and no undo change.
		if (errorStatus[0] != null) {
			CoreException ce = new CoreException(errorStatus[0]);
			Trace.throwing(ModelerOclUiPlugin.getInstance(), ModelerOclUiDebugOptions.EXCEPTIONS_THROWING, getClass(), "perform", ce); //$NON-NLS-1$
			throw ce;
		}
		return result[0];
	}
}
