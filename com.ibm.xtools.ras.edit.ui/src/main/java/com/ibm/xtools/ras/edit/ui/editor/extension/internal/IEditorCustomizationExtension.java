package com.ibm.xtools.ras.edit.ui.editor.extension.internal;

import org.eclipse.core.runtime.IStatus;

/**
 * An <code>editorCustomization</code> extension: the editor pages contributed for a profile.
 */
public interface IEditorCustomizationExtension
{
	/**
	 * @return the profile-id attribute: the id history of the profile the pages are for
	 */
	public String getProfileIdHistory();

	/**
	 * @return the valid pages of the extension, or null before a successful initialization
	 */
	public IPageFromExtension[] getPages();

	/**
	 * Validates the extension and creates its pages.
	 * 
	 * @return OK, or the problems found
	 */
	public IStatus initialize();

	/**
	 * @return true once the extension is initialized
	 */
	public boolean isInitialized();
}
