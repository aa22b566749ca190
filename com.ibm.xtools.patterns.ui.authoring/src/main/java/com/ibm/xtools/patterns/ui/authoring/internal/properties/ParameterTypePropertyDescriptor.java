/*
 * Edits a parameter's type in a property cell by opening TypeDialog and wrapping the chosen type
 * in a MetatypeContainer.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.ParameterTypeChecker;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.TypeDialog;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The type of a parameter, chosen in the type dialog.
 */
public class ParameterTypePropertyDescriptor extends PropertyDescriptor {

	/**
	 * @param id the property's id
	 * @param displayName its name
	 */
	public ParameterTypePropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		return new DialogCellEditor(parent) {

			protected Object openDialogBox(Control cellEditorWindow) {
				ParameterTypeChecker checker = new ParameterTypeChecker();
				// The dialog starts from the cell value's string form; a null value gives "null",
				// which findType does not resolve, so OK starts disabled.
				TypeDialog dialog = new TypeDialog(cellEditorWindow.getShell(), ResourceManager.getI18NString("ParameterTypePropertyDescriptor.title"), //$NON-NLS-1$
					checker, String.valueOf(getValue()));
				// Returning null on Cancel leaves the cell's value unchanged.
				if (dialog.open() != Window.OK)
					return null;
				// The same checker is reused: the dialog enables OK only when findType gives a
				// non-null type, so the container normally holds a type.
				return new MetatypeContainer(checker.findType(dialog.getEnteredType()));
			}
		};
	}
}
