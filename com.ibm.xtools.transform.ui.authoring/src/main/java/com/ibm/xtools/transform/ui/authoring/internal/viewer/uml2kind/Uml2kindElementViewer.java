/*
 * Builds the editable table of element rules for the wizard page. It gathers and sorts the UML2
 * metaclass names, creates a five-column SWT table with a read-only combo editor in the first
 * column and text editors in the others, and attaches a content provider that listens to one
 * shared TableViewList. Insert appends a row whose defaults come from the previous row or the
 * active transformation ID, then opens its first cell for editing; Delete removes the selected row
 * and moves editing to a neighbouring row. Cell edits are written into the list, whose listener
 * callbacks refresh the viewer and ask the wizard page to recompute its status.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.AuthoringTableViewer;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ElementComboBoxCellEditor;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ITableViewListListener;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider.Uml2kindElementsWizardPage;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.uml2.UML2Package;

/**
 * Create table of rules for elements in the element rules wizard page.
 */
public class Uml2kindElementViewer
{

	protected Uml2kindElementsWizardPage elementsPage = null;
	protected Table table;
	protected AuthoringTableViewer tableViewer;
	protected Uml2kindElementCellModifier cellModifier = null;
	protected Button add = null;
	protected Button delete = null;
	/**
	 * The single model behind the table; it is the viewer input, and every add, remove and change
	 * goes through it so the content provider is notified.
	 */
	protected TableViewList tableViewList = new TableViewList();
	protected List elementTypes = null;
	/**
	 * These names serve as the viewer's column properties, and the cell modifier turns a property
	 * back into an index by looking it up here, so their order must match the index constants
	 * below and the TableColumns built in createTable.
	 */
	private String[] columnNames = new String[]{
			AuthoringPlugin.getResourceString("authoring.ui.labels.uml2kindtype"),//$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.id2"),//$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.name2"),//$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.classname2"),//$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.package2") //$NON-NLS-1$
	};

	/**
	 * These indices are shared with the switches in Uml2kindElementData, the editor array in
	 * createTableViewer and the column order in createTable.
	 */
	public static final int UML2KIND_TYPE_COLUMN_INDEX = 0;
	public static final int ID_COLUMN_INDEX = 1;
	public static final int NAME_COLUMN_INDEX = 2;
	public static final int CLASS_COLUMN_INDEX = 3;
	public static final int PACKAGE_COLUMN_INDEX = 4;

	/**
	 * @param parent
	 *            - the parent container
	 * @param page
	 *            - the wizard page notified of changes
	 */
	public Uml2kindElementViewer(Composite parent, Uml2kindElementsWizardPage page){
		super();
		// This must run before addChildControls, because createTableViewer builds the combo items
		// from elementTypes.
		createUML2KindTypes();

		addChildControls(parent);
		// The page is assigned only after the controls exist, which is why the content provider
		// callbacks check elementsPage for null.
		this.elementsPage = page;
	}

	/*
	 * Disposes of the LabelProviders.
	 */
	public void dispose(){
		tableViewer.getLabelProvider().dispose();
	}

	/**
	 * Initialize the list of UML2Kind types
	 *  
	 */
	private void createUML2KindTypes(){
		elementTypes = new ArrayList();

		// Only EClass classifiers are collected; other classifier kinds in the package are
		// skipped.
		for (Iterator i = UML2Package.eINSTANCE.getEClassifiers().iterator(); i.hasNext();) {
			EClassifier classifier = (EClassifier) i.next();
			if (classifier instanceof EClass) {
				EClass eClass = (EClass) classifier;
				elementTypes.add(eClass.getName());
			}

		}

		// A Collator for the default locale gives a locale-aware alphabetical order rather than a
		// raw code-point order.
		Collator collator = Collator.getInstance(Locale.getDefault());
		Collections.sort(elementTypes,collator);

	}

