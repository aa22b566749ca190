/*
 * Builds a three-column SWT table (element type, ID, transform ID) with insert, delete, move up
 * and move down buttons, and wraps it in an AuthoringTableViewer whose rows come from the
 * TableViewList given to setAddedElementList. The inner content provider registers itself as a
 * listener on that list, so list additions, removals and updates reach the viewer and then call
 * pageStatus.updatePageStatus. Button handlers change the TableViewList and then refresh the
 * viewer or open a cell editor, and a selection listener enables delete and move only while a row
 * is selected. setNewIDs fills the ID and transform ID combos from the extension template, which
 * must be set first; with no template both combos get a single empty entry.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationExtensionTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.AuthoringTableViewer;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ElementComboBoxCellEditor;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ITableViewListListener;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement.TransformationElementData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.IUpdatePageStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Table viewer with buttons for editing the list of added elements.
 */
public class AddedElementViewer {
	
	/**
	 * May be null; each content-provider callback checks it before calling updatePageStatus.
	 */
	protected IUpdatePageStatus pageStatus = null;

	protected Table table;
	
	protected AuthoringTableViewer tableViewer;
	
	protected AddedElementCellModifier cellModifier = null;

	protected Button add = null;

	protected Button delete = null;

	protected Button moveup = null;

	protected Button movedn = null;
	
	/**
	 * Kept as fields so setNewIDs can replace their items after construction; until then both list
	 * the element type labels.
	 */
	protected ElementComboBoxCellEditor comboEditorID = null;
	protected ElementComboBoxCellEditor transformEditor = null;

	/**
	 * Null until setAddedElementList is called; the content provider and the insert and delete
	 * handlers check for null before using it.
	 */
	protected TableViewList tableViewList = null;
	
	private TransformationExtensionTemplate extensionTemplate = null;
	
	
	/**
	 * Choices for the read-only type combo; entry 0 is the label getDefaultData assigns, and entry
	 * 1 is the label setNewIDs uses to look up transform IDs.
	 */
	static final String[] elementTypes = new String[] {
		AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule"), //$NON-NLS-1$
		AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"), //$NON-NLS-1$
		AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor") //$NON-NLS-1$
	};
	
	
	/**
	 * Passed as the viewer's column properties, so the cell modifier receives these localized
	 * strings as property names; their order must match the index constants and the columns built
	 * in createTable.
	 */
	private String[] columnNames = new String[] { 
			AuthoringPlugin.getResourceString("authoring.ui.labels.elementtype"), //$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.id2"), //$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.transformid") //$NON-NLS-1$ 
	};
	public static final int ELEMENTTYPE_COLUMN_INDEX = 0;

	public static final int ID_COLUMN_INDEX = 1;
	
	public static final int TRANSFORM_ID_COLUMN_INDEX = 2;

	/**
	 * Create the AddedElementViewer using the parent composite
	 * the parent should have GridLayOut as layOut manager
	 * @param parent the Composite to be used as the parent
	 *
	 */
	public AddedElementViewer(Composite parent, IUpdatePageStatus pageStatus) {
		// Stored before the controls are built so notifications fired once a list is attached can
		// reach it.
		this.pageStatus = pageStatus;
		addChildControls(parent);
	}
	
	public void dispose() {
		// Only the label provider is disposed here; the table and buttons are SWT children of the
		// parent and go away with it.
		tableViewer.getLabelProvider().dispose();
	}

	
	private void addChildControls(Composite composite) {
		// Order matters: the viewer wraps the table, so the table must exist first, and the
		// buttons are added to the parent after the table.
		createTable(composite);
		createTableViewer();
		tableViewer.setContentProvider(new AddedElementContentProvider());
		tableViewer.setLabelProvider(new AddedElementLabelProvider());
		createButtons(composite);

	}

