/*
 * Hosts a two-pane transformation dialog: a tree of transformations and their configurations on
 * the left, and on the right a details pane with name and source fields, a tab folder and
 * Apply/Revert buttons; run-only mode shows just the details of one configuration. A tree
 * selection goes through handleSelChange, which offers to save pending edits and then sets selObj,
 * selProxy and selConfig. It pushes the configuration into the ConfigurationManager singleton and
 * runs the fixed chain updateTabs, updateFields, updateApplyAndRevert, updateRunStatus,
 * updateButtons while doingSelUpdates holds back listener-driven updates. JFace builds the dialog
 * area and button bar before getInitialSize, which restores the saved size and makes the first
 * selection; close persists settings and clears the manager's current context.
 */
package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.ITransformConfigTabListener;
import com.ibm.xtools.transform.ui.internal.TransformConfiguration;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.TransformTreeFolder;
import com.ibm.xtools.transform.ui.internal.TransformUIPlugin;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;
import com.ibm.xtools.transform.ui.internal.providers.TransformTreeContentProvider;
import com.ibm.xtools.transform.ui.internal.providers.TransformTreeLabelProvider;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.NamedElement;

/**
 * Dialog for configuring and running transformations. In run-only mode only
 * the details pane of a single configuration is shown.
 */
public class ConfigureTransforms
		extends TitleAreaDialog
		implements ITransformConfigTabListener {
	/**
	 * Shared singleton holding the current context configuration, selected source,
	 * use-selected-source flag and last tree selection; this dialog writes to it on every
	 * selection change and resets those values in close.
	 */
	private ConfigurationManager configurationManager = ConfigurationManager
			.getInstance();
	/**
	 * Used in the import and export file filters, and appended to a chosen file name that does not
	 * contain it.
	 */
	private static final String EXPORT_FILETYPE = "tcexp"; //$NON-NLS-1$
	/**
	 * Flag to indicate if left hand pane is present, or we are in Run State
	 */
	private boolean leftPaneHidden;
	/**
	 * Pixel margins reused by every FormLayout here and as the gap between neighbouring controls.
	 */
	private final int hBorder = 4;
	private final int vBorder = 4;
	/*
	 * The left pane shows the tree of transformations and their
	 * configurations, with New and Delete buttons below it.
	 */
	private SashForm mainSash;
	private Composite leftPane;
	private Label treeLabel;
	private TreeViewer treeViewer;
	private Button newButton;
	private Button deleteButton;
	/*
	 * The right pane shows the details of the selection: name and source of a
	 * configuration, the tab folder, and the Apply and Revert buttons.
	 */
	private Composite rightPane;
	private Composite nameAndSourceArea;
	private Label nameErrorIndicator;
	private Label nameLabel;
	private Text nameField;
	private Label sourceErrorIndicator;
	private Label sourceLabel;
	private Text sourceField;
	private Button selectSourceButton;
	private Button useSelectedSourceButton;
	private Button saveSelectedSourceButton;
	/**
	 * One of three folder kinds, chosen in updateTabs: a descriptor folder for a transformation, a
	 * configuration folder for a configuration, and a group folder for any other tree node; it is
	 * only recreated when selTypeChanged reports a different kind.
	 */
	private AbstractTransformTabFolder tabFolder;
	private Button applyButton;
	private Button revertButton;
	/*
	 * Buttons in the button bar along the bottom of the dialog.
	 */
	private Button runButton;
	private Button closeButton;
	private Button importButton;
	private Button exportButton;

	/*
	 * Currently selected element, and the transformation or configuration it
	 * is. The lastSelObj stores the prior selection.
	 */
	private Object selObj = null;
	/**
	 * Compared with selObj in selTypeChanged to decide whether the existing tab folder can be
	 * reused.
	 */
	private Object lastSelObj = null;
	private TransformProxy selProxy = null;
	private TransformConfiguration selConfig = null;
	/**
	 * Configuration passed to the constructor; it wins over the remembered tree selection, and in
	 * run-only mode it is the only configuration shown and supplies the shell icon.
	 */
	private TransformConfiguration initialConfig;

	/**
	 * Set by getInitialSize once all controls exist; until then, a tree selection event is turned
	 * into a call to setInitialSelection.
	 */
	private boolean selectionInitialized = false;

	/*
	 * Whether the Name or the Source is in error.
	 */
	private boolean nameError;
	private boolean sourceError;
	/**
	 * True while the selection update chain runs; nameField.setText in updateFields fires
	 * handleConfigNameChanged, and tab folders call tabStateChanged, and both skip their own
	 * button updates while this is set.
	 */
	private boolean doingSelUpdates;

	/*
	 * Validation errors of the selected configuration, or null.
	 */
	private String validationErrors = null;
	/**
	 * Id of the tab last shown; read from the dialog settings in getInitialSize, passed to
	 * updateInfo so the same tab is shown again, and written back in close.
	 */
	private String curTabId;
	/*
	 * Dialog settings keys
	 */
	private final String RUN_WIDTH_KEY = "Run Width"; //$NON-NLS-1$
	private final String RUN_HEIGHT_KEY = "Run Height"; //$NON-NLS-1$
	private final String RUN_FONTHEIGHT_KEY = "Run Font Height"; //$NON-NLS-1$
	private final String CONFIG_WIDTH_KEY = "Config Width"; //$NON-NLS-1$
	private final String CONFIG_HEIGHT_KEY = "Config Height"; //$NON-NLS-1$
	private final String CONFIG_FONTHEIGHT_KEY = "Config Font Height"; //$NON-NLS-1$
	private final String CONFIG_SASH_WEIGHT1 = "Config Sash1"; //$NON-NLS-1$
	private final String CONFIG_SASH_WEIGHT2 = "Config Sash2"; //$NON-NLS-1$
	private final String CUR_CONFIG_TABID = "Cur Config TabId"; //$NON-NLS-1$

	// general help link to page
	private static final String helpContextId = "com.ibm.xtools.transform.doc.ConfigureTransforms";//$NON-NLS-1$

	/**
	 * Static so other code can read it through getCurrentTransformation; handleSelChange sets it
	 * from the selected transformation or the configuration's transformation, and it is null for
	 * other nodes and after close.
	 */
	private static ITransformationDescriptor currentDescriptor = null;

	/**
	 * Static accessor to the descriptor of the current selection in the
	 * dialog.
	 */
	public static ITransformationDescriptor getCurrentTransformation() {
		return currentDescriptor;
	}

	/**
	 * Indicates whether being opened as Run Dialog or full-fledged
	 * Configuration Dialog.
	 */
	public ConfigureTransforms(Shell shell, TransformConfiguration config,
			boolean runOnly) {
		super(shell);
		// Allow the dialog to be resized
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// Every later branch between run-only and full layout tests this flag.
		leftPaneHidden = runOnly;
		initialConfig = config;
	}

	// Query the ability to apply if the Name has changed from its last
	// committed value
	// only used if selection is a configuration
	private boolean nameDirty() {
		// Compares the committed name with the field, so typing "B" over "A" makes the dialog
		// dirty and retyping "A" clears it again.
		if (selConfig != null)
			return !selConfig.getName().equals(nameField.getText());
		else
			return false;
	}

	/*
	 * The Dialog's text and icon depend on whether you are running or are
	 * in the full Configuration dialog.
	 */
	protected void configureShell(Shell shell) {
		// the base gives the shell the layout that sizes the dialog's contents
		super.configureShell(shell);
		String title;
		Image dlgIcon;
		if (leftPaneHidden) {
			title = TransformResourceManager
					.getI18NString("TransformUI.RunDialogTitle"); //$NON-NLS-1$
			dlgIcon = initialConfig.getImage();
		} else {
			title = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogTitle"); //$NON-NLS-1$
			dlgIcon = TransformResourceManager.getTrueInstance().safeGetImage(
					"configdlgicon.gif"); //$NON-NLS-1$
		}
		shell.setText(title);
		shell.setImage(dlgIcon);

		// Allow the dialog to be resized
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Returns defaultVal whenever the settings value cannot be read as an int, so a first run with
	 * no stored values falls back to the defaults.
	 */
	private int getSettingsInt(IDialogSettings dlgSettings, String key,
			int defaultVal) {
		int val = defaultVal;
		try {
			val = dlgSettings.getInt(key);
		} catch (NumberFormatException e) {
		}
		return val;
	}

	/**
	 * Restores the size stored for the current mode, or computes one, and then makes the first
	 * selection, because this is the first point at which both the panes and the button bar exist.
	 */
	protected Point getInitialSize() {

		int width, height;
		int lastFontHeight;
		/* Reload the persisted size */
		IDialogSettings dlgSettings = TransformUIPlugin.getDefault()
				.getDialogSettings();
		// Read here, before setInitialSelection below, so the first updateTabs can reopen the
		// stored tab.
		curTabId = dlgSettings.get(CUR_CONFIG_TABID);
		if (leftPaneHidden) {
			width = getSettingsInt(dlgSettings, RUN_WIDTH_KEY, 0);
			height = getSettingsInt(dlgSettings, RUN_HEIGHT_KEY, 0);
			lastFontHeight = getSettingsInt(dlgSettings, RUN_FONTHEIGHT_KEY, 0);
		} else {
			width = getSettingsInt(dlgSettings, CONFIG_WIDTH_KEY, 0);
			height = getSettingsInt(dlgSettings, CONFIG_HEIGHT_KEY, 0);
			lastFontHeight = getSettingsInt(dlgSettings,
					CONFIG_FONTHEIGHT_KEY, 0);
		}

		//Get the font size for this platform.
		int curFontHeight = 0;
		// The button bar is already built at this point, so closeButton's font is the one the
		// saved size was measured with.
		FontData fontData[] = closeButton.getFont().getFontData();
		if (fontData.length > 0)
			curFontHeight = fontData[0].getHeight();
		// A stored size is reused only when the font height matches; e.g. saved with height 9 and
		// now 10, it is discarded. With computeWidth(applyButton) = 100 the run dialog becomes 600
		// by 750 and the configuration dialog 800 by 800.
		if (width == 0 || lastFontHeight != curFontHeight) {
			// Compute the size from the button width when nothing fitting was saved
			if (leftPaneHidden) {
				width = computeWidth(applyButton) * 6;
				height = (int) (width * 1.25);
			} else {
				width = computeWidth(applyButton) * 8;
				height = width;
			}

		}

		Image dlgTitleImage = TransformResourceManager.getTrueInstance()
				.safeGetImage("configtitleimage.gif"); //$NON-NLS-1$
		setTitleImage(dlgTitleImage);
		// The selection is set here, once all controls exist; in the tree, its selection event
		// then fills the right pane
		selectionInitialized = true;
		// With selectionInitialized already true, the tree selection made inside this call reaches
		// handleSelChange normally and fills the right pane.
		setInitialSelection();
		return new Point(width, height);
	}

	/**
	 * In full mode builds a sash holding both panes and restores the split, 40 to 60 by default;
	 * in run-only mode the right pane goes straight into the dialog composite.
	 */
	protected Control createDialogArea(Composite parent) {
		//Set the dialog title
		String subTitle;
		if (leftPaneHidden)
			subTitle = TransformResourceManager
					.getI18NString("TransformUI.RunDialogStartMsg"); //$NON-NLS-1$
		else
			subTitle = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogStartMsg"); //$NON-NLS-1$
		setTitle(subTitle);

		Composite composite = (Composite) super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, helpContextId);

		if (!leftPaneHidden) {
			mainSash = new SashForm(composite, SWT.NONE);
			mainSash.setLayoutData(new GridData(GridData.FILL_BOTH));
			createLeftPane();
			createRightPane(mainSash);

			int weight1 = getSettingsInt(
					TransformUIPlugin.getDefault().getDialogSettings(),
					CONFIG_SASH_WEIGHT1, 40);
			int weight2 = getSettingsInt(
					TransformUIPlugin.getDefault().getDialogSettings(),
					CONFIG_SASH_WEIGHT2, 60);
			// SashForm weights are relative, so the stored pair only sets the proportion between
			// the panes.
			int weights[] = {
					weight1, weight2
			};
			mainSash.setWeights(weights);
		} else
			createRightPane(composite);

		//Add in a separator bar
		Composite sepContainer = new Composite(composite, SWT.NONE);
		// The separator sits in its own single-column composite so it spans the full width below
		// the panes.
		sepContainer.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.FILL_HORIZONTAL));
		GridLayout sepLayout = new GridLayout();
		sepContainer.setLayout(sepLayout);
		Label separatorBar = new Label(sepContainer, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		separatorBar.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.FILL_HORIZONTAL));

		return composite;
	}

	/**
	 * Returns the larger of 61 horizontal dialog units in the control's font and the control's
	 * preferred width; e.g. if 61 units are 92 pixels and the text needs 70, the result is 92. The
	 * GC is disposed before returning.
	 */
	private int computeWidth(Control control) {
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		int computedWidth = Math.max(
				Dialog.convertHorizontalDLUsToPixels(gc.getFontMetrics(), 61),
				control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		gc.dispose();
		return computedWidth;
	}

	/**
	 * Input will be the last focused selection. This is overridden by the
	 * configuration passed to the constructor.
	 */
	private void setInitialSelection() {
		// Chooses the constructor's configuration, else the manager's last tree selection; in full
		// mode it selects that node in the tree, in run-only mode it fills the details pane
		// directly.
		Object initialSel = null;
		if (initialConfig != null) {
			initialSel = initialConfig;
		} else {
			initialSel = configurationManager.getLastTreeSel();
		}

		if (!leftPaneHidden) {
			if (initialSel != null) {
				/*
				 * Unwind to ensure we see the parent nodes
				 */
				Object curObj = initialSel;
				// Inserting at index 0 builds the path root first; a configuration C under
				// transformation P in folder F gives [F, P, C].
				ArrayList list = new ArrayList();

				while (curObj != null) {
					list.add(0, curObj);
					if (curObj instanceof TransformConfiguration) {
						curObj = ((TransformConfiguration) curObj).getProxy();
					} else if (curObj instanceof TransformProxy) {
						curObj = ((TransformProxy) curObj).getFolder();
					} else if (curObj instanceof TransformTreeFolder) {
						curObj = ((TransformTreeFolder) curObj).getFolder();
					}
				}

				/*
				 * Expand the ancestors only, not the selected node itself.
				 */
				for (int i = 0; i < list.size() - 1; i++) {
					// Stops before the last entry, so for [F, P, C] only F and P are expanded and
					// C is just made visible.
					treeViewer.expandToLevel(list.get(i), 1);
				}
				ISelection selection = new StructuredSelection(initialSel);
				// This fires the tree's selection listener, which runs handleSelChange and fills
				// the right pane.
				treeViewer.setSelection(selection, true);
			} else
				treeViewer.setSelection(null, true);
		} else {
			// With no tree there is no selection event, so the same state and update chain as in
			// handleSelChange are applied by hand; lastSelObj is null, so updateTabs creates a
			// configuration folder.
			selObj = initialConfig;
			selConfig = initialConfig;
			selProxy = null;
			configurationManager.setCurContextConfig(selConfig);
			doingSelUpdates = true;
			updateTabs();
			updateFields();
			updateApplyAndRevert();
			updateRunStatus();
			updateButtons();
			doingSelUpdates = false;
		}
	}

	/*
	 * LEFT PANE
	 * 
	 * Tree of transformations and their configurations, with the New and
	 * Delete buttons below it.
	 */
	private void createLeftPane() {
		// Label at the top, New and Delete at the bottom, and the tree filling the space between
		// them.
		leftPane = new Composite(mainSash, SWT.NONE);

		FormLayout layout = new FormLayout();
		layout.marginWidth = hBorder;
		layout.marginHeight = vBorder;

		leftPane.setLayout(layout);

		treeLabel = new Label(leftPane, SWT.NONE);
		treeLabel.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogTreeLabel")); //$NON-NLS-1$
		// SWT.SINGLE lets the listener below treat the first selected element as the whole
		// selection.
		treeViewer = new TreeViewer(leftPane, SWT.SINGLE | SWT.BORDER);

		TransformTreeContentProvider tcp = new TransformTreeContentProvider();
		treeViewer.setContentProvider(tcp);
		treeViewer.setLabelProvider(new TransformTreeLabelProvider());
		treeViewer.setInput(tcp.populateContents());
		treeViewer.setSorter(new ViewerSorter());

		/*
		 * Listener needed to report to right side when selection has changed of
		 * TreeViewer.
		 */
		treeViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// get the selected tree element
						IStructuredSelection sel = (IStructuredSelection) event
								.getSelection();
						// Null when the selection is cleared; handleSelChange ignores it.
						Object newSelObj = sel.getFirstElement();

						handleSelChange(newSelObj);
					}
				});

		newButton = new Button(leftPane, SWT.PUSH);
		newButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogNewLabel")); //$NON-NLS-1$
		newButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doNewTransformConfiguration();
			}
		});

		deleteButton = new Button(leftPane, SWT.PUSH);
		deleteButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogDeleteLabel")); //$NON-NLS-1$
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doDelete();
			}
		});

		FormData tlfd = new FormData();
		tlfd.left = new FormAttachment(0, hBorder);
		tlfd.top = new FormAttachment(0, vBorder);
		treeLabel.setLayoutData(tlfd);

		FormData nbfd = new FormData();
		nbfd.left = new FormAttachment(0, hBorder);
		nbfd.bottom = new FormAttachment(100, -vBorder);
		// Tying the right edge to the button's own left edge plus computeWidth fixes the button's
		// width.
		nbfd.right = new FormAttachment(newButton, computeWidth(newButton),
				SWT.LEFT);
		newButton.setLayoutData(nbfd);

		FormData dbfd = new FormData();
		dbfd.left = new FormAttachment(newButton, hBorder);
		dbfd.right = new FormAttachment(deleteButton, computeWidth(deleteButton),
				SWT.LEFT);
		dbfd.bottom = new FormAttachment(100, -vBorder);
		deleteButton.setLayoutData(dbfd);

		FormData tfd = new FormData();
		tfd.left = new FormAttachment(0, hBorder);
		tfd.right = new FormAttachment(100, -hBorder);

		tfd.top = new FormAttachment(treeLabel, vBorder);
		// The tree stretches between the label and the New button, so it takes all the height the
		// pane gains.
		tfd.bottom = new FormAttachment(newButton, -vBorder);
		treeViewer.getControl().setLayoutData(tfd);
	}

	/*
	 * RIGHT PANE
	 * 
	 * Name and Source of the selected configuration, the tab folder of the
	 * selection, and the Apply and Revert buttons.
	 */
	private void createRightPane(Composite container) {
		// Builds the name and source grid and the Apply and Revert buttons; updateTabs later
		// inserts the tab folder between them.
		rightPane = new Composite(container, SWT.NONE);
		if (leftPaneHidden)
			rightPane.setLayoutData(new GridData(GridData.FILL_BOTH));
		FormLayout layout = new FormLayout();
		layout.marginWidth = hBorder;
		layout.marginHeight = vBorder;

		rightPane.setLayout(layout);

		Image errorImage = TransformResourceManager.getTrueInstance()
				.safeGetImage("error.gif"); //$NON-NLS-1$

		nameAndSourceArea = new Composite(rightPane, SWT.NONE);
		// Four columns per row: error icon, label, field, and a fourth cell. Blank labels fill
		// unused cells so the rows stay aligned, and the checkboxes span the last three columns.
		nameAndSourceArea.setLayout(new GridLayout(4, false));
		// Hidden until updateButtons sees a configuration selected.
		nameAndSourceArea.setVisible(false);

		nameErrorIndicator = new Label(nameAndSourceArea, SWT.NONE);
		nameErrorIndicator.setImage(errorImage);

		/* NAME:field */
		nameLabel = new Label(nameAndSourceArea, SWT.NONE);
		nameLabel.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogNameLabel")); //$NON-NLS-1$

		nameField = new Text(nameAndSourceArea, SWT.SINGLE | SWT.BORDER);
		nameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each keystroke revalidates the name and refreshes the error message.
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleConfigNameChanged();
			}
		});

		/* DO NOT DELETE USED FOR SEPARATION DISPLAY */
		new Label(nameAndSourceArea, SWT.NONE);
		/* SOURCE:label+field */
		sourceErrorIndicator = new Label(nameAndSourceArea, SWT.NONE);
		sourceErrorIndicator.setImage(errorImage);

		sourceLabel = new Label(nameAndSourceArea, SWT.NONE);
		sourceLabel.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogSourceLabel")); //$NON-NLS-1$

		// Read-only, so the source changes only through the "..." button and doSelectSource.
		sourceField = new Text(nameAndSourceArea, SWT.SINGLE | SWT.BORDER
				| SWT.READ_ONLY);
		sourceField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		selectSourceButton = new Button(nameAndSourceArea, SWT.PUSH);
		selectSourceButton.setText("..."); //$NON-NLS-1$
		selectSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doSelectSource();
			}
		});

		/* DO NOT DELETE USED FOR SEPARATION DISPLAY */
		new Label(nameAndSourceArea, SWT.NONE);

		useSelectedSourceButton = new Button(nameAndSourceArea, SWT.CHECK);
		useSelectedSourceButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogUseSelectedSourceLabel")); //$NON-NLS-1$
		useSelectedSourceButton
				.setToolTipText(TransformResourceManager
						.getI18NString("TransformUI.ConfigDialogUseSelectedSourceTooltip")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		useSelectedSourceButton.setLayoutData(gd);

		// Toggling goes through updateButtons to updateSourceButtons, which pushes the flag into
		// the manager and revalidates.
		useSelectedSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				updateButtons();
			}
		});

		/* DO NOT DELETE USED FOR SEPARATION DISPLAY */
		new Label(nameAndSourceArea, SWT.NONE);

		saveSelectedSourceButton = new Button(nameAndSourceArea, SWT.CHECK);
		saveSelectedSourceButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogSaveSelectedSourceLabel")); //$NON-NLS-1$
		saveSelectedSourceButton
				.setToolTipText(TransformResourceManager
						.getI18NString("TransformUI.ConfigDialogSaveSelectedSourceTooltip")); //$NON-NLS-1$
		// Starts disabled; updateSourceButtons enables it once a configuration is shown.
		saveSelectedSourceButton.setEnabled(false);
		gd = new GridData();
		gd.horizontalSpan = 3;
		saveSelectedSourceButton.setLayoutData(gd);

		// A checked box counts as a pending change in updateApplyAndRevert, so it enables Apply
		// and Revert.
		saveSelectedSourceButton
				.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						super.widgetSelected(e);
						updateApplyAndRevert();
					}
				});

		/* APPLY and REVERT */
		applyButton = new Button(rightPane, SWT.PUSH);
		applyButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogApplyLabel")); //$NON-NLS-1$
		applyButton.setToolTipText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogApplyTooltip")); //$NON-NLS-1$
		// Hidden and disabled until the first selection; updateButtons shows both buttons and
		// updateApplyAndRevert enables them.
		applyButton.setEnabled(false);
		applyButton.setVisible(false);
		applyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doApply();
			}
		});

		revertButton = new Button(rightPane, SWT.PUSH);
		revertButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogRevertLabel")); //$NON-NLS-1$
		revertButton.setToolTipText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogRevertTooltip")); //$NON-NLS-1$
		revertButton.setEnabled(false);
		revertButton.setVisible(false);
		revertButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doRevert();
			}
		});

		/*
		 * Layout the name and source area and the Apply and Revert buttons.
		 */
		FormData nafd = new FormData();
		nafd.left = new FormAttachment(0, hBorder);
		nafd.right = new FormAttachment(100, -hBorder);
		nafd.top = new FormAttachment(0, vBorder);
		nameAndSourceArea.setLayoutData(nafd);

		FormData revertfd = new FormData();
		// Revert is pinned to the right edge with the same fixed-width trick, and Apply sits to
		// its left, one border apart.
		revertfd.left = new FormAttachment(100, -(hBorder + computeWidth(revertButton)));
		revertfd.right = new FormAttachment(revertButton,
				computeWidth(revertButton), SWT.LEFT);
		revertfd.bottom = new FormAttachment(100, -vBorder);
		revertButton.setLayoutData(revertfd);

		FormData applyfd = new FormData();
		applyfd.left = new FormAttachment(revertButton,
				-(hBorder + computeWidth(applyButton)), SWT.LEFT);
		applyfd.right = new FormAttachment(applyButton,
				computeWidth(applyButton), SWT.LEFT);
		applyfd.bottom = new FormAttachment(100, -vBorder);
		applyButton.setLayoutData(applyfd);
	}

	/**
	 * On OK the configuration is marked as changed so its errors become visible, the chosen source
	 * becomes the manager's context source, and the field and run state are refreshed; on Cancel
	 * nothing changes.
	 */
	protected void doSelectSource() {
		SelectTransformSourceDialog dlg = new SelectTransformSourceDialog(
				getShell(), selConfig, getSource());
		if (dlg.open() == Window.OK) {
			touchConfiguration(selConfig);
			configurationManager.setCurContextSelectedSource(dlg.getSelection());
			formatSourceField();
			updateRunStatus();
			updateButtons();
		}
	}

	/**
	 * Shows a UML element by qualified name and a workspace resource by full path; any other
	 * object gets the localized unknown text.
	 */
	private String getSourceDisplayText(Object source) {
		if (source instanceof NamedElement) {
			NamedElement elem = (NamedElement) source;

			return elem.getQualifiedName();
		} else if (source instanceof IResource) {
			IResource res = (IResource) source;

			return res.getFullPath().toString();
		}

		String unknown = TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogSourceUnknown"); //$NON-NLS-1$
		return unknown;
	}

	/**
	 * Filters the current source by the transformation's source filter tags, then shows the
	 * no-source text when that leaves nothing or there is a source error, the single entry's
	 * display text, or a count message for several entries.
	 */
	private void formatSourceField() {
		List filteredSel = configurationManager.filterSelection(getSource(),
				selConfig.getProxy().getSourceFilterTags());

		if (sourceError || (filteredSel.size() == 0)) {
			String noSource = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogSourceNil"); //$NON-NLS-1$

			sourceField.setText(noSource);
			sourceField.setToolTipText(noSource);
		} else if (filteredSel.size() == 1) {
			Object source = filteredSel.get(0);

			sourceField.setText(getSourceDisplayText(source));
			sourceField.setToolTipText(getSourceDisplayText(source));
		} else {
			String msgFormat = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogSourceMultiple"); //$NON-NLS-1$
			String[] msgArgs = {
				Integer.toString(filteredSel.size())
			};
			String formattedMsg = MessageFormat.format(msgFormat, msgArgs);

			sourceField.setText(formattedMsg);

			if (filteredSel.size() > 1) {
				String tooltip = getSourceDisplayText(filteredSel.get(0));
				final int MAX_TOOLTIP_ENTRIES = 5;

				// Starts at 1 because the first entry already seeds the tooltip; with 7 entries it
				// lists 5 joined by "\r", then adds a trailer counting the remaining 2.
				for (int i = 1; (i < filteredSel.size())
						&& (i < MAX_TOOLTIP_ENTRIES); i++) {
					Object obj = filteredSel.get(i);

					tooltip = tooltip + "\r" + getSourceDisplayText(obj); //$NON-NLS-1$
				}

				if (filteredSel.size() > MAX_TOOLTIP_ENTRIES) {
					int count = filteredSel.size() - MAX_TOOLTIP_ENTRIES;
					String trailerFmt = TransformResourceManager
							.getI18NString("TransformUI.ConfigDialogSourceMultipleTrailer"); //$NON-NLS-1$
					String[] trailerArgs = {
						Integer.toString(count)
					};
					String formattedTrailer = MessageFormat.format(trailerFmt,
							trailerArgs);

					tooltip = tooltip + "\r" + formattedTrailer; //$NON-NLS-1$
				}

				sourceField.setToolTipText(tooltip);
			}
		}
	}

	/**
	 * Validates the edited configuration name and shows the resulting
	 * message.
	 */
	protected void handleConfigNameChanged() {
		// An empty name is checked before a clash; when the name is valid, the validation errors
		// are shown as an error only for a touched configuration and as a plain message for a new
		// one.
		TransformConfiguration config = (TransformConfiguration) selObj;
		if (nameField.getText().length() == 0) {
			String nameEmptyError = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogNameEmptyMsg"); //$NON-NLS-1$
			setErrorMessage(nameEmptyError);
			nameError = true;
		} else if (configurationManager.nameClash(config, nameField.getText())) {
			String nameClashError = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogNameClashMsg"); //$NON-NLS-1$
			setErrorMessage(nameClashError);
			nameError = true;
		} else {
			nameError = false;
			if (!selConfig.isVirgin()) {
				setErrorMessage(validationErrors);
			} else
				setMessage(validationErrors);
		}

		nameErrorIndicator.setVisible(nameError);

		// During selection updates the update chain refreshes the buttons itself.
		if (!doingSelUpdates) {
			updateApplyAndRevert( );
			runButton.setEnabled(!nameError && validationErrors == null);
		}
	}

	protected void handleReplaceUMLCheckChange() {
		updateApplyAndRevert();
	}

	protected void handleLogTraceCheckChange() {
		updateApplyAndRevert();
	}

	/**
	 * Without a stored source the use-selected box is forced off and disabled and the choose and
	 * save controls are enabled; with one, the use-selected box decides both. Clearing it also
	 * clears the save box, so the dirty state is recomputed.
	 */
	private void updateSourceButtons() {
		if (!selConfig.hasSource()) {
			useSelectedSourceButton.setSelection(false);
			useSelectedSourceButton.setEnabled(false);
			saveSelectedSourceButton.setEnabled(true);
			selectSourceButton.setEnabled(true);
		} else {
			useSelectedSourceButton.setEnabled(true);

			boolean useSelectedSource = useSelectedSourceButton.getSelection();

			if (useSelectedSource) {
				saveSelectedSourceButton.setEnabled(true);
				selectSourceButton.setEnabled(true);
			} else {
				saveSelectedSourceButton.setEnabled(false);
				saveSelectedSourceButton.setSelection(false);
				selectSourceButton.setEnabled(false);
				updateApplyAndRevert();
			}

			// The flag changes which source getSource returns, so validation runs again right
			// after.
			ConfigurationManager.getInstance().setUseSelectedSource(
					useSelectedSource);
			updateRunStatus();
		}
	}

	/**
	 * For a configuration, reloads the tabs from its committed values on the current tab and
	 * restores the name, which fires handleConfigNameChanged; for a transformation, the descriptor
	 * folder discards its edits.
	 */
	protected void doRevert() {

		if (selConfig != null) {
			TransformConfigurationTabFolder configFolder = (TransformConfigurationTabFolder) tabFolder;

			configFolder.updateInfo(selConfig, curTabId);
			nameField.setText(selConfig.getName());
			saveSelectedSourceButton.setSelection(false);

			// Cleared after setText, because the name just restored is the committed one.
			nameError = false;
			updateRunStatus();
			updateButtons();
		} else if (selProxy != null) {
			TransformDescriptorTabFolder transFolder = (TransformDescriptorTabFolder) tabFolder;
			transFolder.revertChanges(selProxy);
			transFolder.clearDirty( );
		}
		updateApplyAndRevert();
	}

	/**
	 * Commits the pending changes of the selected configuration or
	 * transformation. For a configuration, the save-selected-source checkbox
	 * is passed on for this save only and then reset.
	 */
	final void doApply() {
		if (selConfig != null) {
			TransformConfigurationTabFolder configFolder = (TransformConfigurationTabFolder) tabFolder;

			boolean needsResort = selConfig.getName().compareToIgnoreCase(
					nameField.getText()) != 0;

			selConfig.setName(nameField.getText());
			if (!leftPaneHidden) {
				treeViewer.refresh(selConfig, true);
				if (needsResort)
					treeViewer.refresh(selConfig.getProxy(), true);
			}

			boolean saveSelectedSource = saveSelectedSourceButton.getSelection();

			// The manager reads this flag during saveData, so it is set just before the save and
			// reset right after.
			configurationManager.setSaveSelectedSource(saveSelectedSource);
			saveSelectedSourceButton.setSelection(false);

			configFolder.saveData( );

			configurationManager.setSaveSelectedSource(false);
		} else if (selProxy != null) {
			TransformDescriptorTabFolder transFolder = (TransformDescriptorTabFolder) tabFolder;
			transFolder.applyChanges(selProxy);
			transFolder.clearDirty( );
		}

		updateApplyAndRevert();
		updateRunStatus();
	}

	/**
	 * Creates a new configuration for the selected transformation and selects
	 * it.
	 */
	final void doNewTransformConfiguration() {
		// Only acts on a transformation selection, the only case in which New is enabled. The
		// selection change runs handleSelChange, which may first ask to save the configuration
		// being left; then the name is selected for typing over.
		if (selProxy != null) {
			TransformConfiguration newConfig = selProxy
					.createNewConfiguration();
			treeViewer.add(selProxy, newConfig);
			treeViewer.expandToLevel(selProxy, 1);
			treeViewer.reveal(newConfig);
			ISelection selection = new StructuredSelection(newConfig);
			treeViewer.setSelection(selection, true);

			nameField.selectAll();
			nameField.setFocus();
		}
	}

	/*
	 * BOTTOM BUTTONS
	 * 
	 * Run and Close on the right; Import and Export on the left in the full
	 * Configuration dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Replaces the default OK and Cancel with one composite that fills the bar, so Import and
		// Export can sit at the left and Run and Close at the right.
		GridData pdata = (GridData) parent.getLayoutData();
		pdata.grabExcessHorizontalSpace = true;
		pdata.horizontalAlignment = GridData.FILL;

		Composite btnArea = new Composite(parent, SWT.NONE);
		((GridLayout) parent.getLayout()).numColumns++;
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		btnArea.setLayoutData(gd);

		FormLayout layout = new FormLayout();
		layout.marginWidth = hBorder;
		layout.marginHeight = vBorder;

		btnArea.setLayout(layout);

		runButton = new Button(btnArea, SWT.PUSH);
		runButton.setText(TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogRunLabel")); //$NON-NLS-1$
		runButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doRun();
			}
		});

		closeButton = new Button(btnArea, SWT.PUSH);
		if (leftPaneHidden) {
			closeButton.setText(IDialogConstants.CANCEL_LABEL);
		} else
			closeButton.setText(IDialogConstants.CLOSE_LABEL);
		closeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doClose();
			}
		});

		if (!leftPaneHidden) {
			importButton = new Button(btnArea, SWT.PUSH);
			importButton.setText(TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogImportLabel")); //$NON-NLS-1$
			importButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					doImport();
				}
			});

			exportButton = new Button(btnArea, SWT.PUSH);
			exportButton.setText(TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogExportLabel")); //$NON-NLS-1$
			exportButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					doExport();
				}
			});
		}

		/*
		 * Button bar layout
		 */
		FormData cfd = new FormData();
		// Close is pinned to the right edge and Run placed just left of it; Import starts at the
		// left edge with Export next to it.
		cfd.left = new FormAttachment(100, -(hBorder + computeWidth(closeButton)));
		cfd.right = new FormAttachment(closeButton,
				computeWidth(closeButton), SWT.LEFT);
		cfd.bottom = new FormAttachment(100, -vBorder);
		closeButton.setLayoutData(cfd);

		FormData rfd = new FormData();
		rfd.left = new FormAttachment(closeButton, -(hBorder + computeWidth(runButton)), SWT.LEFT);
		rfd.right = new FormAttachment(runButton, computeWidth(runButton),
				SWT.LEFT);
		rfd.bottom = new FormAttachment(100, -vBorder);
		runButton.setLayoutData(rfd);

		if (!leftPaneHidden) {
			FormData ifd = new FormData();
			ifd.left = new FormAttachment(0, 0);
			ifd.right = new FormAttachment(importButton,
					computeWidth(importButton), SWT.LEFT);
			ifd.bottom = new FormAttachment(100, -vBorder);
			importButton.setLayoutData(ifd);
			
			FormData efd = new FormData();
			efd.left = new FormAttachment(importButton, hBorder);
			efd.right = new FormAttachment(exportButton, computeWidth(exportButton),
					SWT.LEFT);
			efd.bottom = new FormAttachment(100, -vBorder);
			exportButton.setLayoutData(efd);
		}
	}

	/*
	 * BUTTON HANDLERS
	 */
	protected void doExport() {
		// A configuration with pending edits must be saved or discarded first, and Cancel aborts.
		// A configuration exports itself under its own name; a transformation exports all its
		// configurations under the descriptor's name.
		if ((selConfig != null) && !saveIfDirty())
			return;

		List configs = new ArrayList();
		String defaultFileName = ""; //$NON-NLS-1$

		if (selConfig != null) {
			configs.add(selConfig);
			defaultFileName = selConfig.getName();
		} else if (selProxy != null) {
			Object[] proxyConfigs = selProxy.getConfigurations();
			for (int i = 0; i < proxyConfigs.length; i++) {
				configs.add(proxyConfigs[i]);
			}
			defaultFileName = selProxy.getDescriptor().getName();
		}

		FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
		String title = TransformResourceManager
				.getI18NString("TransformUI.ExportDialogTitle"); //$NON-NLS-1$
		dialog.setText(title);
		String filterLabel = TransformResourceManager
				.getI18NString("TransformUI.ExportDialogFilterLabel"); //$NON-NLS-1$
		dialog.setFilterNames(new String[] {
			filterLabel + " (*." + EXPORT_FILETYPE + ")" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		});
		dialog.setFilterExtensions(new String[] {
			"*." + EXPORT_FILETYPE //$NON-NLS-1$
		});
		dialog.setFilterPath("c:\\"); //$NON-NLS-1$
		dialog.setFileName(defaultFileName);
		String fileName = dialog.open();

		if (fileName != null) {
			// The extension is only appended when the name does not already contain it, so
			// "x.tcexp" stays unchanged.
			if (fileName.indexOf(EXPORT_FILETYPE) == -1)
				fileName += "." + EXPORT_FILETYPE; //$NON-NLS-1$

			File file = new File(fileName);

			if (file.exists()) {
				String[] buttonLabels = {
					IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL
				};
				String overwriteTitle = TransformResourceManager
						.getI18NString("TransformUI.ConfigMgrExportOverwriteTitle"); //$NON-NLS-1$
				String overwriteMsg = TransformResourceManager
						.getI18NString("TransformUI.ConfigMgrExportOverwriteMsg"); //$NON-NLS-1$
				String[] msgArgs = {
					fileName
				};
				String formattedMsg = MessageFormat.format(overwriteMsg,
						msgArgs);
				MessageDialog overwriteDlg = new MessageDialog(getShell(),
						overwriteTitle, null, formattedMsg,
						MessageDialog.QUESTION, buttonLabels, 0);

				// Any answer other than Yes, at index 0, leaves the existing file alone.
				if (overwriteDlg.open() != 0)
					return;

				if (!file.canWrite()) {
					String[] readonlyButtonLabels = {
						IDialogConstants.OK_LABEL
					};
					String readonlyTitle = TransformResourceManager
							.getI18NString("TransformUI.ConfigMgrExportReadonlyTitle"); //$NON-NLS-1$
					String readonlyMsg = TransformResourceManager
							.getI18NString("TransformUI.ConfigMgrExportReadonlyMsg"); //$NON-NLS-1$
					String[] readonlyMsgArgs = {
						fileName
					};
					String readonlyFormattedMsg = MessageFormat.format(
							readonlyMsg, readonlyMsgArgs);
					MessageDialog readonlyDlg = new MessageDialog(getShell(),
							readonlyTitle, null, readonlyFormattedMsg,
							MessageDialog.ERROR, readonlyButtonLabels, 0);
					readonlyDlg.open();
					return;
				}
			}

			configurationManager.exportConfigurations(fileName, configs);
		}
	}

	/**
	 * Imports the chosen file, reloads the whole tree, and reverts the open configuration if the
	 * import replaced it, so the fields show the imported values.
	 */
	protected void doImport() {
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		String title = TransformResourceManager
				.getI18NString("TransformUI.ImportDialogTitle"); //$NON-NLS-1$
		dialog.setText(title);
		String filterLabel = TransformResourceManager
				.getI18NString("TransformUI.ImportDialogFilterLabel"); //$NON-NLS-1$
		dialog.setFilterNames(new String[] {
			filterLabel + " (*." + EXPORT_FILETYPE + ")" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		});
		dialog.setFilterExtensions(new String[] {
			"*." + EXPORT_FILETYPE //$NON-NLS-1$
		});
		dialog.setFilterPath("c:\\"); //$NON-NLS-1$
		dialog.setFileName(""); //$NON-NLS-1$
		String fileName = dialog.open();

		if (fileName != null) {
			if (fileName.indexOf(EXPORT_FILETYPE) == -1)
				fileName += "." + EXPORT_FILETYPE; //$NON-NLS-1$

			File file = new File(fileName);
			file.exists();
			configurationManager.importConfigurations(fileName, 0);

			treeViewer.refresh();
			if (configurationManager.wasOverwrittenByImport(selConfig))
				doRevert();
		}
	}

	/**
	 * Remembers the tree selection even when closing is refused; saveIfDirty can veto with Cancel
	 * and then false is returned. Otherwise it persists the manager data and the size, font
	 * height, split and tab id for the current mode, and clears the manager's context.
	 */
	public boolean close() {
		configurationManager.setLastTreeSel(selObj);

		if (saveIfDirty()) {
			ConfigurationManager.getInstance().persistInfo();

			//Need to save the width, height, and font height in the
			//dialog settings.
			IDialogSettings dlgSettings = TransformUIPlugin.getDefault()
					.getDialogSettings();
			int curFontHeight = 0;
			FontData fontData[] = closeButton.getFont().getFontData();
			if (fontData.length > 0)
				curFontHeight = fontData[0].getHeight();
			int width = getShell().getBounds().width;
			int height = getShell().getBounds().height;
			if (leftPaneHidden) {
				dlgSettings.put(RUN_WIDTH_KEY, width);
				dlgSettings.put(RUN_HEIGHT_KEY, height);
				dlgSettings.put(RUN_FONTHEIGHT_KEY, curFontHeight);
			} else {
				dlgSettings.put(CONFIG_WIDTH_KEY, width);
				dlgSettings.put(CONFIG_HEIGHT_KEY, height);
				dlgSettings.put(CONFIG_FONTHEIGHT_KEY, curFontHeight);
				int weights[] = mainSash.getWeights();
				// The split is only stored when the sash holds exactly the two panes.
				if (weights.length == 2) {
					dlgSettings.put(CONFIG_SASH_WEIGHT1, weights[0]);
					dlgSettings.put(CONFIG_SASH_WEIGHT2, weights[1]);
				}
			}
			dlgSettings.put(CUR_CONFIG_TABID, curTabId);

			if (tabFolder != null)
				tabFolder.dispose();

			//Make sure to clean up the in memory cached selection information
			configurationManager.setCurContextConfig(null);
			configurationManager.setCurContextSelectedSource(null);
			configurationManager.setUseSelectedSource(false);

			currentDescriptor = null;
			return super.close();
		}

		return false;
	}

	protected void doClose() {
		close();
	}

	/**
	 * Pending edits are applied before running so the transformation runs with what the dialog
	 * shows, and the dialog closes after the run starts.
	 */
	protected void doRun() {
		if (selConfig != null) {
			if (applyButton.getEnabled())
				doApply();
			configurationManager.executeTransform(selConfig, getSource());
			close();
		}
	}

	/*
	 * Delete the selected configuration after confirmation.
	 */
	final void doDelete() {
		String[] buttonLabels = {
			IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL
		};
		String title = TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogDeletePromptTitle"); //$NON-NLS-1$
		String msg = TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogDeletePromptMsg"); //$NON-NLS-1$
		String[] msgArgs = {
			selConfig.getName()
		};
		String formattedMsg = MessageFormat.format(msg, msgArgs);
		MessageDialog promptDlg = new MessageDialog(getShell(), title, null,
				formattedMsg, MessageDialog.QUESTION, buttonLabels, 0);

		if (promptDlg.open() == 0) {
			TransformProxy proxy = selConfig.getProxy();
			TransformConfiguration config = selConfig;

			selObj = null;
			selConfig = null;

			/*
			 * Select the parent transformation before removing the
			 * configuration
			 */
			ISelection selection = new StructuredSelection(proxy);
			treeViewer.setSelection(selection, true);
			treeViewer.remove(config);
			ConfigurationManager.getInstance().removeConfiguration(config);
		}
	}

	public void getPluginHandle() {
		Plugin myPlugin = Platform.getPlugin("com.ibm.xtools.transform.ui"); //$NON-NLS-1$
		System.out.println("State: " + myPlugin.getStateLocation()); //$NON-NLS-1$
	}

	/**
	 * For a configuration, the edit is dirty if the name, the save checkbox or any tab changed,
	 * and Apply also needs a valid name; other folders report their own dirty state.
	 */
	public void updateApplyAndRevert() {
		if (tabFolder instanceof TransformConfigurationTabFolder) {
			TransformConfigurationTabFolder configFolder = (TransformConfigurationTabFolder) tabFolder;
			boolean localDirty = nameDirty()
					|| saveSelectedSourceButton.getSelection();
			boolean tabDirty = configFolder.isDirty();
			boolean isDirty = (localDirty || tabDirty);

			applyButton.setEnabled(!nameError && isDirty);
			revertButton.setEnabled(isDirty);
			// Enabling Apply counts as the first real edit, so a new configuration starts showing
			// its errors.
			if (applyButton.isEnabled())
				touchConfiguration(selConfig);
		} else {
			applyButton.setEnabled(tabFolder.isDirty());
			revertButton.setEnabled(tabFolder.isDirty());
		}
	}

	/**
	 * Flips a new configuration to touched once and refreshes the status and controls; later calls
	 * do nothing.
	 */
	private void touchConfiguration(TransformConfiguration config) {
		if (config.isVirgin()) {
			config.setVirgin(false);
			updateRunStatus();
			updateButtons();
		}
	}

	/*
	 * Enabling and disabling leftPane buttons and visibility of the right Pane
	 */
	final void updateButtons() {
		if (!leftPaneHidden) {
			newButton.setEnabled(selProxy != null);
			deleteButton.setEnabled(selConfig != null);
			importButton.setEnabled(selObj != null);
			//export only is valid if there are visible configurations -

			//either a direct selection is made of a configuration
			//  or a proxy is selected which has child configurations for export
			exportButton.setEnabled( (selConfig!=null) || (selProxy!=null && selProxy.getConfigurationCount()>0));
		}

		nameAndSourceArea.setVisible(selConfig != null );
		// Error icons stay hidden for an untouched configuration, so a fresh one does not look
		// broken at once.
		nameErrorIndicator.setVisible(selConfig != null && nameError && !selConfig.isVirgin());
		if (selConfig != null) {
			updateSourceButtons();
			formatSourceField();
		}
		sourceErrorIndicator.setVisible( selConfig != null && sourceError && !selConfig.isVirgin());

		applyButton.setVisible( true );
		revertButton.setVisible( true );

		// Leaving a configuration clears its leftover error text.
		if (selConfig==null)
			setErrorMessage(null);
	}

	/**
	 * @return whether the tab folder of the right pane must be recreated for
	 * the new selection
	 */
	private boolean selTypeChanged( ) {
		if ((lastSelObj == null) || (selObj == null))
			return true;

		if (lastSelObj.getClass( ) != selObj.getClass( ))
			return true;
		
		if (selObj instanceof TransformConfiguration) {
			TransformConfiguration curSelConfig = (TransformConfiguration)selObj;
			TransformConfiguration lastSelConfig = (TransformConfiguration)lastSelObj;
			// configurations of another transformation need their own tabs
			if (curSelConfig.getProxy( ) != lastSelConfig.getProxy( ))
				return true;
			else
				return false;
		}		
		else
			return false;
	}

	/**
	 * Recreates or updates the tab folder for the current selection
	 */
	private void updateTabs() {
		if (selTypeChanged( )) {
			if (tabFolder != null)
				tabFolder.dispose( );
			if (selProxy != null) {
				tabFolder = new TransformDescriptorTabFolder(this, rightPane,
						SWT.NONE);
			} else if (selConfig != null) {
				TransformConfigurationTabFolder configFolder = new TransformConfigurationTabFolder(
						this, rightPane, selConfig);
				tabFolder = configFolder;
				configFolder.getFolder( ).addSelectionListener( new SelectionAdapter( ) {
					public void widgetSelected( SelectionEvent e ) {
						if (e.item instanceof TabItem)
							handleTabChange( (TabItem) e.item );
					}
				} );
			} else if (selObj != null) {
				tabFolder = new TransformGroupTabFolder(this, rightPane,
						SWT.NONE);
			}

			/*
			 * After creation of the folder, lay it out and create its items.
			 */
			if (tabFolder != null) {
				FormData tffd = new FormData();
				if (selConfig != null) {
					// keep the tabs below the name and source area
					tffd.top = new FormAttachment(nameAndSourceArea, 12);
				} else
					tffd.top = new FormAttachment(0, 20);
				tffd.bottom = new FormAttachment(applyButton, -vBorder);
				tffd.left = new FormAttachment(0, hBorder);
				tffd.right = new FormAttachment(100, -hBorder);
				tabFolder.getFolder( ).setLayoutData( tffd );

				// Items are created after the layout data is set, inside the folder that is
				// already attached.
				tabFolder.createItems( tabFolder.getFolder( ) );
			}
		} else if (selConfig != null) {
			TransformConfigurationTabFolder configFolder = (TransformConfigurationTabFolder) tabFolder;
			configFolder.removeListeners( this );
		}

		if (tabFolder != null)
			tabFolder.updateInfo( selObj, curTabId );

		rightPane.layout( true );

		// A new configuration has its name selected so typing replaces it.
		if (selConfig != null) {
			nameField.setFocus( );
			if (selConfig.isVirgin( ))
				nameField.selectAll( );
		}
		if (selConfig != null) {
			TransformConfigurationTabFolder configFolder = (TransformConfigurationTabFolder) tabFolder;
			configFolder.addListeners( this );

		}
	}

	/**
	 * Switching tabs should update the title and the status message in the dialog.
	 * The status message may have an error part which is maintained independent of the message part
	 */
	protected void handleTabChange( TabItem newTab ) {
		Object tabData = newTab.getData( );
		if (tabData != null && tabData instanceof AbstractTransformConfigTab) {
			AbstractTransformConfigTab configTab = (AbstractTransformConfigTab) tabData;
			curTabId = configTab.getTabId( );
		
			setTitle( configTab.getMessage( ) );
			if (validationErrors == null)
				setErrorMessage( configTab.getErrorMessage( ) );				
		}
	}

	/**
	 * Ignores nulls and reselection of the same object. If saveIfDirty refuses, the tree selects
	 * the previous object again, and the resulting event returns early because it equals selObj;
	 * otherwise the selection fields, the descriptor and the manager context are set and the
	 * update chain runs.
	 */
	public void handleSelChange(Object newSelObj) {
		// getInitialSize has made the initial selection before the first tree selection event.
		if (!selectionInitialized) {
			selectionInitialized = true;
			setInitialSelection();
			return;
		}

		if (newSelObj == null)
			return;

		/*
		 * reselection of same object does nothing
		 */
		if ((selObj != null) && (newSelObj == selObj))
			return;

		if (!saveIfDirty()) {
			ISelection selection = new StructuredSelection(selObj);

			treeViewer.setSelection(selection, true);
		} else {
			lastSelObj = selObj;
			selObj = newSelObj;
			selProxy = null;
			selConfig = null;
			currentDescriptor = null;

			if (selObj instanceof TransformProxy) {
				selProxy = (TransformProxy) selObj;
				currentDescriptor = selProxy.getDescriptor();
			} else if (selObj instanceof TransformConfiguration) {
				selConfig = (TransformConfiguration) selObj;
				currentDescriptor = selConfig.getProxy().getDescriptor();
			}
			configurationManager.setCurContextConfig(selConfig);

			doingSelUpdates = true;
			updateTabs();
			updateFields();
			updateApplyAndRevert();
			updateRunStatus();
			updateButtons();
			doingSelUpdates = false;

			// updateTabs moved focus into the name field, so it is returned to the tree for
			// keyboard navigation.
			treeViewer.getTree().setFocus();
		}
	}

	/**
	 * Validates the selected configuration and its source, shows the result
	 * and enables the Run button accordingly.
	 */
	private void updateRunStatus() {
		if (selConfig != null) {
			List source = getSource();

			validationErrors = configurationManager.getValidationErrorString(
					selConfig, source, true);

			String sourceErrorStr = configurationManager
					.getValidationErrorString(	selConfig, source, true, true);
			sourceError = ((sourceErrorStr != null) && (sourceErrorStr.length( ) > 0));

			if (!selConfig.isVirgin()) {
				setMessage("");
				setErrorMessage(validationErrors);
			} else
				setMessage(validationErrors);
			// The Run button is enabled exactly when the name is valid and validation returned no error string.
			runButton.setEnabled(!nameError && validationErrors == null);
		} else {
			runButton.setEnabled(false);

			if (!configurationManager.hasInstalledTransforms()) {
				String message = TransformResourceManager
						.getI18NString("TransformUI.ConfigDialogNoTransformsMsg"); //$NON-NLS-1$
				setMessage(message);
			}
		}
	}

	/**
	 * Fires handleConfigNameChanged, which is why callers set doingSelUpdates around it.
	 */
	private void updateFields() {
		if (selConfig != null) {
			nameField.setText(selConfig.getName());
		}
	}

	/**
	 * Returns true when leaving may go on. With an invalid name, OK leaves at once without saving
	 * and Cancel stays. With pending edits, Yes applies and No discards, both returning true,
	 * while Cancel returns false.
	 */
	private boolean saveIfDirty() {
		if (selConfig == null)
			return true;

		if (nameError) {
			String[] buttonLabels = {
				IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL
			};
			String title = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogNameErrorDlgTitle"); //$NON-NLS-1$
			String msg = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogNameErrorDlgMsg"); //$NON-NLS-1$
			MessageDialog dlg = new MessageDialog(getShell(), title, null, msg,
					MessageDialog.QUESTION, buttonLabels, 0);
			int retVal = dlg.open();

			if (retVal == 0)
				return true;
			else if (retVal == 1)
				return false;
		}

		if (applyButton.getEnabled()) {
			String[] buttonLabels = {
					IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL,
					IDialogConstants.CANCEL_LABEL
			};
			String title = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogSaveChangesDlgTitle"); //$NON-NLS-1$
			String msg = TransformResourceManager
					.getI18NString("TransformUI.ConfigDialogSaveChangesDlgMsg"); //$NON-NLS-1$
			MessageDialog dlg = new MessageDialog(getShell(), title, null, msg,
					MessageDialog.QUESTION, buttonLabels, 0);
			int retVal = dlg.open();

			if (retVal == 0) {
				doApply();
				return true;
			} else if (retVal == 1)
				return true;
			return false;
		} else
			return true;
	}

	/**
	 * Ignored during selection updates. Bit 1 copies the tab's message, and its error when
	 * validation is clean; bit 2 recomputes the buttons and run status; bit 4 shows the tab's
	 * error and recomputes Apply and Revert.
	 */
	public void tabStateChanged(BaseTransformConfigTab tab, int change) {
		if (doingSelUpdates)
			return;

		if ((change & 1) != 0) {
			setMessage(tab.getMessage());
			if (validationErrors == null)
				setErrorMessage(tab.getErrorMessage());
		}
		if ((change & 2) != 0) {
			if (selConfig != null) {
				updateButtons();
				setMessage(null);
			}
			updateApplyAndRevert();
			updateRunStatus();
			updateButtons();
		}

		if ((change & 4) != 0) {
			setErrorMessage(tab.getErrorMessage());
			updateApplyAndRevert();
		}
	}

	/**
	 * Reads the source from the manager, so a source picked in doSelectSource is what validation,
	 * display and execution use.
	 */
	private List getSource() {
		return ConfigurationManager.getInstance().getSource();
	}
}
