/*
 * Builds an editable three-column SWT table of extend-transform entries (ID, name, target
 * transform ID) with Insert and Delete buttons, backed by a TableViewList. The constructor creates
 * the table, viewer, cell editors, providers and buttons in that order. The content provider
 * listens to the list, so adds, removes and updates reach the table and trigger a page status
 * check. Selecting a row hands that row's added-element list to a linked AddedElementViewer, once
 * one is set with setAddedElementViewer. ExtendTransformCellModifier reads the column names back
 * from this class to map editor properties to indexes.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.AuthoringTableViewer;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ITableViewListListener;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement.AddedElementViewer;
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

public class ExtendTransformViewer
{
	protected IUpdatePageStatus pageStatus = null;
	protected Table table;
	protected AuthoringTableViewer tableViewer;
	protected ExtendTransformCellModifier cellModifier = null;
	protected AddedElementViewer addedElementViewer = null;
	protected Button add = null;
	protected Button delete = null;
	/**
	 * Shared model: the viewer's input, the target of the cell modifier's change notices, and the
	 * list that Insert and Delete edit.
	 */
	protected TableViewList extendTransformList = new TableViewList();
	final int TOTAL_COLUMNS = 3;
	/**
	 * Also used as the viewer's column properties; the order must match ExtendTransformData's
	 * column cases, since the cell modifier turns a property into its position in this array.
	 */
	private String[] columnNames =
		{ AuthoringPlugin.getResourceString("authoring.ui.labels.id2"), //$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.name2"), //$NON-NLS-1$
			AuthoringPlugin.getResourceString("authoring.ui.labels.targettransformid") //$NON-NLS-1$
		};

	/**
	 * These indexes agree with the table column order and with the cases in ExtendTransformData.
	 */
	public static final int ID_COLUMN_INDEX = 0;
	public static final int NAME_COLUMN_INDEX = 1;
	public static final int TARGET_TRANSFORM_ID_COLUMN_INDEX = 2;

	/**
	 * Constructor for ExtendTransformViewer.
	 * @param parent
	 */
	public ExtendTransformViewer(Composite parent, IUpdatePageStatus pageStatus)
	{
		super();
		this.pageStatus = pageStatus;
		addChildControls(parent);
	}

	public void dispose()
	{
		// Owners call this to release the label provider.
		tableViewer.getLabelProvider().dispose();
	}

	private void addChildControls(Composite parent)
	{
		createTable(parent);
		createTableViewer();
		// The providers are set before setInput so that inputChanged registers the content
		// provider as a listener on extendTransformList.
		tableViewer.setContentProvider(new ExtendTransformContentProvider());
		tableViewer.setLabelProvider(new ExtendTransformLabelProvider());
		tableViewer.setInput(extendTransformList);
		// The buttons are added after the table, so they follow it in the parent's layout.
		createButtons(parent);
	}

	/**
	 * Create the Table
	 */
	private void createTable(Composite parent)
	{
		// SINGLE with FULL_SELECTION gives one whole-row selection, which Delete and
		// updateSelection read as the first selected element.
		int style = SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION
			| SWT.BORDER | SWT.HIDE_SELECTION;

		table = new Table(parent, style);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		// Five grid rows match the two buttons and three filler labels that createButtons places
		// beside the table.
		gridData.verticalSpan = 5;
		table.setLayoutData(gridData);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableColumn column = new TableColumn(table, SWT.CENTER, 0);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.id2")); //$NON-NLS-1$
		column.setWidth(130);

		column = new TableColumn(table, SWT.CENTER, 1);
		column.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.name2")); //$NON-NLS-1$
		column.setWidth(70);

		column = new TableColumn(table, SWT.CENTER, 2);
		column
			.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.targettransformid")); //$NON-NLS-1$
		column.setWidth(140);
	}

	private void createTableViewer()
	{
		tableViewer = new AuthoringTableViewer(table);
		// Hash lookup must be enabled before setInput, which addChildControls calls afterward.
		tableViewer.setUseHashlookup(true);
		// These names are what the cell modifier receives as its property argument.
		tableViewer.setColumnProperties(columnNames);

		CellEditor editors[] = new CellEditor[columnNames.length];
		TextCellEditor textEditor = null;

		// Col1
		textEditor = new TextCellEditor(table);
		editors[0] = textEditor;
		// Each editor gets the viewer's traverse listener for traversal keys typed while editing.
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		// Col2
		textEditor = new TextCellEditor(table);
		editors[1] = textEditor;
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		// Col3
		textEditor = new TextCellEditor(table);
		editors[2] = textEditor;
		textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

		tableViewer.setCellEditors(editors);

		cellModifier = new ExtendTransformCellModifier(this);
		tableViewer.setCellModifier(cellModifier);

		// With no sorter, rows stay in list order, which Insert relies on to find the new row
		// last.
		tableViewer.setSorter(null);

		class TableSelectionChangeListener
			implements ISelectionChangedListener
		{
			//@see ISelectionChangedListener#selectionChanged
			public void selectionChanged(SelectionChangedEvent event)
			{
				// A selected row hands its added-element list to the added-element viewer and
				// enables Delete. An empty selection disables Delete and the viewer's Insert.
				if (!event.getSelection().isEmpty())
				{
					updateSelection();
					delete.setEnabled(true);
				}
				else
				{
					updateSelection();
					delete.setEnabled(false);
				}
			}
		}

		tableViewer.addSelectionChangedListener(new TableSelectionChangeListener());
	}

	/*
	 * Content provider that keeps the table in sync with the extend transform list.
	 */
	class ExtendTransformContentProvider
		implements IStructuredContentProvider, ITableViewListListener
	{
		/**
		 * Moves this provider's listener from the old list to the new one, so only the current
		 * input notifies it.
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{
			if (newInput != null)
			{
				((TableViewList) newInput).addListener(this);
			}
			if (oldInput != null)
			{
				((TableViewList) oldInput).removeListener(this);
			}
		}

		public void dispose()
		{
			extendTransformList.removeListener(this);
		}

		/*
		 * Return the elements of this list
		 */
		public Object[] getElements(Object parent)
		{
			// Reads extendTransformList directly instead of the parent argument; addChildControls
			// sets that same list as input.
			return extendTransformList.getElements().toArray();
		}

		/*
		 * @see ITableViewListListener#add(TableViewData)
		 */
		public void add(TableViewData element)
		{
			// Each list change updates the table row by row and, when a page was given, asks it to
			// re-check its status.
			tableViewer.add(element);
			if (pageStatus != null)
				pageStatus.updatePageStatus();
		}

		/*
		 * @see ITableViewListListener#remove(TableViewData)
		 */
		public void remove(TableViewData element)
		{
			tableViewer.remove(element);
			if (pageStatus != null)
				pageStatus.updatePageStatus();
		}

		/*
		 * @see ITableViewListListener#update(TableViewData)
		 */
		public void update(TableViewData element)
		{
			tableViewer.update(element, null);
			if (pageStatus != null)
				pageStatus.updatePageStatus();
		}
	}

	private void createButtons(Composite parent)
	{
		// Hook the Insert Button
		add = new Button(parent, SWT.PUSH | SWT.CENTER);
		add.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.insert")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		add.setLayoutData(gd);
		add.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Appends an empty row; refresh makes sure its table item exists before the last
				// item is looked up.
				extendTransformList.add(getDefaultData());
				tableViewer.refresh();
				tableViewer.getControl().setFocus();

				// The new row is last because no sorter is set: with 2 existing rows it sits at
				// index 2, and its ID cell opens for editing.
				int row = table.getItemCount() - 1;
				tableViewer.editElement(table.getItem(row).getData(), ID_COLUMN_INDEX);
			}
		});

		// Hook the Delete Button
		delete = new Button(parent, SWT.PUSH | SWT.CENTER);
		delete.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.delete")); //$NON-NLS-1$
		gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		delete.setLayoutData(gd);
		delete.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// The index is taken before removal so that a neighbouring row can be picked
				// afterward.
				int selIndex = table.getSelectionIndex();
				ExtendTransformData data = (ExtendTransformData) ((IStructuredSelection) tableViewer
					.getSelection()).getFirstElement();
				if (data != null)
				{
					extendTransformList.remove(data);
					tableViewer.refresh();
					// With no rows left Delete is disabled, since nothing can be selected.
					if (extendTransformList.getElements().size() < 1)
						delete.setEnabled(false);
					else
					{
						// If the last row was removed, step back one: deleting row 2 of 3 leaves 2
						// items, so the index 2 becomes 1.
						if (table.getItemCount() <= selIndex)
							selIndex--;
						// The row now at the old position, or the one before it, opens its target
						// transform cell for editing.
						Object element = tableViewer.getElementAt(selIndex);
						if (element != null)
							tableViewer.editElement(element, TARGET_TRANSFORM_ID_COLUMN_INDEX);
					}
				}
			}
		});

		// These filler cells complete the five grid rows that the table spans.
		new Label(parent, SWT.NULL);
		new Label(parent, SWT.NULL);
		new Label(parent, SWT.NULL);

	}

	/**
	 * Returns the columnNames.
	 * @return List
	 */
	public List getColumnNames()
	{
		// This list view of the array lets the cell modifier use indexOf to turn a property into a
		// column index.
		return Arrays.asList(columnNames);
	}

	public TableViewList getExtendTransformList()
	{
		return extendTransformList;
	}

	public void enableAddButton(boolean state)
	{
		if (add != null)
			add.setEnabled(state);
	}

	public void setAddedElementViewer(AddedElementViewer addedElementViewer)
	{
		this.addedElementViewer = addedElementViewer;
		// The added-element viewer's Insert stays off until a row is selected; updateSelection
		// turns it on.
		addedElementViewer.enableAddButton(false); // initially disabled
	}

	protected void updateSelection()
	{
		// Returns early if the viewer does not exist yet or no added-element viewer is linked.
		if (tableViewer == null)
		{
			return;
		}
		ExtendTransformData data = (ExtendTransformData) ((IStructuredSelection) tableViewer
			.getSelection()).getFirstElement();
		if (addedElementViewer == null)
		{
			return;
		}

		if (data != null)
		{
			addedElementViewer.enableAddButton(true);
			// The added-element viewer then edits the selected row's own list, so each row keeps
			// its added elements.
			addedElementViewer.setAddedElementList(data.getAddedElementList());
		}
		else
		{
			addedElementViewer.enableAddButton(false);
		}
	}

	protected ExtendTransformData getDefaultData()
	{

		// Defaults come from the ExtendTransformData constructor: an empty target transform and an
		// empty added-element list.
		ExtendTransformData data = new ExtendTransformData();

		return data;
	}
}
