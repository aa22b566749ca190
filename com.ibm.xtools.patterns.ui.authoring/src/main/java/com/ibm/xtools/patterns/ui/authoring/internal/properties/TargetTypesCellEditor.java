/*
 * Dialog cell editor for a pattern's target types. It expects its current value to be a
 * MetatypeArrayContainer, which is what the property source returns for that property. It opens
 * TargetTypesDialog with the contained metatypes and the pattern, and on OK returns a new
 * container holding the dialog's metatypes. Cancel returns null, which leaves the value unchanged.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.TargetTypesDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TargetTypesCellEditor extends DialogCellEditor {
	private AuthoringPattern pattern;

	public TargetTypesCellEditor(Composite parent, AuthoringPattern pattern) {

		super(parent);
		this.pattern = pattern;
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		MetatypeArrayContainer container = (MetatypeArrayContainer) getValue();
		IPatternMetatype[] values = container.getMetatypes();
		TargetTypesDialog dlg = new TargetTypesDialog(cellEditorWindow.getShell(), values, pattern);
		dlg.open();
		if (dlg.getReturnCode() == Window.OK) {
			return new MetatypeArrayContainer(dlg.getMetatypes());
		}
		return null;
	}

}
