// Stands in for the host's EMF UI cell editor of a feature's value, chosen in a dialog.
package com.ibm.xtools.emf.ui.properties.internal.descriptors;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Edits the value of a feature by choosing it in a list of the values it may take.
 */
public class EMFCompositeSourceCellEditor extends DialogCellEditor {

	private final EMFCompositeSourcePropertyDescriptor descriptor;

	/**
	 * Creates the cell editor of the descriptor's feature.
	 */
	public EMFCompositeSourceCellEditor(Composite parent, EMFCompositeSourcePropertyDescriptor descriptor) {
		super(parent);
		this.descriptor = descriptor;
	}

	/**
	 * Opens the dialog of the values.
	 * 
	 * @return the value chosen, or null where none is
	 */
	public Object launchDialog() {
		return openDialogBox(getControl());
	}

	/** {@inheritDoc} */
	protected Object openDialogBox(Control cellEditorWindow) {
		ListDialog dialog = new ListDialog(cellEditorWindow.getShell());
		dialog.setContentProvider(ArrayContentProvider.getInstance());
		dialog.setLabelProvider(descriptor.getLabelProvider());
		dialog.setInput(descriptor.getChoiceOfValues());
		dialog.setTitle(descriptor.getDisplayName());
		if (dialog.open() != Window.OK || dialog.getResult().length == 0) {
			return null;
		}
		return dialog.getResult()[0];
	}
}
