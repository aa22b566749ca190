/*
 * Builds an SWT table of five property columns, a JFace viewer over it, and insert and delete
 * buttons beside it, all bound to one TableViewList. The column names double as the viewer's
 * column properties, so PropertyCellModifier turns a property name back into an index through
 * getColumnNames. Edits go from the cell editors through the modifier into PropertyData rows. The
 * content provider listens to the list and updates the viewer and the page. The constructor builds
 * the table first, then the viewer over it, then the buttons.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.property;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.AuthoringTableViewer;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ElementComboBoxCellEditor;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ITableViewListListener;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.IUpdatePageStatus;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The property table of a transformation or a transformation extension, with
 * its insert and delete buttons: one row per property (id, name, value, read
 * only, metatype), edited in place
 */
public class PropertyViewer {

	/**
	 * The five indexes must follow the order of columnNames and columnWidths and match the switch
	 * cases in PropertyData.
	 */
	public static final int ID_COLUMN_INDEX = 0;

	public static final int NAME_COLUMN_INDEX = 1;

	public static final int VALUE_COLUMN_INDEX = 2;

	public static final int READONLY_COLUMN_INDEX = 3;

	public static final int METATYPE_COLUMN_INDEX = 4;

	/**
	 * The read-only combo offers only these two strings. PropertyData turns the chosen text into a
	 * boolean with Boolean.valueOf and shows it back with String.valueOf.
	 */
	private static final String[] readOnlyValues = {"false", "true"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The names serve both as header texts and as column properties. Since the index is found with
	 * indexOf, two equal names would both resolve to the first column.
	 */
	private String[] columnNames = new String[] {
		AuthoringPlugin.getResourceString("authoring.ui.labels.id2"), //$NON-NLS-1$
		AuthoringPlugin.getResourceString("authoring.ui.labels.name2"), //$NON-NLS-1$
		AuthoringPlugin.getResourceString("authoring.ui.labels.value"), //$NON-NLS-1$
		AuthoringPlugin.getResourceString("authoring.ui.labels.readonly"), //$NON-NLS-1$
		AuthoringPlugin.getResourceString("authoring.ui.labels.metatype") }; //$NON-NLS-1$

	/**
	 * Pixel widths by column index; there must be one entry per column name.
	 */
	private int[] columnWidths = {100, 80, 80, 70, 80};

	/**
	 * May be null, in which case updatePageStatus does nothing.
	 */
	protected IUpdatePageStatus page = null;

	protected Table table;

	protected AuthoringTableViewer tableViewer;

	protected Button add = null;

	protected Button delete = null;

	protected TableViewList propertyList;

	/**
	 * Ctor
	 * @param parent - a composite of two columns: the table and the buttons
	 * @param properties - the properties to show, or null to start with none
	 * @param page - the page told of every change
	 */
	public PropertyViewer(Composite parent, TableViewList properties, IUpdatePageStatus page) {
		// A null list is replaced by an empty one, so propertyList is never null afterwards.
		propertyList = (properties == null) ? new TableViewList() : properties;
		this.page = page;
		createTable(parent);
		createTableViewer();
		createButtons(parent);
	}

	private void createTable(Composite parent) {
		table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION
			| SWT.BORDER | SWT.HIDE_SELECTION);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		// Spans four rows of the two-column parent: the two buttons and the two empty labels made
		// in createButtons.
		gridData.verticalSpan = 4;
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		for (int i = 0; i < columnNames.length; i++) {
			TableColumn column = new TableColumn(table, SWT.CENTER, i);
			column.setText(columnNames[i]);
			column.setWidth(columnWidths[i]);
		}
	}

