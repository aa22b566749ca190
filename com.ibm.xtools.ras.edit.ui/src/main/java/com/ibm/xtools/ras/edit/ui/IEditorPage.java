package com.ibm.xtools.ras.edit.ui;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * A page of the RAS manifest editor, contributed for a profile through the
 * <code>editorCustomization</code> extension point. The editor hands every page the manifest's
 * resource and asks it before it saves, leaves or enters the page.
 */
public interface IEditorPage
	extends IFormPage
{
	/**
	 * Called before the editor saves the manifest.
	 * 
	 * @return false to refuse the save
	 */
	public boolean saveRequested();

	/**
	 * Called before the editor leaves this page for another.
	 * 
	 * @return false to stay on this page
	 */
	public boolean deactivationRequested();

	/**
	 * Called when the editor enters this page.
	 * 
	 * @return false to refuse the page, the editor then goes back to the previous one
	 */
	public boolean activationFired();

	/**
	 * Hands the page the resource of the manifest, whose first root is the asset.
	 * 
	 * @param manifestResource
	 *            the resource of the manifest
	 */
	public void setResource(Resource manifestResource);

	/**
	 * @return the model interfaces whose objects this page shows, so the outline can switch to it;
	 *         or null
	 */
	public Class[] getHandledEClasses();

	/**
	 * Called when the asset changed, or was read anew, while this page is the active one.
	 */
	public void assetChanged();

	/**
	 * Selects the objects on the page.
	 * 
	 * @param selection
	 *            the objects, e.g. those selected in the outline
	 */
	public void setSelectionOnPage(IStructuredSelection selection);
}
