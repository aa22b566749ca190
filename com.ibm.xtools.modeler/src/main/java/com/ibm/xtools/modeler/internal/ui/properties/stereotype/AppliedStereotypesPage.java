/*
 * Property page listing the stereotypes of one AppliedStereotypesCollection in a two-column table,
 * showing each one's display name and qualified name. The page title is the collection's name. The
 * table is filled once in createContents and has no Default or Apply button, so nothing on the
 * page is edited.
 */
package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.Iterator;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * The property page of the stereotypes applied to an element: their names and qualified names.
 */
public class AppliedStereotypesPage
		extends PreferencePage {

	/**
	 * Kept beside the collection and returned by getElement; the table itself is built from the
	 * collection alone.
	 */
	private final Element element;

	private final AppliedStereotypesCollection collection;

	public AppliedStereotypesPage(Element element, AppliedStereotypesCollection collection) {
		super(collection.getName());
		this.element = element;
		this.collection = collection;
		// Removes the Restore Defaults and Apply buttons, because the page shows data only.
		noDefaultAndApplyButton();
	}

	/**
	 * @return the element
	 */
	public Element getElement() {
		return element;
	}

	protected Control createContents(Composite parent) {
		Table table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		new TableColumn(table, SWT.LEFT).setText(ResourceManager.getI18NString("AppliedStereotypesPage.name")); //$NON-NLS-1$
		new TableColumn(table, SWT.LEFT).setText(ResourceManager.getI18NString("AppliedStereotypesPage.qualifiedName")); //$NON-NLS-1$
		// Adds one row per stereotype, in the collection's list order.
		for (Iterator i = collection.getStereotypes().iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype) i.next();
			TableItem item = new TableItem(table, SWT.NONE);
			// String.valueOf writes a null qualified name as the text "null" instead of throwing.
			item.setText(new String[] {NamedElementOperations.getDisplayName(stereotype), String.valueOf(stereotype.getQualifiedName())});
		}
		// Columns are packed after every row exists, so each width fits its longest text.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumn(i).pack();
		}
		return table;
	}
}
