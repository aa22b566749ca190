/*
 * Builds a resizable dialog whose table has one row per UML Element directly owned by a model
 * element. The constructor pairs each such child with its property source, in content order. It
 * then builds the column list: a ContextColumn first, followed by one PropertyColumn for each
 * property that every child has. createDialogArea turns that list into SWT table columns, column
 * properties, cell editors and labels, and passes the children in as rows. The one columns list is
 * shared by the table setup, CellLabelProvider and CollectionCellModifier, so index i in the list
 * is table column i everywhere.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.properties.ModelerPropertySourceAdapterFactory;
import com.ibm.xtools.modeler.internal.providers.properties.ModelerProperty;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.CollectionColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.ContextColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.PropertyColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionCellModifier;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.Element;

/**
 * The collections table of an element: one row per owned element, a column for the owner and one
 * for each property that every row has; cells are edited in place, each change run as a command
 * ({@link CollectionCellModifier}, {@link PropertyColumn}).
 */
public class CollectionsDialog
		extends Dialog {

	/**
	 * The element whose contents become the rows; its name is also put into the shell title.
	 */
	private final EObject element;

	/**
	 * Keys are the rows and values are their IPropertySource from the adapter factory. A
	 * LinkedHashMap keeps eContents order, so both the row order and the source treated as "first"
	 * in createPropertyColumns are fixed.
	 */
	private final Map elementToPropertyMap = new LinkedHashMap();

	/**
	 * Position 0 holds the ContextColumn; the rest follow the order that createPropertyColumns
	 * returns.
	 */
	private final List columns = new ArrayList();

	/**
	 * Assigned only in createDialogArea, so it is null until the dialog area has been created.
	 */
	private TableViewer viewer;

	public CollectionsDialog(Shell parentShell, EObject element) {
		super(parentShell);
		// SWT.RESIZE is added to the inherited style so the user can enlarge the table window.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.element = element;
		ModelerPropertySourceAdapterFactory factory = new ModelerPropertySourceAdapterFactory();
		// Only direct contents are read. Children that are not uml2 Elements get no row and do not
		// narrow the set of shared properties.
		for (Iterator i = element.eContents().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof Element)
				elementToPropertyMap.put(child, factory.getAdapter(child, IPropertySource.class));
		}
		// Added first so that it is table column 0.
		columns.add(new ContextColumn());
		columns.addAll(createPropertyColumns(elementToPropertyMap));
	}

	/**
	 * @return a column for each property that every source has, in the order of the first
	 */
	public static List createPropertyColumns(Map elementToPropertyMap) {
		List result = new ArrayList();
		// With no rows there is no first source, so the list stays empty and the table has only
		// the context column.
		if (elementToPropertyMap.isEmpty())
			return result;
		// The first row's descriptors fix the column order. A property that this row lacks never
		// gets a column, even if every other row has it.
		IPropertyDescriptor[] first = ((IPropertySource) elementToPropertyMap.values().iterator().next()).getPropertyDescriptors();
		for (int i = 0; i < first.length; i++) {
			Object id = first[i].getId();
			// COLLECTIONS is compared by identity and never gets a column. For example, if the
			// first row has ids A, COLLECTIONS and B, and the second row has only A, then only A
			// becomes a column.
			if (id == ModelerProperty.COLLECTIONS || !hasAll(elementToPropertyMap, id))
				continue;
			result.add(new PropertyColumn(first[i].getDisplayName(), id, elementToPropertyMap));
		}
		return result;
	}

	/**
	 * Returns false at the first source whose descriptors hold no id equal to the given one, and
	 * true when the map is empty. Each call scans every descriptor of every source.
	 */
	private static boolean hasAll(Map elementToPropertyMap, Object id) {
		for (Iterator i = elementToPropertyMap.values().iterator(); i.hasNext();) {
			IPropertyDescriptor[] descriptors = ((IPropertySource) i.next()).getPropertyDescriptors();
			boolean found = false;
			for (int j = 0; j < descriptors.length && !found; j++)
				found = id.equals(descriptors[j].getId());
			if (!found)
				return false;
		}
		return true;
	}

	/**
	 * @return the columns of the table
	 */
	public List getColumns() {
		// The live list is returned, so any change made through it reaches the label provider and
		// the cell modifier.
		return columns;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Fills the localized title pattern with the element's name as argument {0}.
		newShell.setText(MessageFormat.format(ResourceManager.getI18NString("CollectionsDialog.title"), //$NON-NLS-1$
			new Object[] {EObjectUtil.getName(element)}));
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		viewer = new TableViewer(area, SWT.BORDER | SWT.FULL_SELECTION);
		Table table = viewer.getTable();
		GridData data = new GridData(GridData.FILL_BOTH);
		// Allows 120 pixels per column, capped at 1000: three columns give 360 pixels, and ten or
		// more give 1000.
		data.widthHint = Math.min(1000, 120 * columns.size());
		data.heightHint = 300;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Creates one SWT column per CollectionColumn, in list order, each 120 pixels wide to
		// match the width hint.
		for (int i = 0; i < columns.size(); i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(((CollectionColumn) columns.get(i)).getName());
			column.setWidth(120);
		}
		// The modifier derives the column properties and cell editors from the same list, so both
		// arrays follow its column order.
		CollectionCellModifier modifier = new CollectionCellModifier(viewer, columns);
		viewer.setColumnProperties(modifier.getProperties(columns));
		viewer.setCellEditors(modifier.getCellEditors(columns, table));
		viewer.setCellModifier(modifier);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new CellLabelProvider());
		// The rows are the map keys in insertion order; ArrayContentProvider shows the array
		// element by element.
		viewer.setInput(elementToPropertyMap.keySet().toArray());
		return area;
	}

	/**
	 * The text of each cell, from its column.
	 */
	private class CellLabelProvider
			extends LabelProvider
			implements ITableLabelProvider {

		public Image getColumnImage(Object row, int columnIndex) {
			// No cell shows an image.
			return null;
		}

		public String getColumnText(Object row, int columnIndex) {
			// The column index selects the CollectionColumn that renders this row. The cast holds
			// because every row is a map key, that is, an Element child.
			return ((CollectionColumn) columns.get(columnIndex)).getCellText((EObject) row);
		}
	}
}