	/**
	 * Create the table, viewer and buttons of the viewer and add listener
	 * 
	 * @param composite -
	 *            the parent container
	 */
	private void addChildControls(Composite composite){
		createTable(composite);
		createTableViewer();
		tableViewer.setContentProvider(new Uml2kindElementContentProvider());
		tableViewer.setLabelProvider(new Uml2kindElementLabelProvider());
		// The providers are set before the input because setInput triggers inputChanged, which
		// registers the content provider as a listener on tableViewList.
		tableViewer.setInput(tableViewList);
		createButtons(composite);

		// Keeps Delete enabled only while a row is selected, since its handler acts on the
		// selection.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event){
				if (event.getSelection().isEmpty()) {
					delete.setEnabled(false);
				}
				else
					delete.setEnabled(true);
			}
		});

	}

	/**
	 * Create the table control
	 * 
	 */
	private void createTable(Composite parent){

		// SINGLE selection ensures at most one row is selected, which is what the Delete handler
		// expects.
		int style = SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION;

		table = new Table(parent, style);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		// The table spans five rows of the parent's grid, so the buttons created later can stack
		// beside it.
		gridData.verticalSpan = 5;
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableColumn column = new TableColumn(table, SWT.CENTER, 0);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.uml2kindtype")); //$NON-NLS-1$
		column.setWidth(110);

		column = new TableColumn(table, SWT.CENTER, 1);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.id2")); //$NON-NLS-1$
		column.setWidth(90);

		column = new TableColumn(table, SWT.CENTER, 2);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.name2")); //$NON-NLS-1$
		column.setWidth(60);

		column = new TableColumn(table, SWT.CENTER, 3);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.classname2")); //$NON-NLS-1$
		column.setWidth(60);

		column = new TableColumn(table, SWT.CENTER, 4);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.package2")); //$NON-NLS-1$
		column.setWidth(100);
	}

	/**
	 * Create the table viewer
	 * 
	 */
	private void createTableViewer(){
		tableViewer = new AuthoringTableViewer(table);

		tableViewer.setUseHashlookup(true);
		// Cell editors and the cell modifier receive these localized names as property strings.
		tableViewer.setColumnProperties(columnNames);

		CellEditor[] editors = new CellEditor[columnNames.length];
		// Column 0 is a combo box, the other columns are text cells
		TextCellEditor textEditor = null;
		String elements[] = new String[this.elementTypes.size()];
		this.elementTypes.toArray(elements);
		ElementComboBoxCellEditor comboEditor = new ElementComboBoxCellEditor(table, elements, SWT.DROP_DOWN | SWT.READ_ONLY);
		editors[UML2KIND_TYPE_COLUMN_INDEX] = comboEditor;
		// Each editor control gets the viewer's traverse listener, so keyboard traversal is
		// handled the same way in every column.
		comboEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		// Explicitly initialize first element in the list
		CCombo comboBox = (CCombo) comboEditor.getControl();
		// Preselects the first sorted type so the combo shows a value before the user picks one.
		if (comboBox != null) {
			comboBox.setText(comboBox.getItem(0));
		}

		textEditor = new TextCellEditor(table);
		editors[ID_COLUMN_INDEX] = textEditor;
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		textEditor = new TextCellEditor(table);
		editors[NAME_COLUMN_INDEX] = textEditor;
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		textEditor = new TextCellEditor(table);
		editors[CLASS_COLUMN_INDEX] = textEditor;
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		textEditor = new TextCellEditor(table);
		editors[PACKAGE_COLUMN_INDEX] = textEditor;
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		tableViewer.setCellEditors(editors);
		cellModifier = new Uml2kindElementCellModifier(this);
		tableViewer.setCellModifier(cellModifier);

		// With no sorter, rows stay in list order, which the Insert and Delete handlers rely on
		// when they address rows by index.
		tableViewer.setSorter(null);
	}

	/**
	 * Responsible for providing elements for the table viewer.
	 */
	class Uml2kindElementContentProvider
		implements IStructuredContentProvider, ITableViewListListener
	{
		/**
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput){
			// Moves the listener registration from the old input to the new one so only the
			// current list drives updates.
			if (newInput != null) {
				((TableViewList) newInput).addListener(this);
			}
			if (oldInput != null) {
				((TableViewList) oldInput).removeListener(this);
			}
		}

		public void dispose(){
			tableViewList.removeListener(this);
		}

		/**
		 * @see IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object parent){
			// The parent argument is ignored; rows always come from the tableViewList field, which
			// is the only input ever set.
			return tableViewList.getElements().toArray();
		}

		public void add(final TableViewData data){
			tableViewer.add(data);
			if(elementsPage != null)
				elementsPage.updatePageStatus();
		}

		public void remove(final TableViewData data){
			tableViewer.remove(data);
			if(elementsPage != null)
				elementsPage.updatePageStatus();
		}

		/**
		 * A null property array makes the viewer refresh every column of the changed row.
		 */
		public void update(final TableViewData data){
			tableViewer.update(data, null);
			if(elementsPage != null)
				elementsPage.updatePageStatus();
		}
	}

	/**
	 * Create insert and delete buttons Add a selection listener to store the
	 * current element being editted
	 * 
	 * @param parent -
	 *            the parent composite of the buttons
	 */
	private void createButtons(Composite parent){
		add = new Button(parent, SWT.PUSH | SWT.CENTER);
		add.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.insert")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		add.setLayoutData(gridData);
		add.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e){
				int row = 0;
				Uml2kindElementData data = getDefaultUml2kindElementData();
				// Adding to the list first lets the content provider listener insert the row; the
				// refresh then resynchronises the whole table.
				tableViewList.add(data);
				tableViewer.refresh();
				// Set focus to the new row and edit the 1st cell
				tableViewer.getControl().setFocus();
				// Without a sorter, the new row is always the last item; for example, after
				// inserting into three rows the count is 4, so row 3 is edited.
				row = table.getItemCount() - 1;
				tableViewer.editElement(table.getItem(row).getData(), 0);
			}

		});

		delete = new Button(parent, SWT.PUSH | SWT.CENTER);
		delete.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.delete")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		delete.setLayoutData(gridData);
		delete.setEnabled(false);
		delete.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e){
				// The index is read before removal because removing the row changes the table's
				// items.
				int selIndex = table.getSelectionIndex();
				Uml2kindElementData data = (Uml2kindElementData) ((IStructuredSelection) tableViewer.getSelection()).getFirstElement();
				if (data != null) {
					tableViewList.remove(data);
					if (tableViewList.getElements().size() < 1) {
						delete.setEnabled(false);
					}
					else {
						// If the removed row was the last one, the old index now points past the
						// end; for example, deleting index 2 of three rows leaves two items, so 2
						// <= 2 and editing moves to index 1.
						if (table.getItemCount() <= selIndex)
							selIndex--;
						Object element = tableViewer.getElementAt(selIndex);
						if (element != null) {
							tableViewer.editElement(element, 0);
						}
					}
				}
			}
		});
	}

	/**
	 * Returns a list of the columnNames
	 * 
	 * @return
	 */
	public List getColumnNames(){
		// Arrays.asList returns a fixed-size view backed by the columnNames array.
		return Arrays.asList(columnNames);
	}

	/**
	 * Returns the aggregated list of all table data beans
	 * 
	 * @return
	 */
	public TableViewList getUml2kindElementList(){
		return tableViewList;
	}

	public void enableAddButton(boolean enable){
		if (add != null)
			add.setEnabled(enable);
	}

	private String getDefaulPackageName(){

		// Builds the fallback package as the active transformation ID, a dot, then a localized
		// suffix.
		return new StringBuffer().append(elementsPage.getActiveTransformationID())
				.append(".").append(AuthoringPlugin.getResourceString("Template.page.default.values.rules")) //$NON-NLS-1$ //$NON-NLS-2$
				.toString();
	}

	/**
	 * The row count is appended as a suffix only when it is positive: the first row gets the bare
	 * ID plus the lowercased label, and a row added after one existing row gets the same text
	 * followed by 1.
	 */
	private String getDefaultID(int rulesCount){
		if (rulesCount > 0) {
			return new StringBuffer().append(elementsPage.getActiveTransformationID()).append(".") //$NON-NLS-1$
					.append(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule").toLowerCase()) //$NON-NLS-1$
					.append(rulesCount).toString();
		}
		else {
			return new StringBuffer().append(elementsPage.getActiveTransformationID()).append(".") //$NON-NLS-1$
					.append(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule").toLowerCase()) //$NON-NLS-1$
					.toString();
		}
	}

	/**
	 * Obtains default values for a table data item
	 */

	protected Uml2kindElementData getDefaultUml2kindElementData(){
		Uml2kindElementData data = new Uml2kindElementData();
		String defaultPackageName = null;
		if (tableViewList.getElements() != null && tableViewList.getElements().size() > 0) {

			// Later rows inherit the element type and package of the last row, so consecutive
			// rules share these values unless the user changes them.
			Uml2kindElementData olddata = (Uml2kindElementData) tableViewList.getElements().get(tableViewList.getElements().size() - 1);
			data.setElementType(olddata.getElementType());
			data.setID(getDefaultID(tableViewList.getElements().size()));
			if (olddata.getPackageName() != null && olddata.getPackageName().length() >= 1) {
				defaultPackageName = olddata.getPackageName();
			}
			else {
				defaultPackageName = getDefaulPackageName();
			}

		}
		else {
			// The first row takes the first type in sorted order.
			data.setElementType((String) this.elementTypes.get(0));

			data.setID(getDefaultID(0));
			defaultPackageName = getDefaulPackageName();
		}

		// Validate the package name
		IStatus status = JavaConventions.validatePackageName(defaultPackageName);
		if (status.getSeverity() != IStatus.ERROR) {
			data.setPackageName(defaultPackageName);
		}

		return data;
	}
}
