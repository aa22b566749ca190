// Stands in for the host's common UI property-page property descriptor.
package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A property edited in property pages: its cell editor opens a dialog with the pages of
 * {@link #createPropertyPages()}.
 */
public class PropertyPagePropertyDescriptor extends ExtendedPropertyDescriptor {

	/**
	 * Creates the descriptor of the property with the id and display name.
	 */
	public PropertyPagePropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @return the property pages ({@link IPreferencePage}s) that edit the property; none by
	 *         default
	 */
	public List createPropertyPages() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @return a cell editor whose button opens the property pages
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly()) {
			return null;
		}
		return new DialogCellEditor(parent) {

			protected Object openDialogBox(Control cellEditorWindow) {
				PreferenceManager manager = new PreferenceManager();
				List pages = createPropertyPages();
				for (int i = 0; i < pages.size(); i++) {
					IPreferencePage page = (IPreferencePage) pages.get(i);
					manager.addToRoot(new PreferenceNode(String.valueOf(i), page));
				}
				PreferenceDialog dialog = new PreferenceDialog(cellEditorWindow.getShell(), manager);
				dialog.open();
				return null;
			}
		};
	}
}