	/**
	 * Create the Table
	 * @param parent the Composite to be used
	 */
	private void createTable(Composite parent) {
		// SINGLE selection keeps at most one row selected, which the delete and move handlers rely
		// on by reading only the first selected element or the selection index.
		int style = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION;
		table = new Table(parent, style);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		// The table spans five rows of the parent's GridLayout.
		gridData.verticalSpan = 5;
		table.setLayoutData(gridData);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// 1st column element type
		TableColumn column = new TableColumn(table, SWT.CENTER,0);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtype")); //$NON-NLS-1$
		column.setWidth(130);

		column = new TableColumn(table, SWT.CENTER,1);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.id2")); //$NON-NLS-1$
		column.setWidth(130);
		
		column = new TableColumn(table, SWT.CENTER,2);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.transformid")); //$NON-NLS-1$
		column.setWidth(130);
		
		
		

	}
	/**
	 * Creates the tableviewer. Create the cell editors inn this method if needed
	 * 
	 */
	private void createTableViewer() {
		tableViewer = new AuthoringTableViewer(table);
		// Hash lookup maps elements to table items by equals and hashCode, so row data must keep
		// both consistent while in the table.
		tableViewer.setUseHashlookup(true);

		

		tableViewer.setColumnProperties(columnNames);

		// Create the cell editors
		CellEditor[] editors = new CellEditor[columnNames.length];

		// Element type column
		ElementComboBoxCellEditor comboEditor = new ElementComboBoxCellEditor(table, elementTypes, SWT.DROP_DOWN | SWT.READ_ONLY);
		editors[ELEMENTTYPE_COLUMN_INDEX] = comboEditor;
		// Each editor's control forwards SWT.Traverse events to the viewer's traverse listener.
		comboEditor.getControl().addListener(SWT.Traverse,tableViewer.getTraversListener() );

		// Unlike the type combo, the ID and transform combos are not read-only, so a value can be
		// typed as well as picked.
		comboEditorID = new ElementComboBoxCellEditor(table, elementTypes, SWT.DROP_DOWN|SWT.SIMPLE);
		editors[ID_COLUMN_INDEX] = comboEditorID;
		comboEditorID.getControl().addListener(SWT.Traverse,tableViewer.getTraversListener() );

		transformEditor  = new ElementComboBoxCellEditor(table, elementTypes, SWT.DROP_DOWN|SWT.SIMPLE);
		editors[TRANSFORM_ID_COLUMN_INDEX] = transformEditor;
		transformEditor.getControl().addListener(SWT.Traverse,tableViewer.getTraversListener() );
		tableViewer.setCellEditors(editors);

		// Set the cell modifier for the viewer

		cellModifier = new AddedElementCellModifier(this);
		tableViewer.setCellModifier(cellModifier);
		// No sorter for the table

		tableViewer.setSorter(null);
		
		// Move buttons are enabled for any selected row, including the first and last; moveUp and
		// moveDown simply return there.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().isEmpty()) {
					delete.setEnabled(false);
					moveup.setEnabled(false);
					movedn.setEnabled(false);
				} else {
					delete.setEnabled(true);
					moveup.setEnabled(true);
					movedn.setEnabled(true);
				}

			}

		});

	}

	/**
	 * Sets content and input for the tableViewer
	 */
	class AddedElementContentProvider implements IStructuredContentProvider, ITableViewListListener {

		// IStructuredContentProvider

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			// Nothing is registered until a list has been assigned; the equality check stops a
			// repeated setInput with the same list from adding the listener twice.
			if (tableViewList == null)
				{
				return;
				}
			if (newInput != null && newInput.equals(oldInput)) {
				return;
			}
			if (newInput != null) {
				((TableViewList) newInput).addListener(this);
			}
			if (oldInput != null) {
				((TableViewList)oldInput).removeListener(this);
			}
		}

		public void dispose() {
			if (tableViewList != null) {
				tableViewList.removeListener(this);
			}
		}

		/**
		 * Returns the list in its current order, which the move operations rewrite, so refresh
		 * shows the new order.
		 */
		public Object[] getElements(Object parent) {
			if (tableViewList != null) {

				return tableViewList.getElements().toArray();
			}
			return null;
		}

		/**
		 * Called by TableViewList as a listener; keeps the viewer in step and revalidates the
		 * page.
		 */
		public void add(TableViewData data) {
			
			tableViewer.add(data);
			if(pageStatus != null)
			{
				pageStatus.updatePageStatus();
			}

		}

		public void remove(TableViewData data) {
			tableViewer.remove(data);
			if(pageStatus != null)
			{
				pageStatus.updatePageStatus();
			}
		}

		public void update(TableViewData data) {
			// Passing null properties relabels every column of the row.
			tableViewer.update(data, null);
			if(pageStatus != null)
			{
				pageStatus.updatePageStatus();
			}

		}

	}
	private void createButtons(Composite parent) {
		// Add button creation
		add = new Button(parent, SWT.PUSH | SWT.CENTER);

		add.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.insert2")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// The first GridData is replaced at once, so the insert button uses a default GridData
		// like the others.
		gridData = new GridData();

		gridData.verticalAlignment = 4;

		add.setLayoutData(gridData);

		add.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				if (tableViewList != null) {
				
					// Appends a default row, then refreshes so it is the last table item and opens
					// its column 0 editor; with three rows, row becomes 3 after the add and the
					// new item is edited.
					tableViewList.add(getDefaultData());
					tableViewer.refresh();
					tableViewer.getControl().setFocus();
					int row = table.getItemCount() - 1;
					tableViewer.editElement(table.getItem(row).getData(), 0);
					
					
				}
			}
		});
		// Delete button creation

		delete = new Button(parent, SWT.PUSH | SWT.CENTER);

		delete.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.delete2")); //$NON-NLS-1$
		gridData = new GridData();

		gridData.verticalAlignment = 4;

		delete.setLayoutData(gridData);

		delete.setEnabled(false);

		delete.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Index is read before removal so it then points at the following row; deleting
				// index 1 of four rows edits the former index 2, now at 1, while deleting index 3
				// of four leaves a count of 3, so selIndex drops to 2 and the new last row is
				// edited.
				int selIndex = table.getSelectionIndex();
				AddedElementData data = (AddedElementData) ((IStructuredSelection) tableViewer
						.getSelection()).getFirstElement();
				if (data != null && tableViewList != null) {
					tableViewList.remove(data);
					// Once the list is empty only delete is disabled here; the move buttons keep
					// whatever the selection listener last set.
					if (tableViewList.getElements().size() < 1) {
						delete.setEnabled(false);
					} else {
						// item is at end of list
						if(table.getItemCount() <=selIndex)
						{
							selIndex -= 1;
						}
						
						 Object element = tableViewer.getElementAt(selIndex);
						 
						 if (element != null) {
								tableViewer.editElement(element, 0);
							}
					}
					
				}

			}

		});
		// create move up button

		moveup = new Button(parent, SWT.PUSH | SWT.CENTER);
		moveup.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.moveup")); //$NON-NLS-1$ 
		gridData = new GridData();
		gridData.verticalAlignment = 4;

		moveup.setLayoutData(gridData);
		moveup.setEnabled(false);
		moveup.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				moveUp();

			}
		});
		// create move down button
		movedn = new Button(parent, SWT.PUSH | SWT.CENTER);
		movedn.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.movedown")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.verticalAlignment = 4;

		movedn.setLayoutData(gridData);
		movedn.setEnabled(false);
		movedn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				moveDown();
			}
		});
	}
	
	
	

	/*
	 * Moves the selected element downward by one in the list
	 */
	 protected void moveDown()
	   {
		
	      IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();

	      if ((selection == null) || (selection.getFirstElement() == null))
	      {
	         return;
	      }

	      if (selection.getFirstElement() instanceof AddedElementData)
	      {
	         AddedElementData data = (AddedElementData) selection.getFirstElement();

	         if (data == null)
	         {
	            return;
	         }

	         // indexOf matches by equals; the swap writes the neighbour into indx and the
	         // selection into indx + 1, so [A, B, C] with B selected gives update(C, 1), update(B,
	         // 2) and then [A, C, B] after refresh.
	         int indx = tableViewList.getElements().indexOf(data);
	         int nCount = tableViewList.getElements().size();
	         if (indx < 0)
	         {
	            return;
	         }

	         // check if last element
	         if (indx + 1 == nCount)
	         {
	            return;
	         }
	         // get the next object and swap with selected
	        AddedElementData data2 = (AddedElementData) tableViewList.getElements().get(indx + 1);
	         if (data2 != null)
	         {
	            tableViewList.update(data2, indx);
	            tableViewList.update(data,  indx + 1);
	            tableViewer.refresh();
	         }
	      }
	   }
	   /*
	    * Moves the selected element upward by one in the list
	    */
	   protected void moveUp()
	   {
	   
	      IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();

	      if ((selection == null) || (selection.getFirstElement() == null))
	      {
	         return;
	      }

	      if (selection.getFirstElement() instanceof AddedElementData)
	      {
	         AddedElementData data = (AddedElementData) selection.getFirstElement();

	         if (data == null)
	         {
	            return;
	         }

	         // Mirrors moveDown: with [A, B, C] and C selected, indx is 2, B is written to 2 and C
	         // to 1, giving [A, C, B].
	         int indx = tableViewList.getElements().indexOf(data);
	         if (indx < 0)
	         {
	            return;
	         }

	         // check if first element
	         if (indx - 1 < 0)
	         {
	            return;
	         }
	         // get the previous object and swap with selected
	         AddedElementData data2 = (AddedElementData) tableViewList.getElements().get(indx - 1);
	         if (data2 != null)
	         {
	            tableViewList.update(data2, indx);
	            tableViewList.update(data, indx - 1);
	            tableViewer.refresh();
	         }
	      }
	   }
	/**
	 * Arrays.asList returns a fixed-size view backed by columnNames, so set calls write through
	 * and add or remove throw.
	 */
	public List getColumnNames() {
		return Arrays.asList(columnNames);
	}
	public TableViewList getAddedElementList() {
		return tableViewList;

	}
	/**
	 * The field is assigned before setInput because inputChanged returns early while it is null;
	 * setInput then makes the content provider listen to the new list.
	 */
	public void setAddedElementList(TableViewList newList) {
		tableViewList = newList;
		tableViewer.setInput(tableViewList);
		tableViewer.refresh();

	}
	
	/**
	 * The button is null only before createButtons runs, which the constructor already does.
	 */
	public void enableAddButton (boolean enable)
	{
		if (add != null)
		{
			add.setEnabled(enable);
		}
	}

	/**
	 * Collects IDs of elements whose type equals elementName, first from the template's
	 * transformation elements and then from its existing definitions, keeping duplicates; returns
	 * null rather than an empty array when nothing matches or no template is set, and every list
	 * entry must be a TransformationElementData or the cast fails.
	 */
	private String[] getElementIDs(String elementName){
		List transformationElements = null;
		if(extensionTemplate != null){
		transformationElements = extensionTemplate.getTransformationElements();
		}
		TransformationElementData data = null;
		List elementIDlist = new ArrayList();
		

		if (transformationElements != null) {
			Iterator elementIterator = transformationElements.iterator();
			
			while (elementIterator.hasNext()) {
				data = (TransformationElementData) elementIterator.next();
				if (data.getElementType().equals(elementName)){
					elementIDlist.add(data.getID());
				}
			}

		}
		List existingElements = extensionTemplate != null ? extensionTemplate.getExistingElementDefinitions() : null;
		if(existingElements != null && existingElements.size() > 0){
			Iterator elementIterator = existingElements.iterator();
			
			while (elementIterator.hasNext()) {
				data = (TransformationElementData) elementIterator.next();
				if (data.getElementType().equals(elementName)){
					elementIDlist.add(data.getID());
				}
			}
		}
		if(elementIDlist.size() > 0){
			int size = elementIDlist.size();
			String[] elementIDs = new String[size];
			elementIDlist.toArray(elementIDs);
			return elementIDs;
		}

		return null;
	}

	/**
	 * The ID combo lists IDs of the chosen type, while the transform combo always lists
	 * transform-type IDs; the single empty-string fallback leaves each combo with one selectable
	 * entry.
	 */
	public void setNewIDs(String selectedElement){
		String[] ids = getElementIDs(selectedElement);
		if (ids != null && ids.length > 0) {		
			comboEditorID.setItems(ids);
		}else{
			comboEditorID.setItems(new String[]{""}); //$NON-NLS-1$
		}
		String[] transformIds = getElementIDs(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform")); //$NON-NLS-1$
		if (transformIds != null && transformIds.length > 0) {		
			transformEditor.setItems(transformIds);
		}else{
			transformEditor.setItems(new String[]{""}); //$NON-NLS-1$
		}
	}
	public void setTransformationExtensionTemplate(TransformationExtensionTemplate extensionTemplate){
		this.extensionTemplate = extensionTemplate; 
	}
	/**
	 * The default type equals elementTypes[0]; every other field keeps the AddedElementData
	 * defaults.
	 */
	protected AddedElementData getDefaultData() {
		AddedElementData data = new AddedElementData();
		data.setElementType(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule")); //$NON-NLS-1$
		return data;
	}
	
	
	
}
