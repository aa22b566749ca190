package com.ibm.xtools.ras.edit.ui.editor.extension.internal;

import com.ibm.xtools.ras.edit.ui.IEditorPage;

import org.eclipse.core.runtime.IStatus;

/**
 * A <code>page</code> element of an <code>editorCustomization</code> extension.
 */
public interface IPageFromExtension
{
	/**
	 * Validates the element and creates its page.
	 * 
	 * @return OK, or the problems found
	 */
	public IStatus initialize();

	/**
	 * @return true once the page is created
	 */
	public boolean isInitialized();

	/**
	 * @return the class attribute: the page's class name
	 */
	public String getClassname();

	/**
	 * @return the priority attribute: lower values come first in the editor
	 */
	public int getPriority();

	/**
	 * @return the page, or null before a successful initialization
	 */
	public IEditorPage getPageClassInstance();
}
