package com.ibm.xtools.ras.profile.defauld.editor.pages;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class EditorPageControlCreationUtils
{

    /** Create a section.
     * @param toolkit The toolkit with which the section is to be created with.
     * @param composite Composite to draw section into.
     * @param title Section title.
     * @param numColumns Number of columns in the section layout.
     * @param fillVertical Section fill vertical flag.
     * @return The composite representing the section. All sub controls should be placed into it.
     */
    public static Composite createSection(FormToolkit toolkit, Composite composite, final String title, int numColumns, boolean fillVertical)
    {

        Section section = toolkit.createSection(composite, Section.TITLE_BAR);
        section.setText(title);

        section.marginWidth = 5;
        section.marginHeight = 2;
        // A fillVertical section takes both spare width and height in the parent grid; otherwise
        // it only fills horizontally.
        int style = GridData.FILL_HORIZONTAL;
        if (fillVertical)
        {
            style = GridData.FILL_BOTH;
        }
        GridData sectionData = new GridData(style);
        section.setBackground(composite.getBackground());
        section.setLayoutData(sectionData);

        GridLayout gl = new GridLayout();
        section.setLayout(gl);

        // create composite container for section's controls
        Composite client = toolkit.createComposite(section);
        // The client must be registered with the section before expanding it, so the expanded
        // state has content to show.
        section.setClient(client);
        GridData clientData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
        client.setLayoutData(clientData);
        section.setExpanded(true);

        GridLayout layout = new GridLayout();
        // Callers lay out their controls in a grid with numColumns columns inside the returned
        // client.
        layout.numColumns = numColumns;
        client.setLayout(layout);

        // add section's name to accessibility object
        client.getAccessible().addAccessibleListener(new AccessibleAdapter()
        {
            /* (non-Javadoc)
             * @see org.eclipse.swt.accessibility.AccessibleListener#getName(org.eclipse.swt.accessibility.AccessibleEvent)
             */
            public void getName(AccessibleEvent e)
            {
                if (e.childID == ACC.CHILDID_SELF)
                {
                    e.result = title;
                }
            }
        });

        return client;
    }

    /** Create a section on a collapsed twistie.
     * @param toolkit The toolkit with which the section is to be created with.
     * @param composite Composite to draw section into.
     * @param title Section title.
     * @param numColumns Number of columns in the section layout.
     * @param fillVertical Section fill vertical flag.
     * @return The composite representing the section. All sub controls should be placed into it.
     */
    public static Composite createSectionWithTwistie(FormToolkit toolkit, Composite composite, final String title, int numColumns, boolean fillVertical)
    {

        Section section = toolkit.createSection(composite, ExpandableComposite.TWISTIE);
        section.setText(title);

        section.marginWidth = 5;
        section.marginHeight = 2;
        int style = GridData.FILL_HORIZONTAL;
        if (fillVertical)
        {
            style = GridData.FILL_BOTH;
        }
        GridData sectionData = new GridData(style);
        // This section spans two columns of the parent's grid.
        sectionData.horizontalSpan = 2;
        section.setBackground(composite.getBackground());
        section.setLayoutData(sectionData);

        GridLayout gl = new GridLayout();
        section.setLayout(gl);

        // create composite container for section's controls
        Composite client = toolkit.createComposite(section);
        section.setClient(client);
        GridData clientData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
        client.setLayoutData(clientData);
        // The twistie section starts collapsed. Its client is still created and laid out, so
        // controls can be added before the user expands it.
        section.setExpanded(false);

        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        client.setLayout(layout);

        return client;
    }

    /** Create a button.
     * @param toolkit The tool kit to be used to create the button.
     * @param parent Parent composite to paint the button into.
     * @param text Text for the button.
     * @param listener Listener for the button.
     * @return The <code>Button</code> that was created.
     */
    public static Button createButton(FormToolkit toolkit, Composite parent, String text, SelectionListener listener)
    {
        Button button = toolkit.createButton(parent, text, SWT.PUSH);
        GridData bdata = new GridData();
        bdata.horizontalSpan = 1;
        button.setLayoutData(bdata);
        // The listener is optional; null creates a button with no selection handler.
        if (null != listener)
        {
            button.addSelectionListener(listener);
        }

        return button;
    }

    /** Create a text label.
     * @param toolkit The toolkit with which to creat the label.
     * @param section The composite for the label to be painted into.
     * @param title The text for the label.
     * @param horizontalSpan Number of horizontal grids the label should span.
     * @return Returns the label.
     */
    public static Label createLabel(FormToolkit toolkit, Composite section, String title, int horizontalSpan)
    {
        Label label = toolkit.createLabel(section, title);

        label.setText(title);
        GridData gData = new GridData();
        gData.horizontalSpan = horizontalSpan;
        gData.horizontalAlignment = GridData.FILL;
        label.setLayoutData(gData);

        return label;
    }

    /** Create an editable text control.
     * @param toolkit The toolkit with which to create the text control.
     * @param section The composite for the control to be painted into.
     * @param horizontalSpan Number of horizontal grids this control should span.
     * @param multi Whether or not this is multi-line.
     * @param listener Listener for the text control as changes are made.
     * @return The text control.
     */
    public static Text createText(FormToolkit toolkit, Composite section, int horizontalSpan, boolean multi, ModifyListener listener)
    {
        int style = SWT.BORDER;
        if (multi)
        {
            style = style | SWT.MULTI;
        }
        // The text starts empty. The border is always applied; MULTI is added only for multi-line
        // input.
        final Text text = toolkit.createText(section, "", style); //$NON-NLS-1$

        GridData gData = new GridData();
        gData.horizontalSpan = horizontalSpan;
        gData.horizontalAlignment = SWT.FILL;
        // Only multi-line text grows vertically; every text control fills and grabs spare width.
        if (multi)
        {
            gData.verticalAlignment = SWT.FILL;
            gData.grabExcessVerticalSpace = true;
        }
        gData.grabExcessHorizontalSpace = true;

        text.setLayoutData(gData);

        // The modify listener is optional and fires on every edit.
        if (listener != null)
        {
            text.addModifyListener(listener);
        }

        return text;
    }

    /** Create a non-editable text control.
     * @param toolkit The toolkit with which to create the control.
     * @param section The composite for the control to be painted into.
     * @param horizontalSpan Number of horizontal grids this control should span.
     * @param data Text to be displayed in the text control.
     * @param multiline Flag to decide if this text control should be multiline.
     * @return The text control.
     */
    public static Text createReadOnlyText(FormToolkit toolkit, Composite section, int horizontalSpan, String data, boolean multiline)
    {
        int style = SWT.READ_ONLY;

        if (multiline)
        {
            // Multi-line read-only text also wraps. Unlike the editable text, it has no border.
            style |= SWT.MULTI | SWT.WRAP;
        }
        Text text = toolkit.createText(section, data, style);

        GridData gData = new GridData();

        gData.horizontalSpan = horizontalSpan;
        // Multi-line text grabs spare height; single-line text fills and grabs spare width
        // instead.
        if (multiline)
        {
            gData.verticalAlignment = 6;
            gData.grabExcessVerticalSpace = true;
        }
        else
        {
            gData.horizontalAlignment = SWT.FILL;
            gData.grabExcessHorizontalSpace = true;
        }

        text.setLayoutData(gData);

        return text;
    }

    /** Create a non-editable styled text control.
     * @param section The composite for the control to be painted into.
     * @param horizontalSpan Number of horizontal grids this control should span.
     * @param text Text to be displayed in the control.
     * @return The control.
     */
    public static StyledText createReadOnlyStyledText(Composite section, int horizontalSpan, String text)
    {
        // Built directly rather than through a FormToolkit, so the control is not adapted to the
        // form's look.
        StyledText styledText = new StyledText(section, SWT.READ_ONLY);

        styledText.setText(text);

        GridData gData = new GridData();

        gData.horizontalSpan = horizontalSpan;
        gData.horizontalAlignment = SWT.FILL;
        gData.grabExcessHorizontalSpace = true;

        styledText.setLayoutData(gData);

        return styledText;
    }

    /** Create a table viewer.
     * @param toolkit The toolkit with which to create the viewer.
     * @param composite The composite for the viewer table to be drawn into.
     * @param horizontalSpan Number of horizontal grids for the viewer to span across.
     * @param columns Column definition array for the viewer.
     * @param names Array of Strings representing names of columns.
     * @param listener Selection listener for the viewer.
     * @return The tables viewer.
     */
    public static TableViewer createTable(FormToolkit toolkit, Composite composite, int horizontalSpan, ColumnLayoutData[] columns, String[] names, ISelectionChangedListener listener)
    {
        // Single selection means the Enter handler below always edits the one selected row.
        Table table = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);

        // The table grabs spare height and fills both directions within its column span.
        GridData tgData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
        tgData.horizontalSpan = horizontalSpan;
        table.setLayoutData(tgData);

        final TableViewer tableViewer = new TableViewer(table);

        TableLayout tableLayout = new TableLayout();

        // names must hold at least columns.length entries, or this throws
        // ArrayIndexOutOfBoundsException. Columns and their layout data are added in the same
        // order, so columns[i] sizes the column titled names[i].
        for (int i = 0; i < columns.length; i++)
        {
            TableColumn column = new TableColumn(table, SWT.NONE);
            column.setText(names[i]);

            tableLayout.addColumnData(columns[i]);
        }

        table.setHeaderVisible(true);
        table.setLayout(tableLayout);
        table.setLinesVisible(true);

        // The column names double as the viewer's column properties, which cell modifiers use to
        // identify the edited column.
        tableViewer.setColumnProperties(names);
        // create cell editors
        CellEditor[] cellEditors = new CellEditor[columns.length];
        // Each column gets its own plain text cell editor, so every column is editable as free
        // text.
        for (int i = 0; i < cellEditors.length; i++)
        {
            cellEditors[i] = new TextCellEditor(table);
        }
        tableViewer.setCellEditors(cellEditors);

        if (listener != null)
        {
            tableViewer.addSelectionChangedListener(listener);
        }

        // Enter with a selected row cancels the default traversal and opens the cell editor on
        // column 0 of the first selected element. With nothing selected, Enter traverses as usual.
        table.addTraverseListener(new TraverseListener()
        {
            public void keyTraversed(TraverseEvent e)
            {
                if (e.detail == SWT.TRAVERSE_RETURN)
                {
                    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
                    Object firstElement = selection.getFirstElement();
                    if (firstElement != null)
                    {
                        e.doit = false;
                        tableViewer.editElement(firstElement, 0);
                    }
                }

            }
        });

        return tableViewer;
    }

    /** Create a hierarachical table viewer.
     * @param toolkit The toolkit with which to create the viewer.
     * @param composite The composite for the viewer table to be drawn into.
     * @param horizontalSpan Number of horizontal grids for the viewer to span across.
     * @param columns Column definition array for the viewer.
     * @param names Array of Strings representing names of columns.
     * @param listener Selection listener for the viewer.
     * @return The tables viewer.
     */
    public static TreeViewer createTableTree(FormToolkit toolkit, Composite composite, int horizontalSpan, ColumnLayoutData[] columns, String[] names, ISelectionChangedListener listener)
    {
        // The viewer builds its own tree with columns, so the tree is adapted to the toolkit
        // afterwards instead of being created by it.
        final TreeViewer tableViewer = new TreeViewer(composite, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);

        Tree table = tableViewer.getTree();

        TableLayout tableLayout = new TableLayout();

        GridData tgData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
        tgData.horizontalSpan = horizontalSpan;
        table.setLayoutData(tgData);
        toolkit.adapt(table);
        // names must hold at least columns.length entries. Columns and layout data are added in
        // the same order, so columns[i] sizes the column titled names[i].
        for (int i = 0; i < columns.length; i++)
        {
            TreeColumn column = new TreeColumn(table, SWT.NONE);
            column.setText(names[i]);

            tableLayout.addColumnData(columns[i]);
        }

        table.setHeaderVisible(true);
        table.setLayout(tableLayout);
        table.setLinesVisible(true);

        // The column names double as the column properties that cell modifiers use to identify the
        // edited column.
        tableViewer.setColumnProperties(names);
        // create cell editors
        CellEditor[] cellEditors = new CellEditor[columns.length];
        // Each column gets its own plain text cell editor.
        for (int i = 0; i < cellEditors.length; i++)
        {
            cellEditors[i] = new TextCellEditor(table);
        }
        tableViewer.setCellEditors(cellEditors);

        if (listener != null)
        {
            tableViewer.addSelectionChangedListener(listener);
        }

        // Enter with a selected row cancels the default traversal and edits column 0 of the first
        // selected element. With nothing selected, Enter traverses as usual.
        table.addTraverseListener(new TraverseListener()
        {
            public void keyTraversed(TraverseEvent e)
            {
                if (e.detail == SWT.TRAVERSE_RETURN)
                {
                    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
                    Object firstElement = selection.getFirstElement();
                    if (firstElement != null)
                    {
                        e.doit = false;
                        tableViewer.editElement(firstElement, 0);
                    }
                }

            }
        });

        return tableViewer;

    }
}
