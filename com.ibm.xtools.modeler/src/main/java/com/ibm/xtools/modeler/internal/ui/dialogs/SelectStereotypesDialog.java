/*
 * Offers the given stereotypes in a list selection dialog on the active shell, labelling each by
 * its qualified name, and returns the chosen ones as a new list.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.uml2.Stereotype;

/**
 * Chooses stereotypes to apply among the given ones, each shown by its qualified name.
 */
public class SelectStereotypesDialog
		extends ListSelectionDialog {

	public SelectStereotypesDialog(List stereotypes) {
		// Display.getCurrent() is null off the UI thread, so the dialog has to be created on that
		// thread.
		super(Display.getCurrent().getActiveShell(), stereotypes.toArray(), ArrayContentProvider.getInstance(),
			new LabelProvider() {

				public String getText(Object element) {
					// String.valueOf turns a null qualified name into "null" instead of failing.
					return String.valueOf(((Stereotype) element).getQualifiedName());
				}
			}, ResourceManager.getI18NString("SelectStereotypesDialog.message")); //$NON-NLS-1$
		setTitle(ResourceManager.getI18NString("SelectStereotypesDialog.title")); //$NON-NLS-1$
	}

	/**
	 * @return the stereotypes chosen
	 */
	public List getSelectedStereotypes() {
		Object[] result = getResult();
		// getResult is null until the dialog is confirmed, so a cancelled dialog gives an empty
		// list; otherwise the choice is copied into a new, modifiable list.
		return result == null ? new ArrayList() : new ArrayList(Arrays.asList(result));
	}
}
