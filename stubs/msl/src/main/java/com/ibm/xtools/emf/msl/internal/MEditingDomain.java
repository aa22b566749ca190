// Stands in for the host's model services layer editing domain.
package com.ibm.xtools.emf.msl.internal;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The editing domain of the open models: their resource set, read and write actions, undo
 * intervals ({@link OperationUtil} does the work).
 */
public class MEditingDomain {

	/** The one editing domain. */
	public static final MEditingDomain INSTANCE = new MEditingDomain();

	private MEditingDomain() {
		super();
	}

	/**
	 * @return the resource set of the open models
	 */
	public ResourceSet getResourceSet() {
		return ResourceUtil.getResourceSet();
	}

	/**
	 * Runs the runnable in an undo interval with the label.
	 */
	public void runInUndoInterval(String label, Runnable runnable) {
		OperationUtil.runInUndoInterval(label, runnable);
	}

	/**
	 * Runs the runnable as a write action.
	 */
	public Object runAsWrite(MRunnable runnable) throws MSLActionAbandonedException {
		return OperationUtil.runAsWrite(runnable);
	}

	/**
	 * Runs the runnable as a read action.
	 */
	public Object runAsRead(MRunnable runnable) {
		return OperationUtil.runAsRead(runnable);
	}
}
