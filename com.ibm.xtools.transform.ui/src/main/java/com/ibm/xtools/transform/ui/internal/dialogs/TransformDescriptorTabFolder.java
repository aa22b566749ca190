package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The pane of a selected transformation: its descriptor (name, description, author, id,
 * version, profiles, keywords) and whether it shows in the Transform menu's Run Transformation
 * cascade, which Apply stores in the proxy.
 */
public class TransformDescriptorTabFolder extends AbstractTransformTabFolder {

	private TransformDescriptorGroup descriptorGroup;

	private Button showButton;

	private boolean dirty = false;

	/**
	 * Creates the folder.
	 */
	public TransformDescriptorTabFolder(ConfigureTransforms dialog, Composite parent, int style) {
		super(dialog, parent, style);
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.dialogs.AbstractTransformTabFolder#createItems(org.eclipse.swt.widgets.TabFolder)
	 */
	public void createItems(TabFolder folder) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(TransformResourceManager.getI18NString("TransformUI.DescriptorTab.Title")); //$NON-NLS-1$
		Composite composite = new Composite(folder, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		descriptorGroup = new TransformDescriptorGroup(composite, SWT.NONE);
		showButton = new Button(composite, SWT.CHECK);
		showButton.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.ShowLabel")); //$NON-NLS-1$
		showButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dirty = true;
				getDialog().updateApplyAndRevert();
			}
		});
		item.setControl(composite);
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.dialogs.AbstractTransformTabFolder#updateInfo(java.lang.Object, java.lang.String)
	 */
	public void updateInfo(Object newObj, String defaultTabId) {
		TransformProxy proxy = (TransformProxy) newObj;
		descriptorGroup.updateFields(proxy.getDescriptor());
		showButton.setSelection(proxy.showInMenu());
		dirty = false;
	}

	/**
	 * Stores the show-in-menu choice in the proxy.
	 */
	public void applyChanges(TransformProxy proxy) {
		proxy.setInfo(showButton.getSelection() ? "show=true" : "show=false"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Shows the proxy's stored choice again.
	 */
	public void revertChanges(TransformProxy proxy) {
		showButton.setSelection(proxy.showInMenu());
	}

	/**
	 * Marks the pane's changes as applied or reverted.
	 */
	public void clearDirty() {
		dirty = false;
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.dialogs.AbstractTransformTabFolder#isDirty()
	 */
	public boolean isDirty() {
		return dirty;
	}
}
