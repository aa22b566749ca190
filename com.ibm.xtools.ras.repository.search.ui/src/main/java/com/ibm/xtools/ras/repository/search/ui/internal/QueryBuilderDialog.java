/*
 * A modal dialog that lets the user name a search query and build it as a binary tree of attribute
 * queries joined by AND, OR and their negated forms. The finished root query is stored in
 * RASSearchPage.queryMap. initializeDialog loads every profile, sorted by name, into the profile
 * combo and fills per-profile maps from display names to names, plus reverse maps for the tree's
 * labels. Choosing a profile reloads the property combo, and choosing a property reloads the
 * attribute combo; the Add button turns the combos into a query and splices it into the tree. The
 * toolbar moves or deletes leaves by relinking compound nodes, and updateState keeps the buttons
 * in step with the selection. validate enables OK only when the name is unique and the tree is
 * non-empty.
 */
package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory;
import com.ibm.xtools.ras.repository.search.core.internal.RASRepositoryQueryImpl;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.search.ui.utils.internal.ProfileFeatureLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used by the Search Page for creating all the required search strings (queries) and
 * also adding them to the search page's query map.
 */
public class QueryBuilderDialog extends TitleAreaDialog {

    /**
     * Help context registered on the dialog composite in createDialogArea.
     */
    private static final String CONTEXT_HELP_ID = "com.ibm.xtools.ras.repository.search.ui.QueryBuilderDialogContextId"; //$NON-NLS-1$

    /** Selection dialog widget size. */
    private static final int SIZING_SELECTION_WIDGET_HEIGHT = 150;

    /**
     * Width hint for the query tree; together with the height hint it sets the tree's preferred
     * size.
     */
    private static final int SIZING_SELECTION_WIDGET_WIDTH = 300;

    // Widgets for the dialog
    protected Combo ProfileCombo;

    /**
     * Lists the sorted display names of the chosen profile's properties; its modify listener
     * reloads AttributeCombo.
     */
    protected Combo PropertyCombo;

    /**
     * Holds attribute display names for the current property; addQueryToTable maps the chosen
     * entry back to an attribute name through attributesMap.
     */
    private Combo AttributeCombo;

    /**
     * Created without READ_ONLY, so the user can type any value; the text becomes the value of the
     * new attribute query.
     */
    private Combo ValuesCombo;

    /**
     * Its selection index picks the operator in createCompoundQueryUsingNestedSelection.
     * setNestedState enables it only when the tree has content, because a first entry has nothing
     * to combine with.
     */
    private Combo NestedCombo;

    /**
     * When the second entry is chosen, the new query gets NOT set in addQueryToTable.
     */
    private Combo ContainsCombo;

    /**
     * The viewer's input is either null (empty) or a one-element array holding the root query;
     * okPressed, the move and delete code, and the leaf finders all read element 0.
     */
    private TreeViewer table = null;

    /**
     * The move-down, move-up and delete items are enabled and disabled by updateState after each
     * selection change and tree edit.
     */
    private ToolItem m_toolDown = null;

    private ToolItem m_toolUp = null;

    private ToolItem m_toolDelete = null;

    /**
     * The column header names.
     */
    public static String[] TABLE_COLUMNS = {
            ResourceManager.getInstance().getString("QueryBuilderDialog.Nested"), ResourceManager.getInstance().getString("QueryBuilderDialog.Property"), //$NON-NLS-1$ //$NON-NLS-2$
            ResourceManager.getInstance().getString("QueryBuilderDialog.Attribute"), ResourceManager.getInstance().getString("QueryBuilderDialog.Contains"), //$NON-NLS-1$ //$NON-NLS-2$
            ResourceManager.getInstance().getString("QueryBuilderDialog.Value2") }; //$NON-NLS-1$

    /**
     * The and/or menu values.
     */
    public static String[] andOrComboValues = { QueryLabelProvider.QUERY_AND, QueryLabelProvider.QUERY_OR,
            QueryLabelProvider.QUERY_NAND, QueryLabelProvider.QUERY_NOR };

    // indices into the andOrComboValues array
    static final int AND_INDEX = 0;

    /**
     * These indices must follow the order of andOrComboValues, because NestedCombo is filled from
     * that array and its selection index is compared against them.
     */
    static final int OR_INDEX = 1;

    static final int NAND_INDEX = 2;

    static final int NOR_INDEX = 3;

    /**
     * First entry in ContainsCombo, selected by default, so new queries are positive unless the
     * user changes it.
     */
    private static final String QUERY_CONTAINS = ResourceManager.getInstance().getString("QueryBuilderDialog.QueryContains"); //$NON-NLS-1$

    /**
     * addQueryToTable compares the combo text against this string to decide whether the new query
     * is negated.
     */
    private static final String QUERY_DOES_NOT_CONTAIN = ResourceManager.getInstance().getString("QueryBuilderDialog.QueryDoesnotContain"); //$NON-NLS-1$

    /**
     * Sole placeholder item shown in PropertyCombo when setProperty gets an unknown profile id.
     */
    private static final String EMPTY_STRING = ""; //$NON-NLS-1$

    /**
     * Key is the profile id; value is a Hashtable from property display name to a map of attribute
     * display name to attribute name.
     */
    private HashMap attributesMap = new HashMap();

    // properties - key is the profile Id, value is a map of display name -> property name
    private HashMap propertiesMap = new HashMap();

    // profileMap - key is the profile name, value is profileId
    protected HashMap profileMap = new HashMap();

    /**
     * Every edit triggers validate; okPressed uses the trimmed text as the query's key.
     */
    private Text tQueryName;

    /**
     * Name of the query being edited; validateName accepts it unchanged even though it is already
     * in the query map.
     */
    private String editableQueryName = null;

    /**
     * Root of the query being edited; initializeQueryTable sets it as the tree input.
     */
    private IRASRepositoryQuery editableQuery;

    private boolean editMode = false;

    /**
     * Created in the constructors and disposed in close, so the dialog owns it.
     */
    private Image image = null;

