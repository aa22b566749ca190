package com.ibm.xtools.modeler.ui.properties.internal.sections.stereotypes;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.commands.ApplyStereotypePropertyPageCommand;
import com.ibm.xtools.modeler.internal.ui.dialogs.SelectStereotypesDialog;
import com.ibm.xtools.modeler.ui.properties.internal.ModelerUIPropertiesPlugin;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.command.CompositeModelCommand;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.internal.operation.StereotypeOperations;

/**
 * The purpose of this class is to allow a user to view all applied stereotypes
 * for an element in the model. The user can also apply or remove stereotypes to or from an element
 * by using this class.
 */
public class StereotypesSection
    extends AbstractModelerPropertySection
{
    /**
     * Button to add a stereotype to an element
     */
    Button addButton;

    /**
     * Button to remove a stereotype from an element
     */
    Button removeButton;

    /**
     * Column that displays stereotype names
     */
    private TableColumn stereotypeColumn;

    /**
     * Column that displays the profile of which a stereotype belongs to
     */
    private TableColumn profileColumn;

    /*
     * Column that displays whether or not a stereotype is required
     */
    private TableColumn requiredFlagColumn;

    /**
     * Table used to display stereotypes belonging to an Element
     */
    Table stereotypesTable;

    /**
     * This is the ArrayList of applicable stereotypes for a given Element
     */
    ArrayList applicableStereotypes;

    /** The label for the applied stereotypes */
    private static final String APPLIED_STEREOTYPES = ResourceManager.getI18NString("StereotypeSection.AppliedStereotypes"); //$NON-NLS-1$
    /** The label for the add stereotype button */
    private static final String ADD_STEREOTYPES = ResourceManager.getI18NString("StereotypeSection.AddStereotypes"); //$NON-NLS-1$
    /** The label for the remove stereotype button */
    private static final String REMOVE_STEREOTYPES = ResourceManager.getI18NString("StereotypeSection.RemoveStereotypes"); //$NON-NLS-1$
    /** The label for the apply stereotype command */
    private static final String APPLY_STEREOTYPES = ResourceManager.getI18NString("StereotypeSection.ApplyStereotypes"); //$NON-NLS-1$
    /** The label for the apply stereotype error */
    private static final String APPLY_STEREOTYPES_ERROR = ResourceManager.getI18NString("StereotypeSection.ApplyStereotypesError"); //$NON-NLS-1$
    /** The label for the unapply stereotype command */
    private static final String UNAPPLY_STEREOTYPES = ResourceManager.getI18NString("StereotypeSection.UnapplyStereotypes"); //$NON-NLS-1$
    /** The label for the unapply stereotype error */
    private static final String UNAPPLY_STEREOTYPES_ERROR = ResourceManager.getI18NString("StereotypeSection.UnapplyStereotypesError"); //$NON-NLS-1$

    /** The label for the table column */
    private static final String COLUMN_STEREOTYPE = ResourceManager.getI18NString("StereotypeSection.Column.Stereotype"); //$NON-NLS-1$
    /** The label for the table column */
    private static final String COLUMN_PROFILE = ResourceManager.getI18NString("StereotypeSection.Column.Profile"); //$NON-NLS-1$
    /** The label for the table column */
    private static final String COLUMN_REQUIRED = ResourceManager.getI18NString("StereotypeSection.Column.Required"); //$NON-NLS-1$
    
    /** The label for the "true" boolean value */
    private static final String BOOLEAN_TRUE = ResourceManager.getI18NString("BooleanValue.True"); //$NON-NLS-1$
    /** The label for the "false" boolean value */
    private static final String BOOLEAN_FALSE = ResourceManager.getI18NString("BooleanValue.False"); //$NON-NLS-1$
    
    /**
     * The taggedValueSet keyword
     */
    private static final String KEYWORD_TVS = "taggedValueSet"; //$NON-NLS-1$

    /** {@inheritDoc} */
    public void createControls(Composite parent,
            TabbedPropertySheetPage aTabbedPropertySheetPage)
    {
        super.createControls(parent, aTabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(
            parent);

        // Filled by refresh and read by addStereotypes as the dialog's choices.
        applicableStereotypes = new ArrayList();

        FormData data;

        data = new FormData();
        data.left = new FormAttachment(0, 0);

        data.top = new FormAttachment(0, 0);
        CLabel stereotypesLabel = getWidgetFactory().createCLabel(composite,
            APPLIED_STEREOTYPES);
        stereotypesLabel.setLayoutData(data);

        stereotypesTable = getWidgetFactory().createTable(composite,
            SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        stereotypesTable.setHeaderVisible(true);
        stereotypesTable.setLinesVisible(true);

        stereotypeColumn = new TableColumn(stereotypesTable, SWT.NONE);
        stereotypeColumn.setText(COLUMN_STEREOTYPE);

        profileColumn = new TableColumn(stereotypesTable, SWT.NONE);
        profileColumn.setText(COLUMN_PROFILE);

        requiredFlagColumn = new TableColumn(stereotypesTable, SWT.NONE);
        requiredFlagColumn.setText(COLUMN_REQUIRED);

        stereotypesTable.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent event)
            {

            }

            public void widgetSelected(SelectionEvent event)
            {
                // Remove is enabled only while every selected row is removable.
                removeButton.setEnabled(isRemoveAllowed());
            }
        });

        // A throwaway Shell and GC measure one line of text in the default font. Both are disposed
        // at once because they hold native resources. Button height is that line plus 11 pixels; a
        // 15-pixel line gives 26-pixel buttons and a 52-pixel preferred table height.
        Shell s = new Shell();
        GC gc = new GC(s);
        gc.setFont(s.getFont());

        Point p = gc.textExtent(""); //$NON-NLS-1$       
        int height = p.y + 11;
        gc.dispose();
        s.dispose();

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(100, 0);
        // Top is attached height pixels above the bottom edge, fixing the buttons in a strip along
        // the bottom.
        data.top = new FormAttachment(100, -height);
        data.height = height;

        addButton = getWidgetFactory()
            .createButton(composite, ADD_STEREOTYPES, SWT.PUSH);
        addButton.setLayoutData(data);
        addButton.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent event)
            {

            }

            public void widgetSelected(SelectionEvent event)
            {
                addStereotypes();
            }
        });

        data = new FormData();
        data.left = new FormAttachment(addButton, 4, SWT.RIGHT);
        data.bottom = new FormAttachment(100, 0);
        data.top = new FormAttachment(100, -height);
        data.height = height;

        removeButton = getWidgetFactory().createButton(composite,
            REMOVE_STEREOTYPES, SWT.PUSH);
        removeButton.setLayoutData(data);
        removeButton.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent event)
            {

            }

            public void widgetSelected(SelectionEvent event)
            {
                TableItem[] items = stereotypesTable.getSelection();

                if ((items != null) && (items.length != 0))
                {
                    int[] indices = stereotypesTable.getSelectionIndices();
                    removeStereotypes(indices);
                }
            }
        });

        data = new FormData();
        data.left = new FormAttachment(0, 0);

        data.right = new FormAttachment(100, 0);
        data.top = new FormAttachment(stereotypesLabel, 4);
        // The table ends 4 pixels above the buttons, so it takes the space between the label and
        // the buttons.
        data.bottom = new FormAttachment(addButton, -4);

        data.width = 400;
        data.height = height * 2;

        stereotypesTable.setLayoutData(data);
    }

    /** {@inheritDoc} */
    public void refresh()
    {
        // The table and the offer list are rebuilt from scratch, and both buttons start disabled.
        stereotypesTable.removeAll();
        applicableStereotypes.clear();

        addButton.setEnabled(false);
        removeButton.setEnabled(false);

        // Non-Element selections get an empty table; the columns are still packed.
        if (!(getEObject() instanceof Element))
        {
            packColumns();
            return;
        }

        final Element element = (Element) getEObject();
        
        OperationUtil.runAsRead(new Runnable()
            {
                public void run()
                {                  
                    Set appliedStereotypes = element.getAppliedStereotypes();
                    
                    Set applicableStereotypeSet = element
                        .getApplicableStereotypes();

                    for (Iterator it = applicableStereotypeSet.iterator(); it
                        .hasNext();)
                    {
                        Stereotype tempStereotype = (Stereotype) it.next();

                        // taggedValueSet stereotypes are neither offered nor listed. Stereotypes
                        // already applied are left out of the offer, so the dialog cannot apply
                        // one twice.
                        if (!KEYWORD_TVS.equals(tempStereotype.getKeyword()) && !appliedStereotypes.contains(tempStereotype))
                        {
                            StereotypesSection.this.applicableStereotypes
                                .add(tempStereotype);
                        }
                    }

                    for (Iterator it = appliedStereotypes.iterator(); it
                        .hasNext();)
                    {
                        Stereotype tempStereotype = (Stereotype) it.next();

                        if (!KEYWORD_TVS.equals(tempStereotype.getKeyword()))
                        {
                            // Row order comes from the sorted insert, not from the set's iteration
                            // order.
                            addStereotypeToTable(element, tempStereotype);
                        }
                    }
                }
            }
        );

        // Stereotypes can be added while some apply that are not applied yet.
        addButton.setEnabled(!applicableStereotypes.isEmpty() && !isReadOnly());
        packColumns();
    }

    /**
     * Adds the stereotypes chosen by the user to the selected Elements
     */
    protected void addStereotypes()
    {       
        SelectStereotypesDialog dlg = new SelectStereotypesDialog(applicableStereotypes);

        if (dlg.open() == Window.OK)
        {
            List addList = dlg.getSelectedStereotypes();
            
            // An empty dialog selection does nothing.
            if (addList.size() > 0) {
    
                ICommand cmd = null;
                // The primary element's command gets the full list without any applicability
                // check. Only the other selected elements are filtered by prepareAddCommand.
                Element firstObj = (Element) getEObject();
         
                //Prepare command for execution
                ICommand firstCmd = new ApplyStereotypePropertyPageCommand(APPLY_STEREOTYPES, 
                        firstObj, addList, new ArrayList());
    
                int len = getEObjectList().size();
                
                if (len > 1) {
                    Set partialAddSet = new HashSet();
                    CompositeModelCommand compCmd = new CompositeModelCommand(APPLY_STEREOTYPES);
                    compCmd.compose(firstCmd);
                    
                    //Iterate through the rest of the selected objects.
                    for (int i = 0; i < len; i++) {
                        Element tmpObj = (Element) getEObjectList().get(i);
                        // Identity check skips the primary element, which firstCmd already covers.
                        if (firstObj != tmpObj) {
                            prepareAddCommand(tmpObj, addList, compCmd, partialAddSet);
                        }
                    }
                    
                    //If we are partially adding, check if we should abandon the operation
                    if (partialAddSet.size() > 0 && shouldAbandonPartialAdd(addList.size())) {
                        return;
                    }
                    cmd = compCmd;
                } else {
                    cmd = firstCmd;
                }
                CommandResult result = CommandManager.getDefault().execute(cmd);

                // Any status code other than OK shows an error dialog with the status message.
                if (result.getStatus().getCode() != IStatus.OK)
                {           
                    displayError(APPLY_STEREOTYPES_ERROR, result.getStatus()
                            .getMessage());
                }
            }
        }
    }
    
    /**
     * Prepares for a multi-add operation.
     * @param el
     * @param addList
     */
    private void prepareAddCommand(Element el, List addList, CompositeModelCommand compCmd, 
            Set partialAddSet) {
        // For each stereotype the user chose: if it is applicable here and not yet applied, it is
        // queued for this element. If already applied, it is skipped without notice. If not
        // applicable, it goes into partialAddSet, once across all elements. Example: adding A and
        // B to three elements where B is inapplicable on one gives that element a command for A
        // only, and partialAddSet is {B}.
        Set tmpApplicable = el.getApplicableStereotypes();
        List tmpApplyList = new ArrayList();
        Stereotype st;
        for (Iterator it = addList.iterator(); it.hasNext(); ) {
            st = (Stereotype) it.next();
            if (tmpApplicable.contains(st)) {
                if (!el.isApplied(st)) {
                    //If not already applied, add it
                    tmpApplyList.add(st);
                }
            } else {
                partialAddSet.add(st);
            }
        }
        // No command is composed for an element with nothing to apply.
        if (tmpApplyList.size() > 0) {
            compCmd.compose(new ApplyStereotypePropertyPageCommand(
                        APPLY_STEREOTYPES, el, tmpApplyList, Collections.EMPTY_LIST));
        }
    }

    /**
     * Asks user if we should add stereotypes when they are not applicable.
     * @param numOfStereotypes The number of stereotypes being added.
     * @return True if we should abandon partial add; false otherwise.
     */
    private boolean shouldAbandonPartialAdd(int numOfStereotypes) {
        // The wording depends on how many stereotypes were chosen, not on how many were
        // inapplicable.
        if (numOfStereotypes == 1) {
            //Give one stereotype
            return !MessageDialog.openConfirm(retrieveShell(), 
                    APPLY_STEREOTYPES, 
                    ResourceManager.getI18NString(
                    "StereotypeSection.PartialStereotypeAdd"));   //$NON-NLS-1$
        } else {
            //Give plural stereotypes
            return !MessageDialog.openConfirm(retrieveShell(), 
                    APPLY_STEREOTYPES, 
                    ResourceManager.getI18NString(
                            "StereotypeSection.PartialSomeStereotypesAdd"));   //$NON-NLS-1$
        }
    }

    /**
     * Removes stereotypes from the selected Elements.
     * 
     * @param indices The indices of the items to be removed in the table
     */
    protected void removeStereotypes(int[] indices)
    {
        ArrayList removeList = new ArrayList();
        for (int i = 0; i < indices.length; i++)
        {
            Stereotype stereotype = (Stereotype) stereotypesTable.getItem(
                indices[i]).getData();
            // Required rows carry null data, so one required row in the selection cancels the
            // whole removal, with no command and no message.
            if (stereotype == null)
            {
                return;
            }
            removeList.add(stereotype);
        }
        
        ICommand cmd = null;
        Element firstObj = (Element) getEObject();
        
        //Prepare command for execution
        ICommand firstCmd = new ApplyStereotypePropertyPageCommand(UNAPPLY_STEREOTYPES, 
                firstObj, new ArrayList(), removeList);       
        
        int len = getEObjectList().size();
        
        if (len > 1) {
            Set partialRemoveSet = new HashSet();
            CompositeModelCommand compCmd = new CompositeModelCommand(UNAPPLY_STEREOTYPES);
            compCmd.compose(firstCmd);
            
            //Iterate through the rest of the selected objects.
            for (int i = 0; i < len; i++) {
                Element tmpObj = (Element) getEObjectList().get(i);
                if (firstObj != tmpObj) {
                    prepareRemoveCommand(tmpObj, removeList, compCmd, partialRemoveSet);
                }
            }
            
            //If we are partially removing, check if we should abandon the operation
            if (partialRemoveSet.size() > 0 && shouldAbandonPartialRemove(removeList.size())) {
                return;
            }
            cmd = compCmd;
        } else {
            cmd = firstCmd;
        }
        CommandResult result = CommandManager.getDefault().execute(cmd);

        if (result.getStatus().getCode() != IStatus.OK)
        {           
            displayError(UNAPPLY_STEREOTYPES_ERROR, result.getStatus()
                    .getMessage());
        }
    }
    
    /**
     * Prepares for a multi-remove operation
     * @param el
     * @param removeList
     */
    private void prepareRemoveCommand(Element el, List removeList, CompositeModelCommand compCmd, 
            Set partialRemoveSet) {
        List tmpRemoveList = new ArrayList();
        Stereotype st;
        for (Iterator it = removeList.iterator(); it.hasNext(); ) {
            st = (Stereotype) it.next();
            // Stereotypes not applied to this element are skipped without notice. Applied but
            // required ones are recorded in partialRemoveSet and stay applied.
            if (el.isApplied(st)) {
                //If not required, add it to the unapply list
                if (el.isRequired(st)) {
                    partialRemoveSet.add(st);
                } else {
                    tmpRemoveList.add(st);            
                }
            }
        }
        // No command is composed for an element with nothing to remove.
        if (tmpRemoveList.size() > 0) {
            compCmd.compose(new ApplyStereotypePropertyPageCommand(
                        UNAPPLY_STEREOTYPES, el, Collections.EMPTY_LIST, tmpRemoveList));
        }
    }
    
    /**
     * Asks user if we should remove stereotypes when some of them are required.
     * @param numOfStereotypes
     * @return True if we should abandon partial remove; false otherwise.
     */
    private boolean shouldAbandonPartialRemove(int numOfStereotypes) {
        if (numOfStereotypes == 1) {
            //Give singular stereotype
            return !MessageDialog.openConfirm(retrieveShell(), 
                    UNAPPLY_STEREOTYPES, 
                    ResourceManager.getI18NString(
                    "StereotypeSection.PartialStereotypeRemove"));   //$NON-NLS-1$
        } else {
            //Give plural stereotypes
            return !MessageDialog.openConfirm(retrieveShell(), 
                    UNAPPLY_STEREOTYPES, 
                    ResourceManager.getI18NString(
                            "StereotypeSection.PartialSomeStereotypesRemove"));   //$NON-NLS-1$
        }
    }

    /**
     * Adds a stereotype to this section's table.
     * 
     * @param element The element to which the stereotype belongs. 
     * @param stereotype Stereotype to add
     * @return The index the stereotype was added at
     */
    final int addStereotypeToTable(Element element, Stereotype stereotype)
    {
        String name = NamedElementOperations.getDisplayName(stereotype);

        // Index at which to insert this stereotype, keeping the table sorted by name.
        int i = 0;
        int size = stereotypesTable.getItemCount();
        // Stops at the first row whose name sorts later, ignoring case. Equal names go after
        // existing rows, and if no row is later, i reaches size and the item is appended. Example:
        // rows "Alpha", "gamma" and name "Beta" give i = 1.
        for (; i < size; i++)
        {
            String currentName = stereotypesTable.getItem(i).getText();
            // Compare name to current item (ignoring case)
            final int result = name.compareToIgnoreCase(currentName);
            // Once we have found a string that comes after us in the list, quit
            // looking.
            if (result < 0)
            {
                break;
            }
        }
        // Create the item at that index
        TableItem item = new TableItem(stereotypesTable, SWT.NONE, i);

        // First column is stereotype name
        // Second column is stereotype profile
        // Third column is stereotype "required" flag
        String profileName = NamedElementOperations.getDisplayName(stereotype.getPackage());
        // Whether the stereotype is required is decided for this element, not for the stereotype
        // alone.
        boolean required = StereotypeOperations.isRequired(stereotype, element);
        String requiredStr = BOOLEAN_FALSE;
        if (required) {
            requiredStr = BOOLEAN_TRUE;
        }
        String[] values = new String[] { name, profileName, requiredStr};
        item.setText(values);
        // If the stereotype is required, do not set it as data so it cannot be removed
        if (required)
            item.setData(null);
        else
            item.setData(stereotype);
        return i;
    }

    /**
     * @return Whether or not remove is allowed.
     *
     */
    protected boolean isRemoveAllowed()
    {
        // Read-only mode blocks removal whatever is selected.
        if (isReadOnly())
        {
            return false;
        }

        TableItem[] items = stereotypesTable.getSelection();

        if ((items == null) || (items.length == 0))
        {
            return false;
        }

        for (int i = 0; i < items.length; i++)
        {
            // Any required row in the selection disables removal for the whole selection.
            if (items[i].getData() == null)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Displays an error message to the user.
     * @param title
     * @param errStr
     */
    protected void displayError(String title, String errStr) {
        IStatus status = new Status(IStatus.ERROR, ModelerUIPropertiesPlugin
            .getPluginId(), 6, errStr, null);
        // With a null message, the dialog shows the status message as its main text.
        ErrorDialog.openError(retrieveShell(), title,
            null, status);
    }
    
    // Active shell of the current display, or else the workbench window's shell.
    private Shell retrieveShell() {
        // Display.getCurrent() is null off the UI thread, so this must run on it.
        return (Display.getCurrent().getActiveShell() != null ? 
                Display.getCurrent().getActiveShell() : 
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
    }
    
    /**
     * Condenses columns to widths they are supposed to be.
     */
    private void packColumns() {
        // Resize the columns
        stereotypeColumn.pack();
        profileColumn.pack();
        requiredFlagColumn.pack();
    }

    @Override
    public void addFilter() {
        final MFilter lifeCycleEventFilter = new MFilter.Or(
                EventListener.elementCreatedEventFilter,
                EventListener.elementDeletedEventFilter);
        getEventListener().setFilter(
                new MFilter.Or(lifeCycleEventFilter,
                        EventListener.elementModifiedEventFilter));
    }

    
    public void handleElementCreatedEvent(Notification notification, EObject owner, EObject newElement) {
        // Passes the owner rather than the created object, so the event is checked against the
        // element that holds it.
        update(notification, owner);
    }
    
    public void handleElementDeletedEvent(Notification notification, EObject owner, EObject oldElement) {
        // Passes the owner rather than the deleted object, which may no longer be attached.
        update(notification, owner);
    }
}
