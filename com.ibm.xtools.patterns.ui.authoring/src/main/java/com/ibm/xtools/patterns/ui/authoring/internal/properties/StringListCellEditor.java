/*
 * Edits a StringArrayContainer in a cell: openDialogBox shows an input dialog holding the current
 * strings joined by commas, and when it is confirmed, splits the text on commas into a new
 * container.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Edits a list of strings (a {@link StringArrayContainer}) as one line, separated by commas.
 */
class StringListCellEditor extends DialogCellEditor {

	private final String title;

	StringListCellEditor(Composite parent, String title) {
		super(parent);
		this.title = title;
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		StringArrayContainer container = (StringArrayContainer) getValue();
		// With no value yet, the dialog starts with an empty text.
		InputDialog dialog = new InputDialog(cellEditorWindow.getShell(), title,
			ResourceManager.getI18NString("StringListCellEditor.message"), container == null ? "" : container.toString(), null); //$NON-NLS-1$ //$NON-NLS-2$
		// Returning null on cancel gives the cell no new value.
		if (dialog.open() != Window.OK)
			return null;
		List values = new ArrayList();
		// Parts are trimmed and blank ones dropped, so " a, ,b," becomes {"a", "b"}.
		String[] parts = dialog.getValue().split(","); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++)
			if (parts[i].trim().length() > 0)
				values.add(parts[i].trim());
		return new StringArrayContainer((String[]) values.toArray(new String[values.size()]));
	}
}
