package com.ibm.xtools.ras.edit.ui;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * The RAS manifest editor as its pages see it.
 */
public interface IManifestEditor
	extends IEditorPart
{
	/**
	 * @return the adapter factory of the item providers of the asset's profiles
	 */
	public ComposedAdapterFactory getAdapterFactory();

	/**
	 * @return true if the manifest file is read-only, so nothing may be edited
	 */
	public boolean getIsReadOnly();

	/**
	 * @return the action bar contributor of the editor
	 */
	public EditorActionBarContributor getContributor();

	/**
	 * Tells the editor that a page changed the manifest, or that it is saved.
	 * 
	 * @param dirty
	 *            true if the manifest holds unsaved changes
	 */
	public void fireFileDirtied(boolean dirty);
}
