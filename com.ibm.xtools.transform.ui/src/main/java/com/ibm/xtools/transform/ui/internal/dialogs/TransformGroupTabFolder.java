package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.text.MessageFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The pane of a selected group of transformations: its name and what a group is. Nothing in it
 * is edited.
 */
public class TransformGroupTabFolder extends AbstractTransformTabFolder {

	private Label nameLabel;

	/**
	 * Creates the folder.
	 */
	public TransformGroupTabFolder(ConfigureTransforms dialog, Composite parent, int style) {
		super(dialog, parent, style);
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.dialogs.AbstractTransformTabFolder#createItems(org.eclipse.swt.widgets.TabFolder)
	 */
	public void createItems(TabFolder folder) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(TransformResourceManager.getI18NString("TransformUI.FolderTab.Title")); //$NON-NLS-1$
		Composite composite = new Composite(folder, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		nameLabel = new Label(composite, SWT.NONE);
		new Label(composite, SWT.WRAP).setText(TransformResourceManager.getI18NString("TransformUI.FolderTab.Message")); //$NON-NLS-1$
		item.setControl(composite);
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.dialogs.AbstractTransformTabFolder#updateInfo(java.lang.Object, java.lang.String)
	 */
	public void updateInfo(Object newObj, String defaultTabId) {
		String format = TransformResourceManager.getI18NString("TransformUI.FolderTab.NameFormat"); //$NON-NLS-1$
		nameLabel.setText(MessageFormat.format(format, new Object[] {String.valueOf(newObj)}));
		nameLabel.getParent().layout(true);
	}

	/**
	 * A group has nothing to edit.
	 * 
	 * @see com.ibm.xtools.transform.ui.internal.dialogs.AbstractTransformTabFolder#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}
}
