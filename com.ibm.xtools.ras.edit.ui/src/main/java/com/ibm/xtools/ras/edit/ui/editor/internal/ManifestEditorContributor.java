package com.ibm.xtools.ras.edit.ui.editor.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The action bar contributor of the manifest editor: undo and redo of the editor's editing domain,
 * and a read-only note in the status line while the manifest file is read-only.
 */
public class ManifestEditorContributor
	extends EditingDomainActionBarContributor
{
	/**
	 * The status line text of a read-only manifest.
	 */
	public static final String READ_ONLY_MESSAGE = ResourceManager.getI18NString("ManifestEditorContributor.ReadOnlyMessage"); //$NON-NLS-1$

	/** the editing domain of the editor, once it is handed in */
	private EditingDomain editingDomain = null;

	/**
	 * Hands the global undo and redo to the editing domain; delete stays with the controls of the
	 * form pages, the model page contributes its own.
	 * 
	 * @see org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor#init(org.eclipse.ui.IActionBars)
	 */
	public void init(IActionBars actionBars)
	{
		super.init(actionBars);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
	}

	/**
	 * @param domain
	 *            the editing domain whose commands undo and redo take back and again
	 */
	public void setEditingDomain(EditingDomain domain)
	{
		editingDomain = domain;
		update();
	}

	/**
	 * @see org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor#getEditingDomain()
	 */
	protected EditingDomain getEditingDomain()
	{
		return editingDomain != null ? editingDomain : super.getEditingDomain();
	}

	/**
	 * @see org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IEditorPart part)
	{
		if (part != getActiveEditor())
			editingDomain = null;
		super.setActiveEditor(part);
	}

	/**
	 * Updates undo and redo, and the read-only note of the active editor.
	 */
	public void update()
	{
		super.update();
		IEditorPart editor = getActiveEditor();
		if (getActionBars() != null && editor instanceof IManifestEditor && editor.getEditorInput() != null)
			getActionBars().getStatusLineManager().setMessage(
				((IManifestEditor) editor).getIsReadOnly() ? READ_ONLY_MESSAGE : null);
	}
}
