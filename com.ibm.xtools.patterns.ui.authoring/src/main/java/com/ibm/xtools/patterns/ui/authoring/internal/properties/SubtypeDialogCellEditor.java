/*
 * Cell editor for a pattern parameter's alternate types, edited in a dialog. It reads the current
 * value as a comma-separated string of type display names and resolves each trimmed name to a
 * metatype through the UML metatype service. It then opens AlternateTypeDialog with every subtype
 * of the parameter's type and the resolved types preselected. On OK it returns the dialog's choice
 * wrapped in an AlternateTypeContainer; otherwise it returns null, which DialogCellEditor treats
 * as no change.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.AlternateTypeDialog;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SubtypeDialogCellEditor extends DialogCellEditor {

	private AuthoringPatternParameter param;

	public SubtypeDialogCellEditor(Composite parent, AuthoringPatternParameter param) {

		super(parent);
		this.param = param;
	}

	protected Object openDialogBox(Control cellEditorWindow) {

		IPatternMetatype metatype = param.getType();
		List allSubtypes = UMLMetatypeService
			.getInstance().getSubtypes(metatype);
		String currentTypes = (String) getValue();
		List selectedTypes = new ArrayList();
		// The value must be a String here; for example "Class, Interface" yields the tokens
		// "Class" and " Interface", and the second is trimmed before lookup.
		StringTokenizer t = new StringTokenizer(currentTypes, ","); //$NON-NLS-1$
		while (t.hasMoreTokens()) {
			selectedTypes.add(UMLMetatypeService
				.getInstance().findTypeFromDisplayName(t.nextToken().trim()));
		}
		AlternateTypeDialog dlg = new AlternateTypeDialog(cellEditorWindow.getShell(), allSubtypes, selectedTypes);
		dlg.open();
		if (dlg.getReturnCode() == Window.OK) {
			return new AlternateTypeContainer(dlg.getAlternateTypes());

		}
		return null;
	}

}
