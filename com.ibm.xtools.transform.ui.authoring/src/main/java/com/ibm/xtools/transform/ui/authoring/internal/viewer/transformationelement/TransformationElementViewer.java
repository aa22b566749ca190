/*
 * Builds the element table of the wizard page: an SWT table with six editable columns, the JFace
 * viewer with its editors, and Insert and Delete buttons. The rows live in one TableViewList. The
 * button handlers and the cell modifier change that list. The nested content provider listens to
 * it, mirrors each change into the viewer and asks the page to re-validate. Edited rows get a
 * default ID and package from the page's active extension ID, numbered using the count of element
 * definitions that already exist.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.AuthoringTableViewer;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ElementComboBoxCellEditor;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.ITableViewListListener;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.TransformationElementsWizardPage;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class TransformationElementViewer {

    /**
     * Assigned only after the child controls are built, so it is null while the constructor
     * creates them. The content provider callbacks guard for that.
     */
    protected TransformationElementsWizardPage elementsPage = null;

    protected Table table;

    protected AuthoringTableViewer tableViewer;

    protected TransformationElementCellModifier cellModifier = null;

    protected Button add = null;

    protected Button delete = null;

    protected TableViewList tableViewList = new TableViewList();

    /**
     * -1 means the existing definitions have not been counted yet. It is filled once, on the first
     * Insert, by setExistingElementsCount.
     */
    int elementsCount = -1;

    /**
     * The choices offered by the read-only type combo, in display order.
     */
    static final String[] elementTypes = {
    AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule"), //$NON-NLS-1$
    AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"), //$NON-NLS-1$
    AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor") };//$NON-NLS-1$

    /**
     * Used both as the viewer's column properties and for the indexOf lookup in the cell modifier,
     * so the order must stay aligned with the *_COLUMN_INDEX constants and the columns built in
     * createTable.
     */
    private String[] columnNames = new String[] {
        AuthoringPlugin.getResourceString("authoring.ui.labels.elementtype"), //$NON-NLS-1$
        AuthoringPlugin.getResourceString("authoring.ui.labels.id2"), //$NON-NLS-1$
        AuthoringPlugin.getResourceString("authoring.ui.labels.name2"), //$NON-NLS-1$
        AuthoringPlugin.getResourceString("authoring.ui.labels.description2"), //$NON-NLS-1$
        AuthoringPlugin.getResourceString("authoring.ui.labels.classname2"), //$NON-NLS-1$       
        AuthoringPlugin.getResourceString("authoring.ui.labels.package2") }; //$NON-NLS-1$

    public static final int ELEMENTTYPE_COLUMN_INDEX = 0;

    public static final int ID_COLUMN_INDEX = 1;

    public static final int NAME_COLUMN_INDEX = 2;

    public static final int DESCRIPTION_COLUMN_INDEX = 3;

    public static final int CLASS_COLUMN_INDEX = 4;

    public static final int PACKAGE_COLUMN_INDEX = 5;

    public TransformationElementViewer(Composite parent, TransformationElementsWizardPage page) {
        // Runs before elementsPage is set, so setInput and any early list callbacks must not rely
        // on the page.
        this.addChildControls(parent);
        elementsPage = page;

    }

    public void dispose() {
        // Only the label provider is disposed here.
        tableViewer.getLabelProvider().dispose();
    }

    private void addChildControls(Composite parent) {
        createTable(parent);
        createTableViewer();
        tableViewer.setContentProvider(new TransformationElementContentProvider());
        tableViewer.setLabelProvider(new TransformationElementLabelProvider());
        // The same list object is also read directly by the content provider's getElements.
        tableViewer.setInput(tableViewList);
        // The buttons are created before the selection listener, which toggles delete.
        createButtons(parent);
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Delete stays enabled exactly while a row is selected.
                if (event.getSelection().isEmpty()) {
                    delete.setEnabled(false);
                } else {
                    delete.setEnabled(true);
                }

            }

        });
    }

    private void createTable(Composite parent) {
        // SINGLE selection means Delete always works on at most one row.
        int style = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER
            | SWT.HIDE_SELECTION;

        table = new Table(parent, style);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;
        // Spans five rows of the parent grid.
        gridData.verticalSpan = 5;
        table.setLayoutData(gridData);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        TableColumn tc = new TableColumn(table, SWT.CENTER, 0);
        tc.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtype")); //$NON-NLS-1$                             
        tc.setWidth(90);

        tc = new TableColumn(table, SWT.CENTER, 1);
        tc.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.id2")); //$NON-NLS-1$                                   
        tc.setWidth(70);

        tc = new TableColumn(table, SWT.CENTER, 2);
        tc.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.name2")); //$NON-NLS-1$                        
        tc.setWidth(60);
        tc = new TableColumn(table, SWT.CENTER, 3);
        tc.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.description2")); //$NON-NLS-1$                
        tc.setWidth(100);
        tc = new TableColumn(table, SWT.CENTER, 4);
        tc.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.classname2")); //$NON-NLS-1$                
        tc.setWidth(60);
        tc = new TableColumn(table, SWT.CENTER, 5);
        tc.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.package2")); //$NON-NLS-1$                
        tc.setWidth(100);

    }

    private void createTableViewer() {
        tableViewer = new AuthoringTableViewer(table);

        tableViewer.setUseHashlookup(true);
        // The cell modifier receives these names as its property argument.
        tableViewer.setColumnProperties(columnNames);

        CellEditor[] editors = new CellEditor[columnNames.length];

        TextCellEditor textEditor = null;
        // READ_ONLY keeps the type combo to the listed element types.
        ElementComboBoxCellEditor comboEditor = new ElementComboBoxCellEditor(table, elementTypes,
            SWT.DROP_DOWN | SWT.READ_ONLY);
        editors[ELEMENTTYPE_COLUMN_INDEX] = comboEditor;
        // Each editor gets the viewer's traverse listener for SWT.Traverse key events.
        comboEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

        textEditor = new TextCellEditor(table);
        editors[ID_COLUMN_INDEX] = textEditor;
        textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

        textEditor = new TextCellEditor(table);
        editors[NAME_COLUMN_INDEX] = textEditor;
        textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

        textEditor = new TextCellEditor(table);
        editors[DESCRIPTION_COLUMN_INDEX] = textEditor;
        textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());

        textEditor = new TextCellEditor(table);
        editors[CLASS_COLUMN_INDEX] = textEditor;
        textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());
        
        textEditor = new TextCellEditor(table);
        editors[PACKAGE_COLUMN_INDEX] = textEditor;
        textEditor.getControl().addListener(SWT.Traverse, tableViewer.getTraversListener());
       
        tableViewer.setCellEditors(editors);
        cellModifier = new TransformationElementCellModifier(this);
        tableViewer.setCellModifier(cellModifier);
        // With no sorter, rows stay in list order. Insert relies on this to find the new row in
        // the last position, and Delete relies on it to pick the neighbouring row by index.
        tableViewer.setSorter(null);
    }

    class TransformationElementContentProvider
        implements IStructuredContentProvider, ITableViewListListener {

        /**
         * Moves this listener from the old list to the new one, so only the current input reports
         * changes.
         */
        public void inputChanged(Viewer v, Object oldInput, Object newInput) {
            if (newInput != null) {
                ((TableViewList) newInput).addListener(this);
            }
            if (oldInput != null) {
                ((TableViewList) oldInput).removeListener(this);
            }
        }

        public void dispose() {
            tableViewList.removeListener(this);
        }

        public Object[] getElements(Object parent) {
            return tableViewList.getElements().toArray();
        }

        public void add(TableViewData data) {
            tableViewer.add(data);
            if (elementsPage!=null)
               elementsPage.updatePageStatus();
        }

        public void remove(TableViewData data) {
            tableViewer.remove(data);
            if (elementsPage!=null)
            elementsPage.updatePageStatus();
        }

        public void update(TableViewData data) {
            TransformationElementData elementData = (TransformationElementData) data;
            // An empty ID (but not a null one) gets a default. The number used is the row count
            // plus the existing definitions. For example, 1 row and 2 existing definitions give
            // count 3, so the ID is the extension ID plus "." plus the lowercased type plus 3.
            if (elementData.getID() != null && elementData.getID().length() < 1) {
                elementData.setID(getDefaultID(tableViewList.getElements().size()
                    + elementsCount, elementData.getElementType()));
            }
            if (!elementData.getElementType().equals(
                AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform")) //$NON-NLS-1$
                && (elementData.getPackageName() == null || elementData.getPackageName().length() < 1)) {

                // Only rows other than transforms with no package get a default. The default is
                // applied unless JavaConventions reports an ERROR, so a warning still lets it
                // through.
                String defaultPackage = getDefaulPackageName(elementData.getElementType());
                IStatus status = JavaConventions.validatePackageName(defaultPackage);
               
                if (status.getSeverity() != IStatus.ERROR) {
                    elementData.setPackageName(defaultPackage);
                }
            }
            // A null property list refreshes every column of the row.
            tableViewer.update(elementData, null);
            if (elementsPage!=null)
            elementsPage.updatePageStatus();
        }
    }

    private void createButtons(Composite parent) {
        add = new Button(parent, SWT.PUSH | SWT.CENTER);
        add.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.insert")); //$NON-NLS-1$                                                        
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData = new GridData();
        gridData.verticalAlignment = GridData.FILL;
        add.setLayoutData(gridData);
        add.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The new row copies the last row's type. The list addition then reaches the
                // content provider's add.
                TransformationElementData data = getDefaultTransformationElementData();
                tableViewList.add(data);
                tableViewer.refresh();
                tableViewer.getControl().setFocus();
                // With no sorter, the last item is the row just added, and editing begins on its
                // type combo.
                int row = table.getItemCount() - 1;
                tableViewer.editElement(table.getItem(row).getData(), ELEMENTTYPE_COLUMN_INDEX);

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
                // The index is taken before removal so that a neighbouring row can be chosen
                // afterwards.
                int selIndex = table.getSelectionIndex();
                TransformationElementData aData = (TransformationElementData) ((IStructuredSelection) tableViewer
                    .getSelection()).getFirstElement();
                if (aData != null) {
                    tableViewList.remove(aData);
                    if (tableViewList.getElements().size() < 1) {
                        delete.setEnabled(false);
                    } else {
                        // If the last row was removed, step back one. For example, deleting index
                        // 2 of 3 rows leaves 2 items, so index 1 is edited.
                        if (table.getItemCount() <= selIndex) {
                            selIndex--;
                        }
                        Object element = tableViewer.getElementAt(selIndex);
                        if (element != null)
                            tableViewer.editElement(element, ELEMENTTYPE_COLUMN_INDEX);
                    }
                }
            }
        });
    }

    public List getColumnNames() {
        // Returns a fixed-size list view over the column names array.
        return Arrays.asList(columnNames);
    }

    public TableViewList getTransformationElementList() {
        return tableViewList;
    }

    public void enableAddButton(boolean enable) {
        if (add != null)
            add.setEnabled(enable);
    }

    /**
     * Builds the extension ID plus "." plus a per-type suffix from the resources. Any type other
     * than extractor or transform gets the rules suffix. elementsPage is used without a null
     * check.
     */
    private String getDefaulPackageName(String type) {
        String defaultPackage;
        if (type.equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor")))
        //$NON-NLS-1$ 
        {
            defaultPackage = elementsPage.getActiveExtensionID()
                + "." + AuthoringPlugin.getResourceString("Template.page.default.values.extractors"); //$NON-NLS-1$    //$NON-NLS-2$
        } else if (type.equals(AuthoringPlugin
            .getResourceString("authoring.ui.labels.elementtransform"))) //$NON-NLS-1$
        {
            defaultPackage = elementsPage.getActiveExtensionID()
                + "." + AuthoringPlugin.getResourceString("Template.page.default.values.transforms"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            defaultPackage = elementsPage.getActiveExtensionID()
                + "." + AuthoringPlugin.getResourceString("Template.page.default.values.rules"); //$NON-NLS-1$  //$NON-NLS-2$
        }
        return defaultPackage;
    }

    private String getDefaultID(int count, String type) {
        String defaultID;
        // A count of zero or less gives an unnumbered ID, such as the extension ID plus "." plus
        // the lowercased type.
        if (count > 0) {
            defaultID = elementsPage.getActiveExtensionID() + "." + type.toLowerCase() + count; //$NON-NLS-1$
        } else {
            defaultID = elementsPage.getActiveExtensionID() + "." + type.toLowerCase(); //$NON-NLS-1$   
        }
        return defaultID;
    }

    TransformationElementData getDefaultTransformationElementData() {
        // The existing definitions are counted first, so the ID numbering in update sees a loaded
        // count.
        setExistingElementsCount();
        TransformationElementData data = new TransformationElementData();
        if (tableViewList.getElements() != null && tableViewList.getElements().size() > 0) {
            TransformationElementData olddata = (TransformationElementData) tableViewList
                .getElements().get(tableViewList.getElements().size() - 1);
            data.setElementType(olddata.getElementType());
        } else {
            data.setElementType(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule")); //$NON-NLS-1$   
        }
        return data;
    }

    private void setExistingElementsCount() {
        // The count is loaded only once, and later Inserts reuse it. A null or empty list of
        // definitions leaves it at 0.
        if (elementsCount != -1)
            return;
        else {
            elementsCount = 0;
            List existingDefinitions = elementsPage.getExistingElementDefinitions();
            if (existingDefinitions != null && existingDefinitions.size() > 0)
                elementsCount = existingDefinitions.size();
        }
    }

}
