package com.ibm.xtools.transform.ui.internal.dialogs;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

/**
 * The right pane of the Configure dialog for one kind of tree selection: a tab folder whose
 * items the subclass makes and fills from the selected object.
 */
public abstract class AbstractTransformTabFolder {

	private final ConfigureTransforms dialog;

	private final TabFolder folder;

	/**
	 * Creates the (empty) tab folder.
	 * 
	 * @param dialog the dialog showing it
	 * @param parent the right pane
	 * @param style the style of the tab folder
	 */
	public AbstractTransformTabFolder(ConfigureTransforms dialog, Composite parent, int style) {
		this.dialog = dialog;
		this.folder = new TabFolder(parent, style);
	}

	/**
	 * @return the dialog showing this folder
	 */
	protected ConfigureTransforms getDialog() {
		return dialog;
	}

	/**
	 * @return the tab folder
	 */
	public TabFolder getFolder() {
		return folder;
	}

	/**
	 * Makes the tab items of the folder.
	 */
	public abstract void createItems(TabFolder tabFolder);

	/**
	 * Shows the selected object in the tabs.
	 * 
	 * @param newObj the object selected in the tree
	 * @param defaultTabId the id of the tab to show, if the folder has it
	 */
	public abstract void updateInfo(Object newObj, String defaultTabId);

	/**
	 * @return whether the user changed what the folder shows
	 */
	public abstract boolean isDirty();

	/**
	 * Disposes the tab folder and its items.
	 */
	public void dispose() {
		if (!folder.isDisposed()) {
			folder.dispose();
		}
	}
}