	private void createTableViewer() {
		tableViewer = new AuthoringTableViewer(table);
		tableViewer.setUseHashlookup(true);
		tableViewer.setColumnProperties(columnNames);

		CellEditor[] editors = new CellEditor[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			if (i == READONLY_COLUMN_INDEX) {
				// A read-only drop-down limits this column to "false" or "true". The other columns
				// take free text, which PropertyData.setValue trims.
				editors[i] = new ElementComboBoxCellEditor(table, readOnlyValues, SWT.DROP_DOWN | SWT.READ_ONLY);
			} else {
				editors[i] = new TextCellEditor(table);
			}
			editors[i].getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());
		}
		tableViewer.setCellEditors(editors);
		tableViewer.setCellModifier(new PropertyCellModifier(this));
		tableViewer.setContentProvider(new PropertyContentProvider());
		tableViewer.setLabelProvider(new PropertyLabelProvider());
		// JFace calls inputChanged on the content provider here, which registers it as a listener
		// of propertyList. The content provider must therefore be set before this call.
		tableViewer.setInput(propertyList);
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// delete is created later, in createButtons, but this listener runs only on
				// selection changes, after the constructor has finished.
				delete.setEnabled(!event.getSelection().isEmpty());
			}
		});
	}

	/**
	 * Shows the rows of the property list and tells the page of each change
	 */
	class PropertyContentProvider implements IStructuredContentProvider, ITableViewListListener {

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			// On the first setInput the old input is null, so only the new list gains the
			// listener.
			if (newInput != null) {
				((TableViewList) newInput).addListener(this);
			}
			if (oldInput != null) {
				((TableViewList) oldInput).removeListener(this);
			}
		}

		public void dispose() {
			// Detaches from propertyList, which is the input given in createTableViewer.
			// getElements also reads it rather than the parent argument.
			propertyList.removeListener(this);
		}

		public Object[] getElements(Object parent) {
			return propertyList.getElements().toArray();
		}

		public void add(TableViewData data) {
			tableViewer.add(data);
			updatePageStatus();
		}

		public void remove(TableViewData data) {
			tableViewer.remove(data);
			updatePageStatus();
		}

		/**
		 * A null property array makes the viewer relabel every column of the row.
		 */
		public void update(TableViewData data) {
			tableViewer.update(data, null);
			updatePageStatus();
		}
	}

	private void updatePageStatus() {
		if (page != null) {
			page.updatePageStatus();
		}
	}

	private void createButtons(Composite parent) {
		add = new Button(parent, SWT.PUSH | SWT.CENTER);
		add.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.insert")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		add.setLayoutData(gridData);
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The new row is expected to be the table's last item, and editing starts in its
				// id column.
				propertyList.add(new PropertyData());
				tableViewer.getControl().setFocus();
				tableViewer.editElement(table.getItem(table.getItemCount() - 1).getData(), ID_COLUMN_INDEX);
			}
		});

		delete = new Button(parent, SWT.PUSH | SWT.CENTER);
		delete.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.delete")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		delete.setLayoutData(gridData);
		delete.setEnabled(false);
		delete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The table is SWT.SINGLE, so the selection holds at most one row; an empty
				// selection yields null.
				PropertyData data = (PropertyData) ((IStructuredSelection) tableViewer.getSelection()).getFirstElement();
				if (data != null) {
					propertyList.remove(data);
					// After the removal the button follows whatever selection is left.
					delete.setEnabled(!tableViewer.getSelection().isEmpty());
				}
			}
		});

		// Empty labels fill the cells below the buttons, matching the table's vertical span.
		new Label(parent, SWT.NULL);
		new Label(parent, SWT.NULL);
	}

	/**
	 * @return the column names, whose index is the column index
	 */
	public List getColumnNames() {
		// A fixed-size list backed by columnNames, in column index order.
		return Arrays.asList(columnNames);
	}

	/**
	 * @return the properties shown in the table
	 */
	public TableViewList getPropertyList() {
		return propertyList;
	}

	/**
	 * Enables or disables the insert button
	 */
	public void enableAddButton(boolean enable) {
		if (add != null) {
			add.setEnabled(enable);
		}
	}
}
