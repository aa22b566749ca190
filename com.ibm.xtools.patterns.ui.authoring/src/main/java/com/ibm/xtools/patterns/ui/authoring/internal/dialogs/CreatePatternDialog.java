/*
 * Builds and runs a two-tab dialog that collects the settings for a new pattern in an authoring
 * project: name, derived class and package names, pattern type, allowed target types, groups,
 * parameters, version, author, description and keywords. createDialogArea builds the widgets in a
 * fixed order. Every modify or selection listener calls validate* helpers that feed the individual
 * validators, then updateStatus, which asks the aggregating DialogValidator for an error and
 * enables OK only when there is none. On OK, okPressed copies widget values into plain fields and
 * turns the chosen type names into IPatternMetatype objects, so callers read results through the
 * getters after the dialog closes. setName and setEnclosingPackage should be called before the
 * dialog opens, because the name text and the default package name are seeded from them.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringGroup;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ClassExistenceValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ClassNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.DialogValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.PackageNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.PatternNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.TargetTypeValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.VersionValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.UML2Package;

/**
 * Passes itself as the owner to the DialogValidator and to the parameters, keywords and groups
 * sections.
 */
public class CreatePatternDialog
	extends TitleAreaDialog
	implements IStatusHolder
{
	/**
	 * Localized strings are resolved once per dialog instance from resource-bundle keys; AUTHOR_
	 * labels the author field on the Detail tab.
	 */
	private final String AUTHOR_ = ResourceManager.getI18NString("CreatePatternDialog.33"); //$NON-NLS-1$
	private final String DETAIL = ResourceManager.getI18NString("CreatePatternDialog.34"); //$NON-NLS-1$
	private final String GENERAL = ResourceManager.getI18NString("CreatePatternDialog.35"); //$NON-NLS-1$
	private final String CREATE_PATTERN_MESSAGE = ResourceManager.getI18NString("CreatePatternDialog.28"); //$NON-NLS-1$
	private final String PATTERN_NAME = ResourceManager.getI18NString("CreatePatternDialog.11"); //$NON-NLS-1$
	private final String CREATE_PATTERN = ResourceManager.getI18NString("CreatePatternDialog.4"); //$NON-NLS-1$
	private final String VERSION = ResourceManager.getI18NString("CreatePatternDialog.7"); //$NON-NLS-1$
	private final String DESCRIPTION = ResourceManager.getI18NString("CreatePatternDialog.8"); //$NON-NLS-1$
	private final String PACKAGE = ResourceManager.getI18NString("CreatePatternDialog.9"); //$NON-NLS-1$
	private final String CLASS_NAME = ResourceManager.getI18NString("CreatePatternDialog.10"); //$NON-NLS-1$
	private final String PATTERN_TYPE = ResourceManager.getI18NString("CreatePatternDialog.22"); //$NON-NLS-1$
	private final String CREATE_A_PATTERN = ResourceManager.getI18NString("CreatePatternDialog.23");//$NON-NLS-1$
	private final String MISCELLANEOUS_PATTERNS = ResourceManager.getI18NString("CreatePatternDialog.20");//$NON-NLS-1$
	/**
	 * DEFAULT_VERSION must stay declared above patternVersion, because instance initializers run
	 * in textual order and patternVersion copies this value; if it were moved below,
	 * patternVersion would start as null.
	 */
	private final String DEFAULT_VERSION = ResourceManager.getI18NString("CreatePatternDialog.2");//$NON-NLS-1$
	private final String PATTERN_TARGET_TYPE = ResourceManager.getI18NString("CreatePatternDialog.37"); //$NON-NLS-1$

	/**
	 * Read-only combo whose items are the collaboration, package and class metatype names, in that
	 * order; several methods branch on indexes 0, 1 and 2, so the order must not change.
	 */
	private Combo typesCombo;
	/**
	 * Check boxes for the allowed target types; they are created after typesCombo, which is why
	 * the combo listener checks them for null.
	 */
	private Button pkgTargetTypeBtn;
	private Button colTargetTypeBtn;
	private Button classTargetTypeBtn;
	/**
	 * Result fields filled by okPressed from the widgets; until OK is pressed they hold only what
	 * the setters gave, and patternName seeds the name text.
	 */
	private String patternName;
	private String patternDescription;
	private String patternType;
	private String patternClass;
	private String patternPackage;
	/**
	 * Prefix for the default package name; setPackageName joins it to the lower-cased class name
	 * with a dot.
	 */
	private String enclosingPackage;
	private String patternVersion = DEFAULT_VERSION;
	private String patternAuthor;
	
	private Text nameText; // The text for the name
	private StyledText descriptionText; // The text for the description
	private Text classNameText; // The text for the class name
	private Text packageNameText;
	private Text versionText; // The version
	private Text authorText; // The pattern author

	private IPatternMetatype metatype;
	/**
	 * Built by constructTargetTypes when OK is pressed; null until then.
	 */
	private IPatternMetatype[] targetTypes;

	/**
	 * Starts as an empty list and is replaced wholesale by setChildren; the getter returns this
	 * same list object.
	 */
	private ArrayList children = new ArrayList();

	private PatternParametersSection parametersSection;
	private PatternKeywordsSection keywordsSection;
	private PatternGroupsSection groupsSection;
	
	/**
	 * Font of the dialog area, captured in createDialogArea and applied to every widget made
	 * afterwards.
	 */
	private Font font;
	
	/**
	 * Aggregates the validators registered in createValidators; its error message decides whether
	 * OK is enabled.
	 */
	private DialogValidator dlgValidator;
	private ClassNameValidator classNameValidator;
	private PackageNameValidator packageNameValidator;
	private PatternNameValidator patternNameValidator;
	private VersionValidator versionValidator;
	private ClassExistenceValidator classExistenceValidator;
	private TargetTypeValidator targetTypeValidator;

	/**
	 * Three-column grids that hold the General and Detail tabs; created by createTabs and filled
	 * by the create*Area methods and sections.
	 */
	private Composite generalComposite;
	private Composite detailComposite;
	private AuthoringProject project;
	private AuthoringPattern pattern;
	
	/**
	 * project supplies existing groups, pattern names and the resource given to the
	 * class-existence validator; pattern is only handed back by getPattern.
	 */
	public CreatePatternDialog(Shell parentShell, AuthoringProject project, AuthoringPattern pattern){
		super(parentShell);
		// Adds SWT.RESIZE so the user can resize the dialog.
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.pattern = pattern;
	}
		
	/**
	 * Order matters here: createTabs must run first so both tab composites exist; groupsSection
	 * must exist before createValidators, which asks it for a group-list validator; validators
	 * must exist before any widget whose listener calls validate*; and createTypesArea must
	 * precede createTargetTypesArea so the check boxes can read the combo's initial selection.
	 */
	public Control createDialogArea(Composite parent) {
		Composite parentComposite = (Composite)super.createDialogArea(parent);
		// Captured before any child is created, since every create*Area method applies this font.
		font = parentComposite.getFont();
		this.setTitle(CREATE_A_PATTERN);
		setTitleImage(ResourceManager.getInstance().getImage("patterndialog.gif")); //$NON-NLS-1$
		Composite comp = new Composite(parentComposite,SWT.NONE);
		comp.setFont(font);
		GridData compData = new GridData();
		compData.grabExcessHorizontalSpace = true;
		compData.grabExcessVerticalSpace = true;
		compData.horizontalAlignment = GridData.FILL;
		compData.verticalAlignment = GridData.FILL;
		comp.setLayoutData(compData);
		comp.setLayout(new GridLayout());
		createTabs(comp);
		// One-element array holding the initial group passed to the groups section.
		String[] groups = new String[1];
		// Give it a default group for now, one that we are always guaranteed
		if (project.getGroups().isEmpty())
		{
			groups[0] = MISCELLANEOUS_PATTERNS;
		}
		// Set the group to be the first group found
		else
		{
			// Uses the first group the project's collection yields, rendered through toString.
			Iterator groupIterator = project.getGroups().iterator();
			groups[0] = ((AuthoringGroup) groupIterator.next()).toString();
		}
		groupsSection = new PatternGroupsSection(this, groups, project);
		createValidators();
		createNameArea(generalComposite);
		createClassNameArea(generalComposite);
		// Blank label spanning all three columns, used as an empty separator row.
		Label myLabel = new Label(generalComposite, SWT.NONE);
		GridData myGridData = new GridData();
		myGridData.horizontalSpan = 3;
		myLabel.setLayoutData(myGridData);
		createTypesArea(generalComposite);

		// create the target type buttons
		createTargetTypesArea(generalComposite);

		Label myLabel2 = new Label(generalComposite, SWT.NONE);
		myGridData = new GridData();
		myGridData.horizontalSpan = 3;
		myLabel2.setLayoutData(myGridData);
		createAuthorArea(detailComposite);
		createDescriptionArea(detailComposite);
		// Parameters, groups table and version go on the General tab; keywords, author and
		// description go on the Detail tab.
		parametersSection = new PatternParametersSection(this);
		parametersSection.createParametersArea(generalComposite);
		keywordsSection = new PatternKeywordsSection(this, new String[0]);
		keywordsSection.createKeywordArea(detailComposite);
		groupsSection.createGroupsTable(generalComposite);
		createVersionArea(generalComposite);
		// forceFocus puts the cursor in the name field when the dialog opens.
		nameText.forceFocus();
		return comp;
	}
	/**
	 * Creates the TabFolder with General and Detail tabs, each a three-column grid, and attaches a
	 * context help id to each tab composite.
	 */
	public void createTabs(Composite comp){
		final TabFolder tabs = new TabFolder(comp,SWT.NONE);
		tabs.setFont(font);
		GridData tabsData = new GridData();
		tabsData.grabExcessHorizontalSpace = true;
		tabsData.grabExcessVerticalSpace = true;
		tabsData.horizontalAlignment = GridData.FILL;
		tabsData.verticalAlignment = GridData.FILL;
		tabs.setLayoutData(tabsData);
		TabItem generalTab = new TabItem(tabs,SWT.NONE);
		generalTab.setText(GENERAL);
		generalComposite = new Composite(tabs,SWT.NONE);
		GridLayout generalLayout = new GridLayout();
		generalLayout.numColumns = 3;
		generalComposite.setLayout(generalLayout);
		generalComposite.setFont(font);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(generalComposite, "com.ibm.xtools.patterns.ui.authoring.createPatternGeneral"); //$NON-NLS-1$
		generalTab.setControl(generalComposite);
		TabItem detailTab = new TabItem(tabs,SWT.NONE);
		detailTab.setText(DETAIL);
		detailComposite = new Composite(tabs,SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(detailComposite, "com.ibm.xtools.patterns.ui.authoring.createPatternDetail"); //$NON-NLS-1$
		GridLayout detailsLayout = new GridLayout();
		detailsLayout.numColumns = 3;
		detailComposite.setLayout(detailsLayout);
		detailComposite.setFont(font);
		detailTab.setControl(detailComposite);
		// Help on this dialog should be set appropriately for the current tab.
		tabs.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Default selection is treated like a normal selection.
				widgetSelected(e);
			}

			// Re-points the folder's help id at the tab just selected; any item other than the
			// General tab maps to the Detail help id.
			public void widgetSelected(SelectionEvent e)
			{
				if (e.item.equals(generalTab))
					PlatformUI.getWorkbench().getHelpSystem().setHelp(generalTab.getParent(), "com.ibm.xtools.patterns.ui.authoring.createPatternGeneral"); //$NON-NLS-1$
				else
					PlatformUI.getWorkbench().getHelpSystem().setHelp(generalTab.getParent(), "com.ibm.xtools.patterns.ui.authoring.createPatternDetail"); //$NON-NLS-1$
			}
		});
	}
	/**
	 * Adds the pattern-type row: a label, the read-only combo and a filler label for the third
	 * column.
	 */
	private void createTypesArea(Composite comp) {
		Label typesLabel = new Label(comp, SWT.NONE);
		typesLabel.setText(PATTERN_TYPE);
		typesLabel.setFont(font);
		
		typesCombo = new Combo(comp, SWT.READ_ONLY);
		typesCombo.add(UMLMetatypeService.getInstance()
				.getCollaborationMetatypeName());
		typesCombo.add(UMLMetatypeService.getInstance()
				.getPackageMetatypeName());
		typesCombo.add(UMLMetatypeService.getInstance().getClassMetatypeName());
		// Index 0, collaboration, is the initial pattern type; createTargetTypesArea relies on
		// this selection to check all three boxes.
		typesCombo.select(0);
		typesCombo.setFont(font);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		typesCombo.setLayoutData(data);

		new Label(comp, SWT.NONE);
		typesCombo.addSelectionListener(new SelectionListener() {

			// Resets the target check boxes to match the chosen type, then revalidates. For
			// example, choosing index 2 (class) leaves package and class checked and enabled and
			// unchecks and disables collaboration. Each change re-checks every enabled box, so
			// earlier unticks by the user are lost.
			public void widgetSelected(SelectionEvent e) {
				int selectionIndex = typesCombo.getSelectionIndex();
				if (selectionIndex == 0) {
					// collaboration choosen so user can choose any target type
					// from below.
					if (pkgTargetTypeBtn != null) {
						pkgTargetTypeBtn.setSelection(true);
						pkgTargetTypeBtn.setEnabled(true);
					}
					if (colTargetTypeBtn != null) {
						colTargetTypeBtn.setSelection(true);
						colTargetTypeBtn.setEnabled(true);
					}
					if (classTargetTypeBtn != null) {
						classTargetTypeBtn.setSelection(true);
						classTargetTypeBtn.setEnabled(true);
					}
					
				} else if (selectionIndex == 1) {
					// package choosen so user can choose only package target
					// type
					if (pkgTargetTypeBtn != null) {
						pkgTargetTypeBtn.setSelection(true);
						pkgTargetTypeBtn.setEnabled(true);
					}

					if (colTargetTypeBtn != null) {
						colTargetTypeBtn.setSelection(false);
						colTargetTypeBtn.setEnabled(false);
					}
					
					if (classTargetTypeBtn != null) {
						classTargetTypeBtn.setSelection(false);
						classTargetTypeBtn.setEnabled(false);
					}
					
				} else if (selectionIndex == 2) {
					// class choosen so user can choose only package and class
					// target type
					if (pkgTargetTypeBtn != null) {
						pkgTargetTypeBtn.setSelection(true);
						pkgTargetTypeBtn.setEnabled(true);
					}
					if (colTargetTypeBtn != null) {
						colTargetTypeBtn.setSelection(false);
						colTargetTypeBtn.setEnabled(false);
					}
					if (classTargetTypeBtn != null) {
						classTargetTypeBtn.setSelection(true);
						classTargetTypeBtn.setEnabled(true);
					}
				}
				// validateTargetTypes reads the check states, so it must run after the boxes are
				// reset.
				validateTargetTypes();
				updateStatus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

	}

	/**
	 * Adds the target-type row: a label, a nested three-column composite with one check box each
	 * for package, collaboration and class, and a filler label.
	 */
	private void createTargetTypesArea(Composite comp) {
		Label targetTypesLabel = new Label(comp, SWT.NONE);
		targetTypesLabel.setText(PATTERN_TARGET_TYPE);
		targetTypesLabel.setFont(font);
		
		Composite targetTypeGroupComp = new Composite(comp, SWT.NONE);
		targetTypeGroupComp.setFont(font);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		targetTypeGroupComp.setLayoutData(data);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		targetTypeGroupComp.setLayout(gridLayout);
		
		// -1 means there is no combo yet; in that case the branches below leave the collaboration
		// and class boxes enabled and unchecked.
		int patternTypeIndex = -1;
		if (typesCombo != null)
			patternTypeIndex = typesCombo.getSelectionIndex();

		pkgTargetTypeBtn = new Button(targetTypeGroupComp, SWT.CHECK);
		pkgTargetTypeBtn.setFont(font);
		pkgTargetTypeBtn.setText(ResourceManager
				.getI18NString("CreatePatternDialog.38")); //$NON-NLS-1$
		// by default package target type will always be checked.
		pkgTargetTypeBtn.setSelection(true);
		pkgTargetTypeBtn.setToolTipText(ResourceManager
				.getI18NString("CreatePatternDialog.41"));	//$NON-NLS-1$
		// Each toggle revalidates the set of target types and refreshes the title area and OK
		// button.
		pkgTargetTypeBtn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				validateTargetTypes();
				updateStatus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		// Gives screen readers a localized name for the check box.
		pkgTargetTypeBtn.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					/* (non-Javadoc)
					 * @see org.eclipse.swt.accessibility.AccessibleListener#getName(org.eclipse.swt.accessibility.AccessibleEvent)
					 */
					public void getName(AccessibleEvent e) {
						e.result = ResourceManager
								.getI18NString("CreatePatternDialog.44"); //$NON-NLS-1$
					}
				});

		colTargetTypeBtn = new Button(targetTypeGroupComp, SWT.CHECK);
		colTargetTypeBtn.setFont(font);
		colTargetTypeBtn.setText(ResourceManager
				.getI18NString("CreatePatternDialog.39")); //$NON-NLS-1$
		// Mirrors the combo listener: collaboration is offered only when the pattern type is
		// collaboration (index 0).
		if (patternTypeIndex == 1 || patternTypeIndex == 2) {
			// pattern type is package or class then collaboration target type
			// button will be disabled.
			colTargetTypeBtn.setSelection(false);
			colTargetTypeBtn.setEnabled(false);
		} else if (patternTypeIndex == 0) {
			// by default collaboration target type button will always be
			// checked
			colTargetTypeBtn.setSelection(true);
		}

		colTargetTypeBtn.setToolTipText(ResourceManager
				.getI18NString("CreatePatternDialog.42"));	//$NON-NLS-1$
		colTargetTypeBtn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				validateTargetTypes();
				updateStatus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		colTargetTypeBtn.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {

					/*
					 * (non-Javadoc)
					 * 
					 * @see org.eclipse.swt.accessibility.AccessibleListener#getName(org.eclipse.swt.accessibility.AccessibleEvent)
					 */
					public void getName(AccessibleEvent e) {
						e.result = ResourceManager
								.getI18NString("CreatePatternDialog.45"); //$NON-NLS-1$
					}
				});

		classTargetTypeBtn = new Button(targetTypeGroupComp, SWT.CHECK);
		classTargetTypeBtn.setFont(font);
		classTargetTypeBtn.setText(ResourceManager
				.getI18NString("CreatePatternDialog.40"));	//$NON-NLS-1$
		// by default in case of collaboration pattern type and class pattern
		// type class target type button will always be
		// checked.
		if (patternTypeIndex == 1 ) {
			// pattern type is package then class target type change will be
			// disabled.
			classTargetTypeBtn.setSelection(false);
			classTargetTypeBtn.setEnabled(false);
		} else if (patternTypeIndex == 0 || patternTypeIndex == 2) {
			// by default class target type button will always be checked.
			classTargetTypeBtn.setSelection(true);
		}

		classTargetTypeBtn.setToolTipText(ResourceManager
				.getI18NString("CreatePatternDialog.43"));	//$NON-NLS-1$
		classTargetTypeBtn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				validateTargetTypes();
				updateStatus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		classTargetTypeBtn.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {

					/* (non-Javadoc)
					 * @see org.eclipse.swt.accessibility.AccessibleListener#getName(org.eclipse.swt.accessibility.AccessibleEvent)
					 */
					public void getName(AccessibleEvent e) {
						e.result = ResourceManager
								.getI18NString("CreatePatternDialog.46");	//$NON-NLS-1$
					}
				});

		// Filler cell completing the three-column row.
		new Label(comp, SWT.NONE);

	}

	private void createNameArea(Composite nameComposite)
	{
		Label nameLabel = new Label(nameComposite, SWT.NONE);
		nameLabel.setFont(font);
		nameLabel.setText(PATTERN_NAME);
		nameText = new Text(nameComposite, SWT.BORDER);
		nameText.setFont(font);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		nameText.setLayoutData(data);
		// Get an extra cell here as there is another widget on the next row.
		new Label(nameComposite, SWT.NONE);
		nameText.setText(patternName);
		// The text is set before the listener is attached, so seeding patternName does not trigger
		// NameListener; the derived class and package names are set separately in
		// createClassNameArea.
		nameText.addModifyListener(new NameListener());
	}
	
	private void createAuthorArea(Composite comp)
	{
		Label authorLabel = new Label(comp,SWT.NONE);
		authorLabel.setFont(font);
		authorLabel.setText(AUTHOR_);
		authorText = new Text(comp, SWT.BORDER);
		authorText.setFont(font);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		authorText.setLayoutData(data);
		// Get an extra cell here as there is another widget on the next row.
		new Label(comp, SWT.NONE);
	}
	
	
	/**
	 * Runs on every edit of the pattern name. It regenerates the class name and then the package
	 * name, overwriting any manual edits, and revalidates the four dependent fields. Because
	 * setText on those fields fires their own modify listeners, ClassNameListener and
	 * PackageNameListener also run their validators.
	 */
	private class NameListener implements ModifyListener {

		public void modifyText(ModifyEvent e) { 
			// Set the class and package names as well
			setClassName();
			// Must come after setClassName, since the package name is derived from the new class
			// name.
			setPackageName();
			validateName();
			validateClassName();
			validatePackageName();
			validateClassExistence();
			// updateStatus comes last so it sees the results of all the validators above.
			updateStatus();
		}
	}
	
	// Derives the default class name from the current pattern name.
	private void setClassName() {
		// AuthoringService.defaultClassName does the conversion; this method requires nameText and
		// classNameText to exist.
		String className = AuthoringService.defaultClassName(nameText
				.getText());
		classNameText.setText(className);
	}
	
	/**
	 * The null guard makes calls harmless before the class and package fields are built.
	 */
	private void setPackageName()
	{
		// Just return if nothing to do.
		if (packageNameText == null || classNameText == null)
			return;
		// Set the new package name
		String packageName = enclosingPackage
				+ '.'
				+ classNameText.getText().toLowerCase();
		// Example: with enclosingPackage "com.example" and class name "Observer", the package
		// becomes "com.example.observer".
		packageNameText.setText(packageName);
	}
	
	/**
	 * Adds the class-name and package rows; the class name is seeded from the current pattern
	 * name, and the package name is then seeded from the class name.
	 */
	private void createClassNameArea(Composite nameComposite) {
		// Get the class name
		Label classNameLabel = new Label(nameComposite, SWT.NONE);
		classNameLabel.setFont(font);
		classNameLabel.setText(CLASS_NAME);
		classNameText = new Text(nameComposite, SWT.BORDER);
		// Called before the listener is added, so the initial derived value is not validated here;
		// validateAll does that once the button bar exists.
		setClassName();
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		classNameText.setLayoutData(data);
		classNameText.setFont(font);
		classNameText.addModifyListener(new ClassNameListener());
		// Get another space here before the next label.
		new Label(nameComposite, SWT.NONE);
		// Get the package the pattern will get put in
		Label packageNameLabel = new Label(nameComposite, SWT.NONE);
		packageNameLabel.setFont(font);
		packageNameLabel.setText(PACKAGE);
		// packageNameText must be created before setPackageName runs; otherwise the guard there
		// would skip the default value.
		packageNameText = new Text(nameComposite, SWT.BORDER);
		packageNameText.setFont(font);
		GridData packageData = new GridData();
		packageData.grabExcessHorizontalSpace = true;
		packageData.horizontalAlignment = GridData.FILL;
		packageNameText.setLayoutData(packageData);
		// Default name for the package
		setPackageName();
		// Attached after the default is set, so that first value is also validated later by
		// validateAll.
		packageNameText.addModifyListener(new PackageNameListener());
		// Get another space here
		new Label(nameComposite, SWT.NONE);
	}
	/**
	 * Editing the class name directly revalidates it and the class-existence check, but does not
	 * rewrite the package name.
	 */
	private class ClassNameListener implements ModifyListener {

		public void modifyText(ModifyEvent e) {
			validateClassName();
			validateClassExistence();
			updateStatus();
		}

	}
	/**
	 * Editing the package revalidates it and the class-existence check, which depends on both the
	 * package and the class name.
	 */
	private class PackageNameListener implements ModifyListener {

		public void modifyText(ModifyEvent e) {
			validatePackageName();
			validateClassExistence();
			updateStatus();
		}
	}

	
	/**
	 * Adds a multi-line, wrapping, scrolling description box on the Detail tab; its label is
	 * top-aligned so it sits beside the first line.
	 */
	private void createDescriptionArea(Composite comp) {
		Label descriptionLabel = new Label(comp, SWT.NONE);
		descriptionLabel.setText(DESCRIPTION);
		descriptionLabel.setFont(font);
		GridData labelData = new GridData();
		labelData.verticalAlignment = GridData.BEGINNING;
		descriptionLabel.setLayoutData(labelData);
		descriptionText = new StyledText(comp, SWT.BORDER | SWT.MULTI
				| SWT.V_SCROLL | SWT.WRAP);
		descriptionText.setFont(font);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		// heightHint asks for about 50 pixels of height, and grabExcessVerticalSpace lets the box
		// grow with the dialog.
		data.heightHint = 50;
		data.grabExcessVerticalSpace = true;
		data.verticalAlignment = GridData.FILL;
		descriptionText.setLayoutData(data);
		// Get another space down here.
		new Label(comp, SWT.NONE);
	}
	/**
	 * Adds the version row, seeded from getPatternVersion, so a value given to setPatternVersion
	 * before opening is shown; otherwise DEFAULT_VERSION is shown.
	 */
	private void createVersionArea(Composite nameComposite) {
		Label versionLabel = new Label(nameComposite, SWT.NONE);
		versionLabel.setText(VERSION);
		versionLabel.setFont(font);
		versionText = new Text(nameComposite, SWT.BORDER);
		versionText.setText(getPatternVersion());
		versionText.setFont(font);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		versionText.setLayoutData(data);
		versionText.addModifyListener(new VersionListener());
		// Get an extra cell here.
		new Label(nameComposite, SWT.NONE);
	}
	private class VersionListener implements ModifyListener{

		public void modifyText(ModifyEvent e) {
			validateVersion();
			updateStatus();
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		// Sets the window title before the superclass configures the shell.
		newShell.setText(CREATE_PATTERN);
		super.configureShell(newShell);
	}
	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name)
	{
		this.patternName = name;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return patternName;
	}
	public String getDescription() {
		return patternDescription;
	}
	public String getType() {
		return patternType;
	}

	/**
	 * Delegates to the keywords section, which exists only after createDialogArea has run.
	 */
	public String[] getKeywords()
	{
		return keywordsSection.getKeywords();
	}

	/**
	 * Delegates to the groups section, which is likewise created only in createDialogArea.
	 */
	public String[] getGroups()
	{
		return groupsSection.getGroups();
	}

	/**
	 * @param patternClass
	 *            The class name to set.
	 */
	public void setPatternClass(String patternClass) {
		this.patternClass = patternClass;
	}

	/**
	 * @return Returns the className.
	 */
	public String getPatternClass() {
		return patternClass;
	}

	/**
	 * @param enclosingPackage
	 *            The enclosingPackage to set.
	 */
	public void setEnclosingPackage(String enclosingPackage) {
		this.enclosingPackage = enclosingPackage;
	}

	/**
	 * @return Returns the pattern package.
	 */
	public String getPatternPackage() {
		return patternPackage;
	}

	/**
	 * @param metatype
	 *            The metatype to set.
	 */
	public void setMetatype(IPatternMetatype metatype) {
		this.metatype = metatype;
	}

	/**
	 * @return Returns the metatype.
	 */
	public IPatternMetatype getMetatype() {
		return metatype;
	}

	/**
	 * @return Returns the target types.
	 */
	public IPatternMetatype[] getTargetTypes() {
		return targetTypes;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Widget values are copied into fields before super.okPressed, because the dialog closes
		// there and its widgets are disposed; the getters then return these copies.
		patternName = nameText.getText();
		patternType = typesCombo.getText();
		patternDescription = descriptionText.getText();
		patternClass = classNameText.getText();
		patternPackage = packageNameText.getText();
		patternAuthor = authorText.getText();
		keywordsSection.okPressed();
		groupsSection.okPressed();
		// The combo text is one of the three metatype names, so stringToMetatype maps it back to a
		// UML2 metaclass.
		metatype = stringToMetatype(patternType);
		constructTargetTypes();
		patternVersion = versionText.getText();
		super.okPressed();
	}

	/**
	 * Collects the names of boxes that are both enabled and checked, always in the order package,
	 * collaboration, class, and converts each name to a metatype. For example, a class pattern
	 * with both of its boxes left checked yields two entries, package then class; if no box
	 * qualifies, the array has length zero.
	 */
	private void constructTargetTypes()
	{
		List targetTypeNames = new ArrayList();

		if (pkgTargetTypeBtn.getEnabled()
				&& pkgTargetTypeBtn.getSelection())
			targetTypeNames.add(UMLMetatypeService.getInstance()
					.getPackageMetatypeName());

		if (colTargetTypeBtn.getEnabled()
				&& colTargetTypeBtn.getSelection())
			targetTypeNames.add(UMLMetatypeService.getInstance()
					.getCollaborationMetatypeName());

		if (classTargetTypeBtn.getEnabled()
				&& classTargetTypeBtn.getSelection())
			targetTypeNames.add(UMLMetatypeService.getInstance()
					.getClassMetatypeName());

		targetTypes = new IPatternMetatype[targetTypeNames.size()];
		for (int i = 0; i < targetTypes.length; i++)
			targetTypes[i] = stringToMetatype((String) targetTypeNames.get(i));
	}

	/**
	 * Maps a metatype name to the matching UML2 metaclass; any name other than the package or
	 * class name, including the collaboration name, yields the collaboration metatype.
	 */
	private IPatternMetatype stringToMetatype(String typeName)
	{
		if (typeName
				.equals(UMLMetatypeService.getInstance().getPackageMetatypeName()))
			return UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE.getPackage());
		else if (typeName
				.equals(UMLMetatypeService.getInstance().getClassMetatypeName()))
			return UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE.getClass_());
		return UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE
				.getCollaboration());
	}

	/**
	 * Sets the values that will be displayed in the table.
	 * 
	 * @param children
	 */
	public void setChildren(ArrayList children) {
		this.children = children;
	}

	/**
	 * @return Returns the values to be displayed in the table.
	 */
	public ArrayList getChildren() {
		return children;
	}

	/**
	 * Changes the displayed version only if called before createDialogArea; after OK the field
	 * holds the text the user entered.
	 */
	public void setPatternVersion(String patternVersion) {
		this.patternVersion = patternVersion;
	} 

	public String getPatternVersion() {
		return patternVersion;
	}

	public String getAuthor()
	{
		return patternAuthor;
	}
	
	/**
	 * Creates each validator and registers it with dlgValidator; groupsSection must already exist,
	 * because it supplies the group-list validator. The name validator receives the project's
	 * existing pattern names, and the class-existence validator receives the project resource.
	 */
	private void createValidators()
	{
		dlgValidator = new DialogValidator(this, CREATE_PATTERN_MESSAGE);
		patternNameValidator = new PatternNameValidator(project.getPatternNames(), null);
		classNameValidator = new ClassNameValidator();
		packageNameValidator = new PackageNameValidator();
		versionValidator = new VersionValidator();
		classExistenceValidator = new ClassExistenceValidator(project.getProjectResource());
		targetTypeValidator = new TargetTypeValidator();
		dlgValidator.addValidator(patternNameValidator);
		dlgValidator.addValidator(classNameValidator);
		dlgValidator.addValidator(groupsSection.createGroupListValidator());
		dlgValidator.addValidator(packageNameValidator);
		dlgValidator.addValidator(classExistenceValidator);
		dlgValidator.addValidator(targetTypeValidator);
		dlgValidator.addValidator(versionValidator);
	}

	
	/**
	 * This will set the message and the enablement of the OK button for the dialog
	 */
	public void updateStatus()
	{
		// OK is enabled exactly when the aggregated error message is null.
		dlgValidator.updateTitleArea();
		String errorMessage = dlgValidator.getErrorMessage();
		// getButton returns null until the button bar exists, so early calls from listeners skip
		// the button.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(errorMessage == null);
	}

	
	/**
	 * This will be used in verifying that the OK button is enabled if the values are valid.
	 */
	private void validateAll()
	{
		// Runs every validator once, in the order they were registered, then refreshes the status.
		validateName();
		validateClassName();
		validateGroups();
		validatePackageName();
		validateClassExistence();
		validateTargetTypes();
		validateVersion();
		updateStatus();
	}
	/**
	 * Group validation is delegated to the groups section.
	 */
	private void validateGroups()
	{
		groupsSection.validateGroups();
	}
	private void validateClassName()
	{
		classNameValidator.validateString(classNameText.getText());
	}
	
	private void validateVersion()
	{
		versionValidator.validateString(versionText.getText());
	}
	private void validatePackageName()
	{
		packageNameValidator.validateString(packageNameText.getText());
	}
	/**
	 * Depends on both the package and class fields, so it reruns whenever the name, class or
	 * package changes.
	 */
	private void validateClassExistence()
	{
		classExistenceValidator.validate(packageNameText.getText(), classNameText.getText());
	}
	/**
	 * Passes the three current check states; a disabled box reports unchecked because the combo
	 * listener clears it when disabling it.
	 */
	private void validateTargetTypes()
	{
		targetTypeValidator.validate(pkgTargetTypeBtn.getSelection(), colTargetTypeBtn.getSelection(), classTargetTypeBtn.getSelection());
	}
	private void validateName()
	{
		patternNameValidator.validateString(nameText.getText());
	}
	
	/**
	 * The superclass creates the OK button here, so validateAll runs afterwards to set its initial
	 * enablement from the seeded values.
	 */
	protected Control createButtonBar(Composite parent)
	{
		Control result= super.createButtonBar(parent);
		validateAll();
		return result;
	}
	
	/**
	 * Returns the pattern given to the constructor.
	 */
	public AuthoringPattern getPattern(){
		return pattern;
	}
	
	/**
	 * Message display on the validator is switched on only after the superclass has sized the
	 * dialog, which happens after the contents and button bar are built.
	 */
	protected void initializeBounds() {
		super.initializeBounds();
		dlgValidator.enableMessageDisplay();
	}
	
}
