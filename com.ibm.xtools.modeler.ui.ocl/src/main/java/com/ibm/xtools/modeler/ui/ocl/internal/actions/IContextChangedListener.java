package com.ibm.xtools.modeler.ui.ocl.internal.actions;

/**
 * Told when the context or the target model of an {@link IOclProvider} changes.
 */
public interface IContextChangedListener {

	/**
	 * The OCL context changed.
	 */
	public void oclContextChanged();

	/**
	 * The target model changed.
	 */
	public void targetModelChanged();
}