    /**
     * The first empty-name check shows a plain message rather than an error, so a freshly opened
     * dialog does not start out red; later checks show an error.
     */
    private boolean initialMessageDisplay = true;

    /**
     * Attribute name to display name, shared by all profiles. If two profiles use the same
     * attribute name, the display name from the last profile loaded wins. It is handed to the
     * label provider.
     */
    private Map reverseAttributeLookup = new HashMap();

    /**
     * Property name to display name, built the same way and shared across profiles for the label
     * provider.
     */
    private Map reversePropertyLookup = new HashMap();

    /**
     * Create the dialog
     */
    public QueryBuilderDialog(Shell parentShell) {
        // Constructor for building a new query; editMode stays false, so any name already in the
        // query map is rejected.
        super(parentShell);
        setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.PRIMARY_MODAL);
        // The banner image is created per dialog instance and released in close.
        image = ResourceManager.getInstance().createImage("wizban/querybuilder_wiz.gif"); //$NON-NLS-1$
    }

    /**
     * Create the dialog. Used during edits.
     * 
     * @param parentShell
     */
    public QueryBuilderDialog(Shell parentShell, String name, IRASRepositoryQuery query) {
        // Constructor for editing: the name and root query prefill the name field and the tree
        // when the dialog area is created.
        super(parentShell);
        setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.PRIMARY_MODAL);
        this.editableQueryName = name;
        this.editableQuery = query;
        // Lets validateName treat the original name as not clashing with itself.
        this.editMode = true;
        image = ResourceManager.getInstance().createImage("wizban/querybuilder_wiz.gif"); //$NON-NLS-1$
    }

    /**
     * This is the title
     * 
     * @param newShell
     */
    protected void configureShell(final Shell newShell) {
        newShell.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Title")); //$NON-NLS-1$
        // The title is set before the superclass configures the shell.
        super.configureShell(newShell);
    }

    /**
     * Create the dialog area
     * 
     * @param parent
     */
    protected Control createDialogArea(final Composite parent) {

        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        GridData compData = new GridData();
        compData.grabExcessHorizontalSpace = true;
        compData.grabExcessVerticalSpace = true;
        compData.horizontalAlignment = SWT.FILL;
        compData.verticalAlignment = SWT.FILL;
        composite.setLayoutData(compData);
        // Sizes the composite to its computed preferred size before its children are added.
        composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        composite.setFont(parent.getFont());

        // the query name label and text input
        final Label QueryName = new Label(composite, SWT.NONE);
        QueryName.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.QueryName")); //$NON-NLS-1$
        GridData data = new GridData();
        QueryName.setLayoutData(data);

        this.tQueryName = new Text(composite, SWT.BORDER);
        data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        tQueryName.setLayoutData(data);
        // In edit mode the name is prefilled. This happens before the modify listener is attached,
        // so it does not call validate, which needs the OK button that is created later in
        // createButtonBar.
        if (editableQueryName != null) {
            tQueryName.setText(editableQueryName);
        }

        // Revalidates on each keystroke, so the OK button and the message area follow the name as
        // it is typed.
        tQueryName.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validate();
            }
        });

        // The widgets must exist before initializeDialog fills the combos and sets up the tree.
        createQueryGroup(composite);

        // Empty label that adds a blank row under the query group.
        new Label(composite, SWT.NONE);

        // Fills the combos and configures the tree, including the edit-mode input, after all
        // widgets are built.
        initializeDialog();

        setTitle(ResourceManager.getInstance().getString("QueryBuilderDialog.Description")); //$NON-NLS-1$
        setTitleImage(image);
        // Add context help id
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, CONTEXT_HELP_ID);

        return composite;
    }

    /**
     * Method that creates the query grouping.
     * 
     * @param parent
     */
    protected void createQueryGroup(final Composite parent) {

        final Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
        group.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.QueryGroup")); //$NON-NLS-1$
        GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        group.setLayoutData(data);
        // Each row's spans add up to six: 1+2+1+2 for the profile and property row, and 1+2+2+1
        // for the header row and the entry row, so every header sits over its combo.
        group.setLayout(new GridLayout(6, false));

        // create all the widgets for the query composite
        // the namespace or profile field
        final Label Namespace = new Label(group, SWT.NONE);
        Namespace.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Namespace")); //$NON-NLS-1$
        data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        Namespace.setLayoutData(data);

        this.ProfileCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        ProfileCombo.setLayoutData(data);
        // Reloads the property list whenever the chosen profile changes.
        ProfileCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                String profileName = ProfileCombo.getText();
                // Only names known from initializeDialog have an id; any other text is ignored.
                if (profileMap.containsKey(profileName)) {
                    // reload the property combo
                    setProperty((String) profileMap.get(profileName));
                }
            }
        });

        // the property field
        final Label Property = new Label(group, SWT.NONE);
        data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        Property.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Property")); //$NON-NLS-1$
        Property.setLayoutData(data);

        this.PropertyCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        PropertyCombo.setLayoutData(data);
        // Looks up the id of the currently shown profile and reloads the attribute list for the
        // chosen property display name.
        PropertyCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // reload the attribute combo for the new property
                setPropertyAttributes(((String) profileMap.get(ProfileCombo.getText())), PropertyCombo.getText());
            }
        });

        // the headers/new query entries
        final Label Nested = new Label(group, SWT.NONE);
        Nested.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Nested")); //$NON-NLS-1$
        data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = false;
        data.horizontalAlignment = SWT.FILL;
        Nested.setLayoutData(data);

        final Label Attribute = new Label(group, SWT.NONE);
        data = new GridData();
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        Attribute.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Attribute")); //$NON-NLS-1$
        Attribute.setLayoutData(data);

        final Label Contains = new Label(group, SWT.NONE);
        Contains.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Contains")); //$NON-NLS-1$
        data = new GridData();
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        Contains.setLayoutData(data);

        final Label Value = new Label(group, SWT.NONE);
        Value.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.Value")); //$NON-NLS-1$
        data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        Value.setLayoutData(data);

        // the and-or field
        this.NestedCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = false;
        data.horizontalAlignment = SWT.FILL;
        NestedCombo.setLayoutData(data);

        // the attribute field
        this.AttributeCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        AttributeCombo.setLayoutData(data);

        // the contains field
        this.ContainsCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        ContainsCombo.setLayoutData(data);

        // the value field
        this.ValuesCombo = new Combo(group, SWT.BORDER);
        data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        ValuesCombo.setLayoutData(data);

        // Clicking Add builds a query from the four entry combos and inserts it relative to the
        // selection.
        final Button addQuery = new Button(group, SWT.PUSH);
        data = new GridData();
        data.horizontalSpan = 1;
        addQuery.setLayoutData(data);
        addQuery.setText(ResourceManager.getInstance().getString("QueryBuilderDialog.AddLabel")); //$NON-NLS-1$
        addQuery.setFont(parent.getFont());
        // Applies the dialog's standard button size hints to the Add button.
        setButtonLayoutData(addQuery);
        addQuery.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                addQueryToTable();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // Spacer after the Add button. The tree's span of six cannot fit in the columns left on
        // this row, so the tree moves to a row of its own.
        new Label(group, SWT.NONE);

        // the table
        this.table = new TreeViewer(group, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

        data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 6;
        data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
        data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
        table.getControl().setLayoutData(data);

        table.getTree().setLinesVisible(true);
        table.getTree().setVisible(true);
        table.getTree().setHeaderVisible(true);

        table.getTree().pack(true);
        table.getTree().pack(true);

        // Toolbar in the row below the tree, with move-down, move-up and delete actions on the
        // selected leaf.
        final ToolBar tb = new ToolBar(group, SWT.HORIZONTAL | SWT.RIGHT | SWT.WRAP);

        this.m_toolDown = new ToolItem(tb, SWT.PUSH);
        m_toolDown.setImage(SearchUIImages.Movedown_Image);
        m_toolDown.setDisabledImage(SearchUIImages.MovedownDisabled_Image);

        m_toolDown.setToolTipText(ResourceManager.getInstance().getString("QueryBuilderDialog.MoveDownLabel")); //$NON-NLS-1$
        m_toolDown.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // true means move down: the selected leaf trades places with the next leaf.
                moveParam(true);
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        this.m_toolUp = new ToolItem(tb, SWT.PUSH);

        m_toolUp.setImage(SearchUIImages.Moveup_Image);
        m_toolUp.setDisabledImage(SearchUIImages.MoveupDisabled_Image);
        m_toolUp.setToolTipText(ResourceManager.getInstance().getString("QueryBuilderDialog.MoveUpLabel")); //$NON-NLS-1$
        m_toolUp.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // false means move up: the selected leaf trades places with the previous leaf.
                moveParam(false);
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        this.m_toolDelete = new ToolItem(tb, SWT.PUSH);
        m_toolDelete.setImage(SearchUIImages.Delete_Image);
        m_toolDelete.setDisabledImage(SearchUIImages.DeleteDisabled_Image);

        m_toolDelete.setToolTipText(ResourceManager.getInstance().getString("QueryBuilderDialog.DeleteLabel")); //$NON-NLS-1$
        m_toolDelete.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // Removes the selected query and collapses its parent into the remaining sibling.
                DeleteSelectedEntry();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

    }

    /**
     * Init the dialog
     * 
     */
    protected void initializeDialog() {

        // Any RuntimeException while loading is logged and shown in an error dialog, and the
        // dialog still opens with whatever was loaded before the failure.
        try {

            // get a list of all the profiles
            IRASProfileService profileService = ProfileCorePlugin.getDefault().getRASProfileService();
            IProfileExtension[] profileIds = profileService.getProfiles();

            // sort profiles using the profile names
            Arrays.sort(profileIds, new Comparator() {
                public int compare(Object first, Object second) {
                    String profileName0 = ((IProfileExtension) first).getName();
                    String profileName1 = ((IProfileExtension) second).getName();
                    return profileName0.compareTo(profileName1);
                }
            });

            IProfileExtension defaultProfile = DefaultProfilePlugin.getProfile();

            // keep track of the default profile index
            int defaultProfileIndex = 0;

            for (int i = 0; i < profileIds.length; i++) {
                String profileId = profileIds[i].getID();
                String profileName = profileIds[i].getName();

                // Keyed by display name. If two profiles share a name, both appear in the combo,
                // but the map keeps only the later id.
                profileMap.put(profileName, profileId);

                this.ProfileCombo.add(profileName);

                // Fills propertiesMap, attributesMap and both reverse lookups for this profile.
                createProfilePropertiesandAttributes(profileId);

                // check to see if profileId is the default profile
                if (defaultProfile.getID().equals(profileId)) {
                    // set the default profile index
                    defaultProfileIndex = i;
                }
            }
            // If no profile matches the default one, index 0 (the first name alphabetically) is
            // selected.
            if (ProfileCombo.getItemCount() > 0) {
                ProfileCombo.select(defaultProfileIndex);
            }

            // set the contains options
            this.ContainsCombo.add(QUERY_CONTAINS);
            this.ContainsCombo.add(QUERY_DOES_NOT_CONTAIN);
            // Defaults to the positive "contains" form.
            this.ContainsCombo.select(0);

            // Added in array order, so selection index 0 to 3 lines up with AND_INDEX to
            // NOR_INDEX.
            for (int i = 0; i < andOrComboValues.length; i++) {
                this.NestedCombo.add(andOrComboValues[i]);
            }
            this.NestedCombo.select(0);
            // Starts disabled; updateState at the end of initializeQueryTable enables the controls
            // to match the actual content, such as an edit-mode tree.
            this.NestedCombo.setEnabled(false);
            this.m_toolDown.setEnabled(false);
            this.m_toolUp.setEnabled(false);
            this.m_toolDelete.setEnabled(false);
            initializeQueryTable();
        } catch (RuntimeException e) {
            // Separate resource keys give one message for the log and one for the user dialog.
            final String logMsg = ResourceManager.getInstance().getString("_EXC_QueryBuilderDialog.InitializationException"); //$NON-NLS-1$
            final String dlgMsg = ResourceManager.getInstance().getString("QueryBuilderDialog.InitializationException"); //$NON-NLS-1$            
            Trace.catching(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "initializeDialog", e); //$NON-NLS-1$
            Log.error(SearchUIPlugin.getDefault(), SearchUIStatusCodes.ERROR_QUERY_CREATION, logMsg, e);
            IStatus theErrorStatus = new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_QUERY_CREATION, dlgMsg, e);
            // Parents the error dialog on the active shell, or on the workbench window's shell if
            // no shell is active.
            ErrorDialog.openError(Display.getDefault().getActiveShell() != null ? Display.getDefault().getActiveShell() : PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell(), ResourceManager.getInstance().getString("ProblemHandlerDialog.Title"), ResourceManager.getInstance().getString( //$NON-NLS-1$
                    "ProblemHandlerDialog.Message"), //$NON-NLS-1$
                    theErrorStatus);

        }
    }

    /**
     * Validates the user input.
     * 
     */
    protected void validate() {
        // && short-circuits, so validateQuery runs only when the name is valid; otherwise its
        // setErrorMessage(null) would wipe out the name error.
        boolean enableOKButton = false;

        if (validateName() && validateQuery()) {
            enableOKButton = true;
        }

        // disable the OK button if validation fails
        getButton(IDialogConstants.OK_ID).setEnabled(enableOKButton);
    }

    /**
     * Validate the query name and update the message area.
     * 
     */
    protected boolean validateName() {
        boolean isValid = false;
        // Trimmed the same way as the key okPressed stores, so " q1 " clashes with an existing
        // "q1".
        String currentQueryName = tQueryName.getText().trim();

        if (currentQueryName.length() > 0) {
            // queryMap is static on RASSearchPage, so names are checked against every query the
            // search page holds.
            if (RASSearchPage.queryMap.containsKey(currentQueryName)) {
                // Example: when editing "q1", keeping "q1" passes, while renaming it to an
                // existing "q2" fails; a new query may not reuse any existing name.
                if (!editMode || currentQueryName.compareTo(editableQueryName) != 0) {
                    // adding a new query and using an existing one's name or
                    // editing an existing query and after
                    // changing the name, its name is the same as another query
                    setErrorMessage(ResourceManager.getInstance().getString("QueryBuilderDialog.QueryNameInUseMessage")); //$NON-NLS-1$                
                    return isValid;
                }
            }

            isValid = true;
            setErrorMessage(null);
        } else

        if (initialMessageDisplay) {
            setMessage(ResourceManager.getInstance().getString("QueryBuilderDialog.EmptyQueryNameMessage")); //$NON-NLS-1$
            initialMessageDisplay = false;
        } else {
            setErrorMessage(ResourceManager.getInstance().getString("QueryBuilderDialog.EmptyQueryNameMessage")); //$NON-NLS-1$
        }

        return isValid;
    }

    /**
     * Validate the query table cannot be empty.
     * 
     * @return isValid - true if valid, otherwise false.
     */
    protected boolean validateQuery() {
        // Counts top-level tree items, which is 0 with no input and 1 with a root query.
        if (table.getTree().getItemCount() > 0) {
            setErrorMessage(null);
            return true;
        } else {
            setErrorMessage(ResourceManager.getInstance().getString("QueryBuilderDialog.InvalidQueryMessage")); //$NON-NLS-1$
            return false;
        }
    }

    protected void okPressed() {

        try {
            // The input array holds the root at index 0; compound nodes hold the rest of the tree.
            IRASRepositoryQuery[] query = (IRASRepositoryQuery[]) table.getInput();
            IRASRepositoryQuery nestedQuery = query[0];

            // put the query onto the map
            RASSearchPage.queryName = tQueryName.getText().trim();
            // put replaces any entry with the same trimmed name, so an edit that keeps its name
            // overwrites the old query.
            RASSearchPage.queryMap.put(tQueryName.getText().trim(), nestedQuery);
            // The dialog closes only after the map is updated.
            super.okPressed();
        } catch (NullPointerException e) {
            final String logMsg = ResourceManager.getInstance().getString("_EXC_QueryBuilderDialog.QueryCreationException"); //$NON-NLS-1$
            final String dlgMsg = ResourceManager.getInstance().getString("QueryBuilderDialog.QueryCreationException"); //$NON-NLS-1$            
            Trace.catching(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "okPressed", e); //$NON-NLS-1$
            Log.error(SearchUIPlugin.getDefault(), SearchUIStatusCodes.ERROR_QUERY_CREATION, logMsg, e);
            IStatus theErrorStatus = new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_QUERY_CREATION, dlgMsg, e);
            ErrorDialog.openError(Display.getDefault().getActiveShell() != null ? Display.getDefault().getActiveShell() : PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell(), ResourceManager.getInstance().getString("ProblemHandlerDialog.Title"), ResourceManager.getInstance().getString( //$NON-NLS-1$
                    "ProblemHandlerDialog.Message"), //$NON-NLS-1$
                    theErrorStatus);
        }

    }

    /**
     * @return returns the queryname
     */
    public String getQueryName() {
        // Returns the raw text, untrimmed, unlike the key stored in okPressed.
        return tQueryName.getText();
    }

    /**
     * Create a button bar and revalidate.
     * 
     * @return
     */
    protected Control createButtonBar(Composite parent) {
        // Validating right after the buttons exist means OK starts disabled until there is a name
        // and at least one query.
        Control result = super.createButtonBar(parent);
        validate();
        return result;
    }

    // create the properties and attributes map
    private void createProfilePropertiesandAttributes(String profileId) {

        IRASProfileService profileService = null;
        profileService = ProfileCorePlugin.getDefault().getRASProfileService();
        IProfileExtension profile = profileService.getProfile(profileId);
        ProfileFeatureLoader loader = new ProfileFeatureLoader(profile);
        // A non-OK load status is logged, and the loader's maps are still used as they are.
        IStatus status = loader.initialize();
        if (status.getSeverity() != IStatus.OK) {
            Log.log(SearchUIPlugin.getDefault(), status);
        }

        // Maps property display name to property name; it is stored per profile id and read by
        // setProperty and addQueryToTable.
        Map properties = loader.getPropertyNamesMap();
        this.propertiesMap.put(profileId, properties);

        // get all the attributes for the property
        Set keys = properties.keySet();
        // Built per profile: property display name to that property's attribute map.
        Hashtable attribMap = new Hashtable();

        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            String element = (String) iter.next();
            // Attribute display name to attribute name for this property.
            Map loadedMap = loader.getAttributeNamesMap(element);
            attribMap.put(element, loadedMap);

            // build the reverse lookup
            Iterator iterator = loadedMap.keySet().iterator();
            while (iterator.hasNext()) {
                String attributeName = (String) iterator.next();
                // Inverts the pair so the label provider can turn the stored attribute name back
                // into its display name.
                reverseAttributeLookup.put(loadedMap.get(attributeName), attributeName);
            }
            // end of attribute reverse lookup map

            // build the property reverse lookup
            reversePropertyLookup.put(properties.get(element), element);
        }
        // end of property reverse lookup map

        this.attributesMap.put(profile.getID(), attribMap);
    }

    /**
     * Loads the property combo with the properties of the given profile.
     * 
     * @param profileId
     */
    protected void setProperty(String profileId) {

        // A known profile whose entry is a Map yields its property display names; an unknown
        // profile yields a single empty item.
        String[] properties = (String[]) null;
        if (this.propertiesMap.containsKey(profileId)) {
            Object object = this.propertiesMap.get(profileId);
            if (object instanceof Map) {

                // load the propertyCombo list box with property names in alphabetical order
                Set propertyDisplayNames = ((Map) object).keySet();

                properties = new String[propertyDisplayNames.size()];
                propertyDisplayNames.toArray(properties);
            }
        } else {
            properties = new String[1];
            properties[0] = EMPTY_STRING;
        }
        // Sorting gives the alphabetical order shown in the combo, and select(0) picks the first
        // name.
        Arrays.sort(properties);
        PropertyCombo.setItems(properties);
        PropertyCombo.select(0);
    }

    /**
     * Loads the attribute combo with the attributes of the given property.
     * 
     * @param profileId
     */
    protected void setPropertyAttributes(String profileId, String propertyName) {

        // Returns early while no profile id or property name is available, leaving the attribute
        // combo unchanged.
        if (profileId == null || profileId.length() <= 0)
            return;

        Map attrMap = (Map) this.attributesMap.get(profileId);

        if (propertyName == null || propertyName.length() <= 0)
            return;

        String[] attributes = (String[]) null;

        // The key is the property display name, as read from PropertyCombo.
        if (attrMap.containsKey(propertyName)) {

            Object object = attrMap.get(propertyName);
            if (object instanceof Map) {

                // load the attributeCombo list box with attribute names in alphabetical order
                Set attributeDisplayNames = ((Map) object).keySet();

                attributes = new String[attributeDisplayNames.size()];
                attributeDisplayNames.toArray(attributes);
            }
        }
        // When the property has no attributes, AttributeCombo keeps its previous items.
        if (attributes != null && attributes.length > 0) {
            Arrays.sort(attributes);
            AttributeCombo.setItems(attributes);
            AttributeCombo.select(0);
        }

    }

    /**
     * add selected values to the tree, button added to addquery button. It validates the query when
     * an entry is added.
     * 
     */
    protected void addQueryToTable() {

        // Turns the displayed choices into names: profile display name to id via profileMap,
        // property display name to name via propertiesMap, and attribute display name to name via
        // that property's attribute map.
        final IRASRepositoryQueryFactory queryFactory = SearchCorePlugin.getDefault().getRepositoryQueryFactory();

        // get the property key
        Map properties = (Map) this.propertiesMap.get(profileMap.get(ProfileCombo.getText()));

        // get the attribute key
        Map profAttrs = (Map) this.attributesMap.get(profileMap.get(ProfileCombo.getText()));
        Map attributes = (Map) profAttrs.get(PropertyCombo.getText());

        // create the query
        IRASRepositoryQuery newQuery = queryFactory.createAttributeQuery((String) properties.get(PropertyCombo.getText()), (String) attributes.get(AttributeCombo
                .getText()), this.ValuesCombo.getText());

        // Negates the new query when "does not contain" is chosen.
        newQuery.setNOT(QUERY_DOES_NOT_CONTAIN.equals(this.ContainsCombo.getText()));

        // Inserts the query into the tree next to the selected or last leaf.
        addQueryToTable(newQuery);

        // Revalidates so OK becomes enabled once the first query is added.
        validate();

    }

    /**
     * Called after every selection change and every structural edit. It refreshes the table after
     * updating the buttons, but not while the operator editor that the click opened is active: a
     * tree viewer's refresh cancels the editing.
     */
    private void updateState() {
        // Item count is 0 or 1 here and serves as the empty test for all three button updates.
        int itemCount = table.getTree().getItemCount();
        setDeleteButtonState(itemCount);
        setUpDownParamsButtonState(itemCount);
        setNestedState(itemCount);
        if (!table.isCellEditorActive())
            table.refresh();
    }

    /**
     * Only simple queries (compound type 0) can move. Up is disabled on the leftmost leaf and down
     * on the rightmost, checked by identity.
     */
    private void setUpDownParamsButtonState(int itemCount) {
        boolean upEnabled = false;
        boolean downEnabled = false;
        if (itemCount > 0) {
            IStructuredSelection selection = (IStructuredSelection) table.getSelection();
            if (selection.getFirstElement() instanceof IRASRepositoryQuery) {
                IRASRepositoryQuery query = (IRASRepositoryQuery) selection.getFirstElement();
                // Check for simple query.
                if (query.getCompoundType() == 0) {
                    if (getFirstSimpleQueryInTable() != query)
                        upEnabled = true;
                    if (getLastSimpleQueryInTable() != query)
                        downEnabled = true;
                }
            }
        }
        m_toolDown.setEnabled(downEnabled);
        m_toolUp.setEnabled(upEnabled);
    }

    // Returns the first simple query in the query table
    // or null if the table is empty.
    private IRASRepositoryQuery getFirstSimpleQueryInTable() {
        // Follows first subqueries from the root to the leftmost leaf. Example: in OR(AND(a,b),c)
        // it returns a.
        IRASRepositoryQuery firstQuery = null;
        IRASRepositoryQuery[] elements = (IRASRepositoryQuery[]) table.getInput();
        if (elements != null && elements.length > 0) {
            IRASRepositoryQuery currentQuery = elements[0];
            // Search left branches for first query.
            while (currentQuery.getCompoundType() != 0) {
                currentQuery = currentQuery.getFirstCompoundQuery();
            }
            firstQuery = currentQuery;
            return firstQuery;
        }
        return firstQuery;
    }

    // Returns the last simple query in the query table
    // or null if the table is empty.
    private IRASRepositoryQuery getLastSimpleQueryInTable() {
        // Follows second subqueries to the rightmost leaf. Example: in OR(AND(a,b),c) it returns
        // c.
        IRASRepositoryQuery lastQuery = null;
        IRASRepositoryQuery[] elements = (IRASRepositoryQuery[]) table.getInput();
        if (elements != null && elements.length > 0) {
            IRASRepositoryQuery currentQuery = elements[0];
            // Search right branches for last query.
            while (currentQuery.getCompoundType() != 0) {
                currentQuery = currentQuery.getSecondCompoundQuery();
            }
            lastQuery = currentQuery;
            return lastQuery;
        }
        return lastQuery;
    }

    /**
     * The operator combo is only useful once there is a query to combine with.
     */
    private void setNestedState(int itemCount) {
        NestedCombo.setEnabled((itemCount > 0));
    }

    /**
     * Delete is enabled only when the table has content and a query is selected.
     */
    private void setDeleteButtonState(int items) {
        if (items <= 0) {
            // Nothing in the table, turn off the delete button.
            m_toolDelete.setEnabled(false);
        } else {
            // Check if the selection is a query
            IStructuredSelection selection = (IStructuredSelection) table.getSelection();
            if (selection.getFirstElement() instanceof IRASRepositoryQuery) {
                m_toolDelete.setEnabled(true);
            } else {
                m_toolDelete.setEnabled(false);
            }
        }
    }

    /**
     * Removing a leaf or subtree replaces its parent compound with the remaining sibling. Example:
     * deleting b from AND(a, OR(b,c)) makes c take the OR's slot, giving AND(a,c).
     */
    public void DeleteSelectedEntry() {
        IStructuredSelection selection = (IStructuredSelection) table.getSelection();
        List nodesToExpand = new ArrayList();

        // Editing is cancelled before the tree is restructured, so no editor is left on a removed
        // item.
        table.cancelEditing();
        // The provider is refreshed before its getParent is used below.
        getContentProvider().refresh();

        if (selection != null && selection.getFirstElement() instanceof IRASRepositoryQuery) {
            IRASRepositoryQuery queryToDelete = (IRASRepositoryQuery) selection.getFirstElement();
            IRASRepositoryQuery parentQuery = (IRASRepositoryQuery) getContentProvider().getParent(queryToDelete);
            if (parentQuery != null) {
                // Parent is a compound query. If queryToDelete is
                // on the left branch, replace it with its right
                // sibling. If queryToDelete is on the right branch
                // replace with left sibling.
                IRASRepositoryQuery siblingQuery;
                // Identity test: if the deleted query is the first child, the second child
                // survives, and the reverse.
                if (isChildQueryFirstChild(parentQuery, queryToDelete))
                    siblingQuery = parentQuery.getSecondCompoundQuery();
                else
                    siblingQuery = parentQuery.getFirstCompoundQuery();

                // Records which nodes of the surviving subtree are expanded, so they can be
                // reopened after the refresh.
                if (siblingQuery != null && table.getExpandedState(siblingQuery)) {
                    nodesToExpand.addAll(collectExpandedChildren(siblingQuery));
                }

                IRASRepositoryQuery grandParent = (IRASRepositoryQuery) getContentProvider().getParent(parentQuery);
                // Splices the sibling into the grandparent slot that the parent occupied, leaving
                // the parent out of the tree.
                if (grandParent != null) {
                    // The grandParent is a compound query. The parent is its first or second subquery.
                    // The new parent is the siblingQuery.
                    if (table.getExpandedState(siblingQuery))
                        nodesToExpand.add(0, siblingQuery);
                    if (parentQuery != siblingQuery && table.getExpandedState(parentQuery))
                        nodesToExpand.add(0, parentQuery);

                    if (isChildQueryFirstChild(grandParent, parentQuery))
                        ((RASRepositoryQueryImpl) grandParent).setFirstCompoundQuery(siblingQuery);
                    else
                        ((RASRepositoryQueryImpl) grandParent).setSecondCompoundQuery(siblingQuery);
                } else {
                    // Parent (compound query) is at the root of the query.
                    // siblingQuery is the new root.
                    Object[] elements = table.getExpandedElements();
                    table.setInput(new IRASRepositoryQuery[] { siblingQuery });
                    table.setExpandedElements(elements);
                }
            } else {
                // The selection had no parent, so it was the root; clearing the input empties the
                // table, and validate then disables OK.
                Object[] elements = table.getExpandedElements();
                table.setInput(null);
                table.setExpandedElements(elements);
            }
        }
        // Updates the buttons and refreshes the tree before re-expansion, so the expansions apply
        // to the new structure.
        updateState();

        // expand the node only if it was expanded before. The nodes which were expanded before but no more included
        // in the table are already ignored when table.expandToLevel() is called
        if (!nodesToExpand.isEmpty()) {
            Iterator iter = nodesToExpand.iterator();
            while (iter.hasNext()) {
                Object element = iter.next();
                table.expandToLevel(element, 1);
            }
        }
        // Revalidates because deleting the last query makes the table empty.
        validate();
    }

    /**
     * Returns the query if it is expanded, plus, recursively, every expanded descendant reached
     * through expanded children; collapsed subtrees are skipped.
     */
    private List collectExpandedChildren(IRASRepositoryQuery query) {
        ArrayList expandedChildren = new ArrayList();
        if (table.getExpandedState(query))
            expandedChildren.add(query);
        Object[] children = getContentProvider().getChildren(query);
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (table.getExpandedState(children[i]))
                    expandedChildren.addAll(collectExpandedChildren((IRASRepositoryQuery) children[i]));
            }
            return expandedChildren;
        } else
            return expandedChildren;
    }

    /**
     * Valid only after initializeQueryTable has set the QueryContentProvider.
     */
    public QueryContentProvider getContentProvider() {
        return (QueryContentProvider) table.getContentProvider();
    }

    /**
     * Move the selection down or up
     */
    protected void moveParam(boolean down) {
        // Only a selected query is moved. The content provider supplies the neighbouring leaf, and
        // swapQueries exchanges the two queries between their parents' slots.
        IStructuredSelection selection = (IStructuredSelection) table.getSelection();
        if (selection.getFirstElement() instanceof IRASRepositoryQuery) {
            getContentProvider().refresh();
            IRASRepositoryQuery selectedQuery = (IRASRepositoryQuery) selection.getFirstElement();
            RASRepositoryQueryImpl selectedParent = (RASRepositoryQueryImpl) getContentProvider().getParent(selectedQuery);
            if (down) {
                IRASRepositoryQuery toSwap = getContentProvider().getNextLeaf(selectedQuery);
                // A null neighbour at either end makes swapQueries do nothing.
                swapQueries(toSwap, selectedQuery, selectedParent);
            } else {
                IRASRepositoryQuery toSwap = getContentProvider().getPreviousLeaf(selectedQuery);
                swapQueries(toSwap, selectedQuery, selectedParent);
            }
            // Refreshes the tree and the buttons after the swap.
            updateState();
        }
    }

    /**
     * Puts each query into the slot the other held. Example: in AND(a,b), moving a down gives
     * AND(b,a).
     */
    private void swapQueries(IRASRepositoryQuery swap, IRASRepositoryQuery original, RASRepositoryQueryImpl parent) {
        if (swap != null) {
            RASRepositoryQueryImpl swapParent = (RASRepositoryQueryImpl) getContentProvider().getParent(swap);
            // Both slot positions are found before any change; afterwards the identity checks in
            // isChildQueryFirstChild would see the new children when both queries share a parent.
            boolean isSwapFirst = isChildQueryFirstChild(swapParent, swap);
            boolean isOriginalFirst = isChildQueryFirstChild(parent, original);
            if (isSwapFirst) {
                swapParent.setFirstCompoundQuery(original);
            } else {
                swapParent.setSecondCompoundQuery(original);
            }
            if (isOriginalFirst) {
                parent.setFirstCompoundQuery(swap);
            } else {
                parent.setSecondCompoundQuery(swap);
            }

            // Reselects the moved query and reveals it, so repeated clicks keep moving the same
            // leaf.
            table.setSelection(new StructuredSelection(original), true);
        }
    }

    /**
     * add the query to the query table, the table will contain only one top level
     * 
     */
    protected void addQueryToTable(IRASRepositoryQuery query) {

        // The new query is combined with a target: the selected query (a leaf or a compound), or
        // else the rightmost leaf. The target's slot then holds the compound built from the target
        // and the new query. Example: root a, nothing selected, AND chosen, add b gives AND(a,b);
        // then select a, choose OR and add c to get AND(OR(a,c),b).
        if (query != null) {
            List expandedChildren = new ArrayList();
            ((QueryContentProvider) table.getContentProvider()).refresh();
            IRASRepositoryQuery parentQuery = null;
            IRASRepositoryQuery selectedQuery = null;

            IStructuredSelection selection = (IStructuredSelection) table.getSelection();
            if (selection != null && selection.getFirstElement() instanceof IRASRepositoryQuery) {
                selectedQuery = (IRASRepositoryQuery) selection.getFirstElement();
            } else {
                // Get the last simple query
                QueryContentProvider provider = (QueryContentProvider) table.getContentProvider();
                if (table.getInput() != null) {
                    // Element 0 from the provider is the root; the loop follows second subqueries
                    // down to the rightmost leaf.
                    IRASRepositoryQuery currentQuery = (IRASRepositoryQuery) provider.getElements(table.getInput())[0];
                    // Search right branches for last query.
                    while (currentQuery.getCompoundType() != 0) {
                        currentQuery = currentQuery.getSecondCompoundQuery();
                    }
                    selectedQuery = currentQuery;
                }
            }

            if (selectedQuery != null) {
                // Remembers expansions under the target, since wrapping it in a new compound
                // changes the tree.
                expandedChildren.addAll(collectExpandedChildren(selectedQuery));

                // Replace the selected query with a compound query holding it and the new query
                parentQuery = (IRASRepositoryQuery) ((QueryContentProvider) table.getContentProvider()).getParent(selectedQuery);

                // Create a compound of the currently existing and the new query using the nested selection
                IRASRepositoryQuery compoundQuery = createCompoundQueryUsingNestedSelection(selectedQuery, query);

                // A parentless target is the root, so the new compound becomes the only input
                // element.
                if (parentQuery == null) {
                    // At the top of the query
                    table.setInput(new IRASRepositoryQuery[] { compoundQuery });
                } else {
                    IRASRepositoryQuery sibling = null;
                    // The compound takes the target's own slot, so the target's sibling keeps its
                    // place.
                    if (isChildQueryFirstChild(parentQuery, selectedQuery)) {
                        ((RASRepositoryQueryImpl) parentQuery).setFirstCompoundQuery(compoundQuery);
                        sibling = ((RASRepositoryQueryImpl) parentQuery).getSecondCompoundQuery();
                    } else {
                        ((RASRepositoryQueryImpl) parentQuery).setSecondCompoundQuery(compoundQuery);
                        sibling = ((RASRepositoryQueryImpl) parentQuery).getFirstCompoundQuery();
                    }
                    // The sibling's expanded nodes are also recorded so they reopen after the
                    // refresh.
                    expandedChildren.addAll(collectExpandedChildren(sibling));
                    table.refresh();
                    table.expandToLevel(compoundQuery, 0);
                }

            } else {
                // Input is new, create a table.
                table.setInput(new IRASRepositoryQuery[] { query });
            }
            getContentProvider().refresh();

            // expansion
            table.expandToLevel(query, 1);
            if (selectedQuery != null && selectedQuery != query) {
                table.expandToLevel(selectedQuery, 0);
            }

            // keep the previously expanded elements expanded
            if (expandedChildren != null) {
                // Re-expands every node recorded earlier so the tree keeps its prior layout.
                for (Iterator iter = expandedChildren.iterator(); iter.hasNext();) {
                    Object element = iter.next();
                    table.expandToLevel(element, 1);
                }
            }
            // Selecting the new query triggers updateState through the selection listener and
            // makes it the target of the next Add.
            table.setSelection(new StructuredSelection(query), true);

        }
        // Also runs when query is null, so the buttons always match the tree.
        updateState();
    }

    // Tests if child is the first child of a ICompoundQuery
    // parent.
    private boolean isChildQueryFirstChild(IRASRepositoryQuery parent, IRASRepositoryQuery child) {
        // Identity comparison: false covers both the second child and any query that is not a
        // child of parent.
        if (parent.getFirstCompoundQuery() == child)
            return true;
        else
            return false;
    }

    /**
     * This method will create and return the queries with the selected nested type.
     * 
     * @return
     */
    private IRASRepositoryQuery createCompoundQueryUsingNestedSelection(IRASRepositoryQuery query1, IRASRepositoryQuery query2) {
        IRASRepositoryQuery query = null;
        IRASRepositoryQueryFactory queryFactory = SearchCorePlugin.getDefault().getRepositoryQueryFactory();

        // The index follows andOrComboValues order. NAND is an AND node with NOT set and NOR is an
        // OR node with NOT set; the positive forms clear NOT explicitly.
        int index = this.NestedCombo.getSelectionIndex();
        switch (index) {
        case AND_INDEX:
            query = queryFactory.AND(query1, query2);
            query.setNOT(false);
            break;
        case OR_INDEX:
            query = queryFactory.OR(query1, query2);
            query.setNOT(false);
            break;
        case NAND_INDEX:
            query = queryFactory.AND(query1, query2);
            query.setNOT(true);
            break;
        case NOR_INDEX:
            query = queryFactory.OR(query1, query2);
            query.setNOT(true);
            break;
        }
        return query;

    }

    public boolean close() {
        // Releases the banner image created in the constructor before the dialog closes.
        image.dispose();
        return super.close();
    }

    private void initializeQueryTable() {

        // create the columns - the new query entries
        ColumnLayoutData columns[] = new ColumnLayoutData[TABLE_COLUMNS.length];
        // Example with the five columns: columns 0 to 3 get 100 pixels each and the value column
        // gets 180; all are resizable.
        for (int i = 0; i < TABLE_COLUMNS.length - 1; i++)
            columns[i] = new ColumnPixelData(100, true);
        columns[TABLE_COLUMNS.length - 1] = new ColumnPixelData(180, true);
        // The column header strings double as the property names passed to the cell editors and
        // the cell modifier.
        table.setColumnProperties(TABLE_COLUMNS);
        TableLayout tableLayout = new TableLayout();
        for (int i = 0; i < TABLE_COLUMNS.length; i++) {
            TreeColumn column = new TreeColumn(table.getTree(), SWT.NONE);
            column.setText(TABLE_COLUMNS[i]);
            column.setResizable(true);

            tableLayout.addColumnData(columns[i]);
        }
        table.getTree().setLayout(tableLayout);

        // The operator column edits with a read-only combo whose choices are the same
        // andOrComboValues array.
        ComboBoxCellEditor comboEditor = new ComboBoxCellEditor(table.getTree(), andOrComboValues, SWT.READ_ONLY);
        comboEditor.addListener(new ICellEditorListener() {

            public void applyEditorValue() {
                // The refresh is deferred so it runs after the editor has finished applying the
                // value.
                Display.getCurrent().asyncExec(new Runnable() {
                    public void run() {
                        getTable().refresh();
                    }
                });
            }

            public void cancelEditor() {
                // do nothing
            }

            public void editorValueChanged(boolean oldValidState, boolean newValidState) {

            }

        });

        // Column 0 uses the operator combo; every other column uses a text editor.
        CellEditor[] cellEditors = new CellEditor[TABLE_COLUMNS.length];
        cellEditors[0] = comboEditor;
        for (int i = 1; i < cellEditors.length; i++) {
            cellEditors[i] = new TextCellEditor(table.getTree());
        }

        table.setCellEditors(cellEditors);
        // New input is shown fully expanded at every depth.
        table.setAutoExpandLevel(TreeViewer.ALL_LEVELS);

        QueryLabelProvider labelProvider = new QueryLabelProvider();
        // The label provider uses the reverse lookups to show display names for the property and
        // attribute names stored in queries.
        labelProvider.setPropertyName2DisplayNameMap(this.reversePropertyLookup);
        labelProvider.setAttributeName2DisplayNameMap(this.reverseAttributeLookup);

        table.setLabelProvider(labelProvider);
        // The content provider is set before any setInput, which a structured viewer needs in
        // order to read its elements.
        table.setContentProvider(new QueryContentProvider());
        table.setCellModifier(new QueryCellModifier());
        // In edit mode the existing query becomes the one-element root input.
        if (editableQuery != null) {
            table.setInput(new IRASRepositoryQuery[] { editableQuery });
        }

        table.getTree().pack(true);
        table.getTree().pack(true);

        // Every selection change updates the delete, move and operator controls.
        table.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                QueryBuilderDialog.this.updateState();
            }
        });

        // Sets the initial button state for the empty tree or the edit-mode tree.
        updateState();

    }

    /**
     * Exposed so the deferred refresh in the operator editor's listener can reach the viewer.
     */
    public TreeViewer getTable() {
        return table;
    }
}
