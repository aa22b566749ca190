/*
 * Lets the user add a new pattern parameter or edit an existing one, in a JFace title-area dialog
 * with two tabs. The General tab edits the name, class name, description, type, alternate types
 * and multiplicity; the Dependencies tab moves other parameters into client or supplier lists. The
 * constructor copies the given parameter into fields, createDialogArea builds widgets from those
 * fields, and modify listeners run the validators and then updateStatus to set the title message
 * and the OK button. Each dependency move is checked against the pattern before the tables and
 * lists change. okPressed writes the widget values back into the same parameter object.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.core.internal.util.PatternMultiplicity;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringParameterDependency;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.AlternateTypeValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ClassNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.DialogValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ParameterNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ParameterTypeValidator;
import com.ibm.xtools.patterns.ui.internal.util.ParameterIconBroker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ParameterDialog
		extends TitleAreaDialog
{

	/**
	 * The ADD_* strings are used when a new parameter is created and the EDIT_* strings when one
	 * is edited; createDialogArea and configureShell choose between them using
	 * editingExistingParameter.
	 */
	private final static String ADD_PARAMETER_MESSAGE = ResourceManager.getI18NString("ParameterDialog.12"); //$NON-NLS-1$

	private final static String ADD_PARAMETER_TITLE = ResourceManager.getI18NString("ParameterDialog.13"); //$NON-NLS-1$

	private final static String ADD_PARAMETER_TEXT = ResourceManager.getI18NString("ParameterDialog.7"); //$NON-NLS-1$

	private final static String EDIT_PARAMETER_MESSAGE = ResourceManager.getI18NString("ParameterDialog.14"); //$NON-NLS-1$

	private final static String EDIT_PARAMETER_TEXT = ResourceManager.getI18NString("ParameterDialog.15"); //$NON-NLS-1$

	private final static String EDIT_PARAMETER_TITLE = ResourceManager.getI18NString("ParameterDialog.16"); //$NON-NLS-1$

	/**
	 * Label and button texts for the General tab, loaded once when the class is initialised.
	 */
	private final static String BROWSE = ResourceManager.getI18NString("ParameterDialog.1"); //$NON-NLS-1$

	private final static String TYPE_ = ResourceManager.getI18NString("ParameterDialog.2"); //$NON-NLS-1$

	private final static String MULTIPLICITY = ResourceManager.getI18NString("ParameterDialog.4"); //$NON-NLS-1$

	private final static String DESCRIPTION = ResourceManager.getI18NString("ParameterDialog.5"); //$NON-NLS-1$

	private final static String NAME = ResourceManager.getI18NString("ParameterDialog.6"); //$NON-NLS-1$

	private final static String ALTERNATE_TYPE_ = ResourceManager.getI18NString("ParameterDialog.3"); //$NON-NLS-1$

	/**
	 * Each change here regenerates the class name through NameListener, so a hand-edited class
	 * name is overwritten whenever the name is typed.
	 */
	private Text nameText;

	private Text classNameText;

	private StyledText descriptionText;

	private Combo multCombo;

	private Text typeText;

	private Text alternateTypeText;

	private Button alternateBrowseButton;

	private Button alternateTypeCheckBtn;

	/**
	 * Starts at the default name, is replaced by the constructor when editing, and is read back
	 * from nameText in okPressed; createValidators also reads it, while it still holds the
	 * original name.
	 */
	private String parameterName = PatternDefaultNames.PARAMETER_NAME;

	/**
	 * Set only in okPressed from the type field; it is the text that typeChecker resolves into
	 * metatype.
	 */
	private String parameterType;

	private String description = ""; //$NON-NLS-1$

	/**
	 * Resolved in okPressed by typeChecker.findType; populateSubtypeList shows that findType can
	 * return null, so this may be null for text that matches no type.
	 */
	private IPatternMetatype metatype;

	/**
	 * Defaults to ONE; okPressed also falls back to ONE when the combo text matches none of the
	 * entries in multiplicities.
	 */
	private IMultiplicity multiplicity = PatternMultiplicity.ONE;

	/**
	 * Initial text of the type field: the UML class metatype unless setType replaces it before the
	 * widgets are built.
	 */
	private String typeName = UMLMetatypeService.getInstance().getClassMetatypeName();

	private String className;

	private AuthoringPatternParameter parameter;

	private Font font;

	/**
	 * Controls the titles, whether the class name is kept or derived, whether the client and
	 * supplier tables are filled, and which entries createValidators and getAvailableParameters
	 * leave out.
	 */
	private boolean editingExistingParameter = false;

	/**
	 * The order here is the order of the combo items, so combo index i shows multiplicities[i].
	 */
	private IMultiplicity[] multiplicities = {PatternMultiplicity.ZERO_TO_ONE,
		PatternMultiplicity.ONE, PatternMultiplicity.ZERO_TO_MANY,
		PatternMultiplicity.ONE_TO_MANY};

	/**
	 * One checker is shared by the type and alternate-type validators, the browse dialog and the
	 * type lookups, so they all resolve type text the same way.
	 */
	private ParameterTypeChecker typeChecker = new ParameterTypeChecker();

	private ParameterNameValidator nameValidator;

	private ParameterTypeValidator typeValidator;

	private AlternateTypeValidator alternateTypeValidator;

	private ClassNameValidator classNameValidator;

	/**
	 * Gathers the four field validators; a null error message from it is the only thing that
	 * enables the OK button in updateStatus.
	 */
	private DialogValidator dlgValidator;

	/**
	 * Must be set before createValidators runs, because the dialog validator is built with it;
	 * createDialogArea assigns it first.
	 */
	private String titleMessage;

	/**
	 * Subtypes of the current type. populateSubtypeList replaces this reference, so
	 * validateAlternateTypes passes the current list to its validator again. While it is empty,
	 * the alternate-type text and browse button are disabled.
	 */
	private List allSubtypes = new ArrayList();

	/**
	 * The chosen alternate types other than the Java String type; that one is shown by
	 * alternateTypeCheckBtn instead and is only appended in getAlternateTypes.
	 */
	private List paramAlternateTypes = new ArrayList();

	/**
	 * True when setAlternateTypes found a JavaMetatype among the parameter's alternate types; it
	 * decides the checkbox's first state when other alternate types are present.
	 */
	private boolean supportJavaString = false;

	/**
	 * All parameters of the pattern. It is iterated without a null check in createValidators and
	 * getAvailableParameters, so callers must pass a list.
	 */
	private List existingParameters;

	/**
	 * Row i of existingParameterList always shows element i of this list;
	 * processButtonSelectionEvent relies on that to map selected rows back to parameters.
	 */
	private List availableParameters;

	/**
	 * When non-null, these are the caller's own list objects, so dependency moves change them in
	 * place. Row i of each table matches element i of its list.
	 */
	private List clientParameters, supplierParameters;

	/**
	 * Accumulates every accepted dependency move, in order. Moves into a list carry true and moves
	 * back carry false, and each is kept only if the pattern accepted the whole list with it
	 * added.
	 */
	private List dependencies = new ArrayList();

	private AuthoringPattern pattern;

	/**
	 * Package-visible tables; each mirrors availableParameters, clientParameters or
	 * supplierParameters by row index.
	 */
	Table existingParameterList, clientParameterList, supplierParameterList;

	/**
	 * Buttons ending in 1 act on the client table and those ending in 2 on the supplier table; the
	 * single arrows move the selected rows and the double arrows move every row.
	 */
	Button rightButton1, leftButton1, rightButton2, leftButton2;

	private Button doubleRightButton1, doubleLeftButton1, doubleRightButton2,
			doubleLeftButton2;

	/**
	 * Must run before open, since createDialogArea builds its widgets from the fields set here.
	 */
	public ParameterDialog(Shell parentShell, boolean editingExistingParameter,
			AuthoringPattern pattern, AuthoringPatternParameter parameter,
			List existingParameters, List clientParameters,
			List supplierParameters) {

		super(parentShell);
		this.editingExistingParameter = editingExistingParameter;
		this.pattern = pattern;

		// A null parameter means a new one, so a blank parameter is created and the field defaults
		// above stay in place.
		if (parameter == null) {
			this.parameter = new AuthoringPatternParameter(null, null, ""); //$NON-NLS-1$ 
		}

		else {
			this.parameter = parameter;
			setParameterName(parameter.getName());
			setMultiplicity(parameter.getMultiplicity());
			setDescription(parameter.getDescription());
			// When a parameter is given, its type must be non-null, because its name is read here
			// without a check.
			setType(parameter.getType().getName());
			setAlternateTypes(parameter.getAlternateTypes());
		}

		// Stored before getAvailableParameters, which iterates it along with parameter and the
		// client and supplier lists set below.
		this.existingParameters = existingParameters;

		// Null lists become fresh empty lists so the size checks and moves later need no null
		// guards.
		if (clientParameters == null) {
			this.clientParameters = new ArrayList();
		} else {
			this.clientParameters = clientParameters;
		}

		if (supplierParameters == null) {
			this.supplierParameters = new ArrayList();
		} else {
			this.supplierParameters = supplierParameters;
		}

		// Computed here, before any widget exists, because createParameterDependencyGroup fills
		// the available table from it.
		getAvailableParameters();
		// Adds resizing to the default shell style so the sash panes can be given more room.
		setShellStyle(getShellStyle() | SWT.RESIZE);

	} // ParameterDialog(...)

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		// The title and the title message depend on the mode, and titleMessage must be set before
		// createValidators below reads it.
		setTitleImage(ResourceManager.getInstance().getImage(
				"parameterdialog.gif")); //$NON-NLS-1$

		if (editingExistingParameter) {
			titleMessage = EDIT_PARAMETER_MESSAGE;
			setTitle(EDIT_PARAMETER_TITLE);
		} else {
			titleMessage = ADD_PARAMETER_MESSAGE;
			setTitle(ADD_PARAMETER_TITLE);
		}

		// The superclass builds the title area and returns the dialog area composite; the font
		// taken from it is reused for every widget.
		Composite parentComposite = (Composite) super.createDialogArea(parent);
		font = parentComposite.getFont();
		// Composite that fills the dialog area and holds the tab folder.
		Composite comp = new Composite(parentComposite, SWT.NULL);
		comp.setFont(font);
		GridData compData = new GridData();
		compData.grabExcessHorizontalSpace = true;

		compData.grabExcessVerticalSpace = true;
		compData.horizontalAlignment = GridData.FILL;
		compData.verticalAlignment = GridData.FILL;
		comp.setLayoutData(compData);
		comp.setLayout(new GridLayout());

		//create tab folder
		TabFolder tabFolder = new TabFolder(comp, SWT.TOP);
		// The tab folder fills and grabs all space in the composite.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		tabFolder.setLayoutData(gridData);
		tabFolder.setFont(font);

		//creating tabItems
		final TabItem generalItems = new TabItem(tabFolder, SWT.NONE);
		generalItems.setText(ResourceManager.getI18NString("ParameterDialog.17")); //$NON-NLS-1$

		final TabItem dependencyItems = new TabItem(tabFolder, SWT.NONE);
		dependencyItems.setText(ResourceManager.getI18NString("ParameterDialog.18")); //$NON-NLS-1$

		//Parameter Dialog (General) Tab
		Composite inner = new Composite(tabFolder, SWT.NULL);
		inner.setFont(font);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(inner,
				"com.ibm.xtools.patterns.ui.authoring.createParameterGeneral"); //$NON-NLS-1$

		GridData gData = new GridData();
		gData.grabExcessHorizontalSpace = true;
		gData.horizontalAlignment = GridData.FILL;
		gData.grabExcessVerticalSpace = true;
		gData.verticalAlignment = GridData.FILL;
		// The width hint gives the tab a starting width of 375 pixels; the three-column grid below
		// puts a label, a field and a button or filler in each row.
		gData.widthHint = 375;

		inner.setLayoutData(gData);
		GridLayout grid = new GridLayout();
		grid.numColumns = 3;
		inner.setLayout(grid);
		// Validators must exist before the areas are built, because createTypeArea sets the type
		// text after adding its listener, and that listener calls validateType and updateStatus at
		// once.
		createValidators();
		createNameArea(inner);
		// The class name area comes after the name area, because its default class name is derived
		// from nameText's text.
		createClassNameArea(inner);
		createDescriptionArea(inner);
		createTypeArea(inner);
		createMultiplicityArea(inner);
		generalItems.setControl(inner);

		//Parameter Dialog (Dependencies) Tab
		Composite dependencyComp = new Composite(tabFolder, SWT.NULL);
		dependencyComp.setFont(font);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(dependencyComp,
				"com.ibm.xtools.patterns.ui.authoring.createParameterDependencies"); //$NON-NLS-1$

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 0;
		dependencyComp.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_BOTH);
		dependencyComp.setLayoutData(gridData);

		createParameterDependencyArea(dependencyComp);
		dependencyItems.setControl(dependencyComp);

		// Puts the cursor in the name field when the dialog opens.
		nameText.forceFocus();

		// Switches the tab folder's help context to match the selected tab, so help shows the page
		// for what is visible.
		tabFolder.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {

				// Both branches set help on the tab folder, the parent of every tab item, and only
				// the context id differs.
				if ((e.item).equals(generalItems)) {
					PlatformUI.getWorkbench().getHelpSystem().setHelp(generalItems.getParent(),
									"com.ibm.xtools.patterns.ui.authoring.createParameterGeneral"); //$NON-NLS-1$
				} else {
					PlatformUI.getWorkbench().getHelpSystem().setHelp(generalItems.getParent(),
									"com.ibm.xtools.patterns.ui.authoring.createParameterDependencies"); //$NON-NLS-1$
				}

			}

		});

		// Returns the inner composite rather than the superclass area, so callers lay out the tab
		// content.
		return comp;

	}

	//creates nameField area

	private void createNameArea(Composite nameComposite) {

		// Label in the first column; the text field spans the other two columns.
		Label nameLabel = new Label(nameComposite, SWT.NULL);
		nameLabel.setText(NAME);
		nameLabel.setFont(font);

		nameText = new Text(nameComposite, SWT.BORDER);
		nameText.setFont(font);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		// The text is set before the listener is added, so the initial value is not validated
		// here; createButtonBar's validateAll validates it once the OK button exists.
		nameText.setText(parameterName);
		nameText.addModifyListener(new NameListener());
		nameText.setLayoutData(data);
	}

	//listener for nameField
	class NameListener
			implements ModifyListener {

		public NameListener() {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
		 * .ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {

			// Regenerating the class name changes classNameText, which fires ClassNameListener as
			// well. The name is then validated, the class name is validated again, and the status
			// is refreshed last so it reflects both results.
			setClassName();
			validateName();
			validateClassName();

			updateStatus();
		}

	}

	/**
	 * Replaces the class name with AuthoringService's default for the current name text,
	 * discarding any manual edit.
	 */
	private void setClassName() {

		// Guards against being called before the class name field exists.
		if (classNameText != null) {
			String defaultName = AuthoringService
					.defaultClassName(nameText.getText());
			classNameText.setText(defaultName);
		}

	}

	private void createClassNameArea(Composite nameComposite) {

		// Second row of the General tab: label, then a text field spanning two columns.
		Label classNameLabel = new Label(nameComposite, SWT.NULL);
		classNameLabel.setFont(font);
		classNameLabel.setText(ResourceManager
				.getI18NString("ParameterDialog.ClassName")); //$NON-NLS-1$

		classNameText = new Text(nameComposite, SWT.BORDER);

		// When editing, the stored class name is kept; when adding, it is derived from the name
		// typed so far, which at this point is the initial parameter name.
		if (editingExistingParameter)
			classNameText.setText(parameter.getClassName());
		else
			setClassName();
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		classNameText.setLayoutData(data);
		classNameText.setFont(font);
		// Added after the initial text is set, so the first validation comes from validateAll.
		classNameText.addModifyListener(new ClassNameListener());

	}

	/**
	 * Listens for manual edits of the class name field and for the text set by setClassName.
	 */
	private class ClassNameListener
			implements ModifyListener {

		ClassNameListener() {
			//nothing
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
		 * .ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {

			// Only the class name is validated here, since nothing else depends on it.
			validateClassName();
			updateStatus();
		}

	}

	//creates descriptionField area

	private void createDescriptionArea(Composite descComposite) {

		// The label is aligned to the top so it stays beside the first line of the multi-line
		// field.
		Label descriptionLabel = new Label(descComposite, SWT.NULL);
		descriptionLabel.setText(DESCRIPTION);
		descriptionLabel.setFont(font);

		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		descriptionLabel.setLayoutData(data);

		// Wrapping multi-line field with a vertical scroll bar that spans two columns and takes
		// the spare vertical space in the tab.
		descriptionText = new StyledText(descComposite, SWT.MULTI | SWT.WRAP
				| SWT.V_SCROLL | SWT.BORDER);
		descriptionText.setFont(font);

		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		data.grabExcessVerticalSpace = true;
		data.verticalAlignment = GridData.FILL;
		descriptionText.setLayoutData(data);
		// No listener is attached; okPressed reads the text once.
		descriptionText.setText(description);
	}

	//creates multiplicityCombo area
	private void createMultiplicityArea(Composite comp) {

		Label multLabel = new Label(comp, SWT.NULL);
		multLabel.setText(MULTIPLICITY);
		multLabel.setFont(font);
		// An editable DROP_DOWN combo lets the user type any text; okPressed maps text that
		// matches no entry to ONE.
		multCombo = new Combo(comp, SWT.DROP_DOWN);
		multCombo.setFont(font);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		multCombo.setLayoutData(data);

		// Items are added at index i, matching the order of the multiplicities array.
		for (int i = 0; i < multiplicities.length; i++) {
			multCombo.add(multiplicities[i].toString(), i);
		}

		// Shows the current multiplicity as text rather than selecting an index.
		multCombo.setText(multiplicity.toString());
	}

	//creates listener for typeField
	private class typeListener
			implements ModifyListener {

		typeListener() {
			//nothing
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
		 * .ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {

			// The type is validated first, then the subtypes are recomputed so the alternate-type
			// widgets can be switched on or off for the new type.
			validateType();
			updateStatus();
			populateSubtypeList();

			// With no subtypes there is nothing to pick as an alternate type. For example, a type
			// with zero subtypes disables both the text and the browse button.
			if (allSubtypes.size() == 0) {
				// Null checks are needed because the first call happens in createTypeArea before
				// the alternate-type widgets are created.
				if (alternateTypeText != null) {
					alternateTypeText.setEnabled(false);
				}

				if (alternateBrowseButton != null) {
					alternateBrowseButton.setEnabled(false);
				}

			}

			else {
				if (alternateTypeText != null) {
					alternateTypeText.setEnabled(true);
				}

				if (alternateBrowseButton != null) {
					alternateBrowseButton.setEnabled(true);
				}

			}

			// Any type change clears the alternate types; this fires alternateTypeListener, which
			// empties paramAlternateTypes as well.
			if (alternateTypeText != null) {
				alternateTypeText.setText(""); //$NON-NLS-1$
			}

		}

	}

	/**
	 * Handles edits of the alternate-type field, both typed and set by the code.
	 */
	private class alternateTypeListener
			implements ModifyListener {

		alternateTypeListener() {
			//nothing
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
		 * .ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {

			// The field is validated before paramAlternateTypes is rebuilt from the same text, so
			// the list always follows the field's latest text.
			validateAlternateTypes();
			updateStatus();
			resetAlternateTypes();
		}

	}

	/**
	 * Rebuilds paramAlternateTypes from the comma-separated display names in the field. For
	 * example, "A, B" gives the tokens "A" and " B", which are trimmed and looked up in that
	 * order. Empty text leaves the list empty.
	 */
	private void resetAlternateTypes() {

		paramAlternateTypes.clear();
		String value = alternateTypeText.getText();
		StringTokenizer t = new StringTokenizer(value.trim(), ","); //$NON-NLS-1$

		while (t.hasMoreTokens()) {
			paramAlternateTypes.add(UMLMetatypeService.getInstance()
					.findTypeFromDisplayName(t.nextToken().trim()));
		}

	}

	/**
	 * Recomputes allSubtypes from the type field, or from typeName before the field exists. The
	 * list is cleared first, so a type that cannot be resolved leaves it empty.
	 */
	private void populateSubtypeList() {

		allSubtypes.clear();
		String newTypeName = null;

		if (typeText == null) {
			newTypeName = typeName;
		}

		else {
			newTypeName = typeText.getText().trim();
		}

		IPatternMetatype paramType = typeChecker.findType(newTypeName);

		if (paramType == null) {
			return;
		}

		// This replaces the list reference instead of filling the old list, which is why
		// validateAlternateTypes passes allSubtypes to its validator again.
		allSubtypes = UMLMetatypeService.getInstance().getSubtypes(paramType);
	}

	private void createTypeArea(Composite comp) {

		// A blank label spanning all three columns puts an empty row above the type rows.
		Label fillInLabel1 = new Label(comp, SWT.NULL);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		fillInLabel1.setLayoutData(gridData);

		Label typeLabel = new Label(comp, SWT.NULL);
		typeLabel.setText(TYPE_);
		typeLabel.setFont(font);

		typeText = new Text(comp, SWT.BORDER);
		typeText.setFont(font);

		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		typeText.setLayoutData(data);
		// The listener is attached before setText below, so the initial type is validated at once
		// and its subtypes are computed.
		typeText.addModifyListener(new typeListener());
		Button browseButton = new Button(comp, SWT.NULL);
		browseButton.setText(BROWSE);
		browseButton.setFont(font);
		browseButton.addSelectionListener(new BrowseAction(this));
		typeText.setText(typeName);
		// Computes allSubtypes for the initial type so the enabled state of the alternate widgets
		// below starts out right.
		populateSubtypeList();

		Label alternateTypeLabel = new Label(comp, SWT.NULL);
		alternateTypeLabel.setText(ALTERNATE_TYPE_);
		alternateTypeLabel.setFont(font);

		alternateTypeText = new Text(comp, SWT.BORDER);
		alternateTypeText.setFont(font);
		alternateTypeText.setToolTipText(ResourceManager
				.getI18NString("ParameterDialog.22")); //$NON-NLS-1$
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		alternateTypeText.setLayoutData(data);

		// The alternate-type field starts disabled when the initial type has no subtypes, matching
		// what typeListener does later.
		if (allSubtypes.size() == 0) {
			alternateTypeText.setEnabled(false);
		}

		// The preset alternate types are written before the listener is added, so the list from
		// the constructor is not parsed again from the text.
		setAlternateTypesTextField();

		alternateTypeText.addModifyListener(new alternateTypeListener());
		// The browse button for alternate types follows the same enabled rule as the text field.
		alternateBrowseButton = new Button(comp, SWT.NONE);
		alternateBrowseButton.setText(ResourceManager
				.getI18NString("ParameterDialog.20")); //$NON-NLS-1$
		alternateBrowseButton.setFont(font);

		if (allSubtypes.size() == 0) {
			alternateBrowseButton.setEnabled(false);
		}

		alternateBrowseButton.addSelectionListener(new SelectionListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {

				// The chooser gets the current subtypes and selections; on OK the list is replaced
				// and the field rewritten, which fires alternateTypeListener and parses that text
				// back into the list.
				AlternateTypeDialog dlg = new AlternateTypeDialog(getShell(),
						allSubtypes, paramAlternateTypes);

				dlg.open();

				if (dlg.getReturnCode() == Window.OK) {
					paramAlternateTypes = dlg.getAlternateTypes();
					setAlternateTypesTextField();
				}

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org
			 * .eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		// Empty cell in the first column, so the checkbox lines up under the text fields.
		new Label(comp, SWT.NULL);

		alternateTypeCheckBtn = new Button(comp, SWT.CHECK);
		alternateTypeCheckBtn
				.setText(ResourceManager.getI18NString("ParameterDialog.21")); //$NON-NLS-1$
		alternateTypeCheckBtn.setFont(font);
		alternateTypeCheckBtn.setToolTipText(ResourceManager
				.getI18NString("ParameterDialog.23")); //$NON-NLS-1$
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		alternateTypeCheckBtn.setLayoutData(data);

		// The checkbox starts selected when there are no other alternate types, or when the
		// parameter already had the Java String type. It starts cleared only when other types
		// exist without it. A new parameter therefore starts with the box selected.
		if (paramAlternateTypes.size() == 0) {
			alternateTypeCheckBtn.setSelection(true);
		} else if (!supportJavaString) {
			alternateTypeCheckBtn.setSelection(false);
		} else {
			alternateTypeCheckBtn.setSelection(true);
		}

		// One empty cell ends the checkbox row, and a blank row spanning three columns closes the
		// type block.
		new Label(comp, SWT.NULL);
		Label fillInLabel2 = new Label(comp, SWT.NULL);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		fillInLabel2.setLayoutData(gridData);
	}

	/**
	 * Writes the display names of paramAlternateTypes into the field, separated by ", ". For
	 * example, types shown as A and B give "A, B". Null entries are skipped.
	 */
	private void setAlternateTypesTextField() {

		String alternateTypeNames = ""; //$NON-NLS-1$

		for (int i = 0; i < paramAlternateTypes.size(); i++) {
			IPatternMetatype theType = (IPatternMetatype) paramAlternateTypes
					.get(i);

			if (theType != null) {
				EClass eClass = theType.getEClass();
				alternateTypeNames = alternateTypeNames
						+ MetaModelUtil.getDisplayName(eClass);

				if (i != paramAlternateTypes.size() - 1) {
					alternateTypeNames = alternateTypeNames + ", "; //$NON-NLS-1$
				}

			}

		}

		// Setting the text fires alternateTypeListener once it is attached, which re-validates the
		// field and rebuilds the list from this text.
		alternateTypeText.setText(alternateTypeNames);

	}

	//action for the browse button of the type field
	private static class BrowseAction
			extends SelectionAdapter {

		private final String PARAMETER_TYPE;

		final ParameterDialog owner;

		BrowseAction(ParameterDialog dialog) {

			this.owner = dialog;
			PARAMETER_TYPE = ResourceManager.getI18NString("ParameterDialog.11"); //$NON-NLS-1$
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt
		 * .events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {

			// The type dialog is seeded with the current type text and the shared checker.
			TypeDialog dlg = new TypeDialog(owner.getShell(), PARAMETER_TYPE,
					owner.typeChecker, owner.typeText.getText());

			dlg.open();

			// On OK the chosen type replaces the field text, which runs typeListener: validation,
			// the subtype refresh and the clearing of alternate types.
			if (dlg.getReturnCode() == Window.OK) {
				owner.typeText.setText(dlg.getEnteredType());
			}

		}

	}

	protected void configureShell(Shell newShell) {

		// Sets the window caption for the mode before the superclass finishes setting up the
		// shell.
		if (editingExistingParameter) {
			newShell.setText(EDIT_PARAMETER_TEXT);
		} else {
			newShell.setText(ADD_PARAMETER_TEXT);
		}

		super.configureShell(newShell);
	}

	public void setParameterName(String parameterName) {

		this.parameterName = parameterName;
	}

	public String getParameterName() {

		return parameterName;
	}

	/**
	 * Builds the final alternate-type array: the listed types in order, plus a Java String
	 * metatype in the last slot when the checkbox is selected. For example, two listed types and a
	 * selected box give length 3, with index 2 holding the String type. It reads the checkbox, so
	 * it must run before the widgets are disposed.
	 */
	private IPatternMetatype[] getAlternateTypes() {

		int size = paramAlternateTypes.size();

		if (alternateTypeCheckBtn.getSelection()) {
			size++;
		}

		IPatternMetatype[] alternateTypes = new IPatternMetatype[size];

		for (int i = 0; i < paramAlternateTypes.size(); i++) {
			alternateTypes[i] = (IPatternMetatype) paramAlternateTypes.get(i);
		}

		if (alternateTypeCheckBtn.getSelection()) {
			alternateTypes[size - 1] = new JavaMetatype(String.class);
		}

		return alternateTypes;
	}

	// dialog button presses
	protected void okPressed() {

		// All widget values are read here, before super.okPressed closes the dialog and its
		// widgets can no longer be read.
		parameterName = nameText.getText();
		parameterType = typeText.getText();
		className = classNameText.getText();

		String userMultiplicity = multCombo.getText();

		// Reset to ONE, so combo text that matches no multiplicity string ends up as ONE.
		multiplicity = PatternMultiplicity.ONE;

		// Finds the multiplicity whose toString equals the combo text.
		for (int i = 0; i < multiplicities.length; i++) {
			multCombo.add(multiplicities[i].toString(), i);

			if (multiplicities[i].toString().equals(userMultiplicity)) {
				multiplicity = multiplicities[i];
			}

		}

		description = descriptionText.getText();
		// The type text is resolved again with the same checker the validator used; the result
		// becomes the parameter's type.
		metatype = typeChecker.findType(parameterType);

		// The parameter object from the constructor is updated in place, so callers holding it see
		// the new values without calling getParameter.
		parameter.setName(getParameterName());
		parameter.setType(getMetatype());
		parameter.setMultiplicity(getMultiplicity());
		parameter.setDescription(getDescription());
		parameter.setClassName(className);
		parameter.setAlternateTypes(getAlternateTypes());
		super.okPressed();

	}

	/**
	 * Sets the text placed in the description field when the dialog is built.
	 */
	public void setDescription(String description) {

		this.description = description;
	}

	public String getDescription() {

		return description;
	}

	/**
	 * Sets the type name shown first in the type field; it only matters before the dialog is
	 * built.
	 */
	public void setType(String typeName) {

		this.typeName = typeName;
	}

	/**
	 * Splits the given alternate types: a JavaMetatype only sets supportJavaString, and every
	 * other type goes into a fresh list. A null array gives an empty list and a false flag.
	 */
	public void setAlternateTypes(IPatternMetatype[] types) {

		supportJavaString = false;
		paramAlternateTypes = new ArrayList();

		if (types != null) {

			for (int i = 0; i < types.length; i++) {
				if (types[i] instanceof JavaMetatype) {
					supportJavaString = true;
				} else {
					paramAlternateTypes.add(types[i]);
				}

			}

		}

	}

	/**
	 * Null until okPressed has run.
	 */
	public IPatternMetatype getMetatype() {

		return metatype;
	}

	public void setMultiplicity(IMultiplicity multiplicity) {

		this.multiplicity = multiplicity;
	}

	public IMultiplicity getMultiplicity() {

		return multiplicity;
	}

	/**
	 * Returns the parameter given to the constructor, or the blank one created for a new
	 * parameter.
	 */
	public AuthoringPatternParameter getParameter() {

		return parameter;
	}

	/**
	 * Builds the validators from the other parameters' names and class names; HashMaps are used
	 * with null values as sets of keys.
	 */
	private void createValidators() {

		dlgValidator = new DialogValidator(this, titleMessage);

		HashMap parameterNames = new HashMap();
		HashMap existingClassNames = new HashMap();
		Iterator it = existingParameters.iterator();
		// Every name, including the edited parameter's own, goes into parameterNames; the edited
		// name is also passed to the name validator separately.
		while (it.hasNext()) {
			AuthoringPatternParameter element = (AuthoringPatternParameter) it
					.next();
			parameterNames.put(element.getName(), null);

			// don't include class name of the parameter we're editing
			if (editingExistingParameter
					&& element.getName().equals(parameterName)) {
				continue;
			}
			existingClassNames.put(element.getClassName(), null);
		}

		String existingParameterName = null;

		if (editingExistingParameter) {
			existingParameterName = getParameterName();
		}

		nameValidator = new ParameterNameValidator(parameterNames,
				existingParameterName);
		// The type and alternate-type validators resolve text through the same checker as
		// okPressed.
		typeValidator = new ParameterTypeValidator(typeChecker);
		// Gets the subtype list as it is now; validateAlternateTypes updates it later, because
		// allSubtypes is replaced on each type change.
		alternateTypeValidator = new AlternateTypeValidator(typeChecker,
				allSubtypes);
		classNameValidator = new ClassNameValidator(existingClassNames);
		// The dialog validator combines the results of all four validators.
		dlgValidator.addValidator(nameValidator);
		dlgValidator.addValidator(typeValidator);
		dlgValidator.addValidator(alternateTypeValidator);
		dlgValidator.addValidator(classNameValidator);

	}

	/**
	 * Refreshes the title area from the validators, then enables OK only when there is no error
	 * message.
	 */
	private void updateStatus() {

		dlgValidator.updateTitleArea();

		String errorMessage = dlgValidator.getErrorMessage();
		// getButton returns null until the button bar is built, which is the case while
		// createDialogArea's early listener calls run.
		Button okButton = getButton(IDialogConstants.OK_ID);

		if (okButton != null) {
			okButton.setEnabled(errorMessage == null);
		}

	}

	/*
	 * validates name, class name and type. Made only for dialog
	 * initialization.
	 */
	private void validateAll() {

		validateName();
		validateClassName();
		validateType();
		updateStatus();
	}

	//Validates name for valid input.
	private void validateName() {

		nameValidator.validateString(nameText.getText());
	}

	//validates typename for valid input
	private void validateType() {

		typeValidator.validateString(typeText.getText());
	}

	/**
	 * Passes the current subtype list first, because populateSubtypeList may have replaced the
	 * list the validator was built with.
	 */
	private void validateAlternateTypes() {

		alternateTypeValidator.setIDList(allSubtypes);
		alternateTypeValidator.validateString(alternateTypeText.getText());
	}

	// validate the class name field
	private void validateClassName() {
		classNameValidator.validateString(classNameText.getText());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createButtonBar(Composite parent) {

		// The superclass creates the OK button first, so validateAll can set its initial enabled
		// state.
		Control result = super.createButtonBar(parent);
		validateAll();
		return result;
	}

	private void createParameterDependencyArea(Composite parentComp) {

		// Read-only wrapped text explaining the Dependencies tab; the width hint of 350 makes it
		// wrap to a fixed width.
		Text dependencyText = new Text(parentComp, SWT.WRAP | SWT.MULTI
				| SWT.READ_ONLY);

		dependencyText.setFont(font);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.widthHint = 350;
		dependencyText.setLayoutData(data);

		dependencyText.setText(ResourceManager
				.getI18NString("ParameterDialog.19")); //$NON-NLS-1$

		// The group holding the three panes goes under the explanatory text and takes the
		// remaining space.
		Group dependencyGroup = createParameterDependencyGroup(parentComp);
		dependencyGroup.setFont(font);
		dependencyGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Adjusts the layout once when the wrapped text needs more room than it has.
		dependencyText.addPaintListener(new PaintListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events
			 * .PaintEvent)
			 */
			public void paintControl(PaintEvent e) {

				if (e.widget instanceof Text) {
					Text depText = (Text) e.widget;
					// Line count times line height is the height the text needs. For example, 4
					// lines of 15 pixels need 60, which is more than a 40-pixel control, so the
					// layout is adjusted.
					if (depText.getLineCount() * depText.getLineHeight() > depText
							.getSize().y) {
						if (depText.getLayoutData() != null
								&& depText.getLayoutData() instanceof GridData) {
							GridData gridData = (GridData) depText
									.getLayoutData();
							// The text gets a height hint of 48 pixels and may grow, and all eight
							// move buttons are held to 22 pixels each to leave room. This relies
							// on the buttons having GridData, which createParameterDependencyGroup
							// gives them.
							gridData.heightHint = 48;
							gridData.grabExcessVerticalSpace = true;
							depText.setLayoutData(gridData);

							GridData gData = (GridData) rightButton1
									.getLayoutData();
							gData.heightHint = 22;
							rightButton1.setLayoutData(gData);

							gData = (GridData) leftButton1.getLayoutData();
							gData.heightHint = 22;
							leftButton1.setLayoutData(gData);

							gData = (GridData) doubleRightButton1
									.getLayoutData();
							gData.heightHint = 22;
							doubleRightButton1.setLayoutData(gData);

							gData = (GridData) doubleLeftButton1.getLayoutData();
							gData.heightHint = 22;
							doubleLeftButton1.setLayoutData(gData);

							gData = (GridData) rightButton2.getLayoutData();
							gData.heightHint = 22;
							rightButton2.setLayoutData(gData);

							gData = (GridData) leftButton2.getLayoutData();
							gData.heightHint = 22;
							leftButton2.setLayoutData(gData);

							gData = (GridData) doubleRightButton2
									.getLayoutData();
							gData.heightHint = 22;
							doubleRightButton2.setLayoutData(gData);

							gData = (GridData) doubleLeftButton2.getLayoutData();
							gData.heightHint = 22;
							doubleLeftButton2.setLayoutData(gData);

							// After the parent is laid out again, the listener removes itself, so
							// the adjustment happens at most once.
							depText.getParent().layout();
							depText.removePaintListener(this);
						}

					}

				}

			}

		});

	}

	/**
	 * Builds three horizontal panes: the available parameters, a column of move buttons, and the
	 * client and supplier tables stacked vertically.
	 */
	private Group createParameterDependencyGroup(Composite parent) {

		Group dependencyGroup = new Group(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		dependencyGroup.setLayout(gridLayout);

		SashForm sashForm = new SashForm(dependencyGroup, SWT.HORIZONTAL
				| SWT.FLAT);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		sashForm.setLayout(gridLayout);
		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Left pane: a label and the multi-select table of available parameters.
		Composite existingParameterComp = new Composite(sashForm, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		existingParameterComp.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		existingParameterComp.setLayoutData(gridData);

		Label existingParameterLabel = new Label(existingParameterComp,
				SWT.NULL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		existingParameterLabel.setLayoutData(gridData);
		existingParameterLabel.setText(ResourceManager
				.getI18NString("EditParameterDependencyDialog.2")); //$NON-NLS-1$
		existingParameterLabel.setFont(font);

		existingParameterList = new Table(existingParameterComp, SWT.MULTI
				| SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// The table asks for enough height for six rows and 200 pixels of width.
		gridData.heightHint = existingParameterList.getItemHeight() * 6;
		gridData.widthHint = 200;
		existingParameterList.setLayoutData(gridData);
		existingParameterList.setFont(font);
		existingParameterList.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.3")); //$NON-NLS-1$
		existingParameterList.setLinesVisible(false);
		existingParameterList.setHeaderVisible(false);
		existingParameterList.pack();
		// Filled from availableParameters in the same order, which sets up the row-to-index match.
		populateParameterList(existingParameterList, availableParameters);

		existingParameterList.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt
			 * .events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {

				// Selecting rows enables both single right arrows, since the selection can go to
				// either client or supplier.
				int selectionCount = existingParameterList
						.getSelectionCount();

				if (selectionCount == 0) {
					rightButton1.setEnabled(false);
					rightButton2.setEnabled(false);
				} else {
					rightButton1.setEnabled(true);
					rightButton2.setEnabled(true);
				}

			}

		});

		// Middle pane: two button groups, one for the client table and one for the supplier table.
		SashForm buttonSashForm = new SashForm(sashForm, SWT.VERTICAL | SWT.FLAT);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.END;
		buttonSashForm.setLayoutData(gridData);

		Composite buttonComp1 = new Composite(buttonSashForm, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		// The top margin of 20 pixels moves the client buttons down toward the client table.
		gridLayout.marginHeight = 20;
		gridLayout.marginWidth = 10;
		buttonComp1.setLayout(gridLayout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.END;
		buttonComp1.setLayoutData(gridData);

		// Single arrows start disabled because no row is selected yet.
		rightButton1 = new Button(buttonComp1, SWT.NULL);
		rightButton1.setFont(font);
		rightButton1.setText(">"); //$NON-NLS-1$
		rightButton1.setEnabled(false);
		rightButton1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rightButton1.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.6")); //$NON-NLS-1$

		rightButton1.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		leftButton1 = new Button(buttonComp1, SWT.NULL);
		leftButton1.setFont(font);
		leftButton1.setText("<"); //$NON-NLS-1$
		leftButton1.setEnabled(false);
		leftButton1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		leftButton1.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.7")); //$NON-NLS-1$

		leftButton1.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		// Double arrows start enabled; the checks at the end of this method disable any whose
		// source list is empty.
		doubleRightButton1 = new Button(buttonComp1, SWT.NULL);
		doubleRightButton1.setFont(font);
		doubleRightButton1.setText(">>"); //$NON-NLS-1$
		doubleRightButton1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		doubleRightButton1.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.8")); //$NON-NLS-1$

		doubleRightButton1.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		doubleLeftButton1 = new Button(buttonComp1, SWT.NULL);
		doubleLeftButton1.setFont(font);
		doubleLeftButton1.setText("<<"); //$NON-NLS-1$
		doubleLeftButton1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		doubleLeftButton1.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.9")); //$NON-NLS-1$

		doubleLeftButton1.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		// The supplier button group has no top margin and is aligned to the top of its cell.
		Composite buttonComp2 = new Composite(buttonSashForm, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 10;
		buttonComp2.setLayout(gridLayout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonComp2.setLayoutData(gridData);

		rightButton2 = new Button(buttonComp2, SWT.NULL);
		rightButton2.setFont(font);
		rightButton2.setText(">"); //$NON-NLS-1$
		rightButton2.setEnabled(false);
		rightButton2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rightButton2.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.10")); //$NON-NLS-1$

		rightButton2.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		leftButton2 = new Button(buttonComp2, SWT.NULL);
		leftButton2.setFont(font);
		leftButton2.setText("<"); //$NON-NLS-1$
		leftButton2.setEnabled(false);
		leftButton2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		leftButton2.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.11")); //$NON-NLS-1$

		leftButton2.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		doubleRightButton2 = new Button(buttonComp2, SWT.NULL);
		doubleRightButton2.setFont(font);
		doubleRightButton2.setText(">>"); //$NON-NLS-1$
		doubleRightButton2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		doubleRightButton2.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.12")); //$NON-NLS-1$

		doubleRightButton2.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		doubleLeftButton2 = new Button(buttonComp2, SWT.NULL);
		doubleLeftButton2.setFont(font);
		doubleLeftButton2.setText("<<"); //$NON-NLS-1$
		doubleLeftButton2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		doubleLeftButton2.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.13")); //$NON-NLS-1$

		doubleLeftButton2.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				processButtonSelectionEvent(e);

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		// The client button group gets 5 parts and the supplier group 4 of the middle pane's
		// height.
		buttonSashForm.setWeights(new int[] {5, 4});

		// Right pane: the client table above the supplier table.
		SashForm selectedParSashForm = new SashForm(sashForm, SWT.VERTICAL | SWT.FLAT);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		selectedParSashForm.setLayoutData(gridData);

		Composite clientParameterComp = new Composite(selectedParSashForm, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		clientParameterComp.setLayout(gridLayout);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		clientParameterComp.setLayoutData(gridData);

		Label clientParameterLabel = new Label(clientParameterComp, SWT.NULL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		clientParameterLabel.setLayoutData(gridData);
		clientParameterLabel.setText(ResourceManager
				.getI18NString("EditParameterDependencyDialog.7")); //$NON-NLS-1$
		clientParameterLabel.setFont(font);

		// The client table asks for three rows of height; its rows match clientParameters by
		// index.
		clientParameterList = new Table(clientParameterComp, SWT.MULTI
				| SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = clientParameterList.getItemHeight() * 3;
		gridData.widthHint = 200;
		clientParameterList.setLayoutData(gridData);
		clientParameterList.setFont(font);
		clientParameterList.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.4")); //$NON-NLS-1$
		clientParameterList.setLinesVisible(false);
		clientParameterList.setHeaderVisible(false);
		clientParameterList.pack();

		clientParameterList.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt
			 * .events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {

				// Only the client left arrow depends on this table's selection.
				int selectionCount = clientParameterList.getSelectionCount();

				if (selectionCount == 0) {
					leftButton1.setEnabled(false);
				} else {
					leftButton1.setEnabled(true);
				}

			}

		});

		// Filled only when editing; a new parameter starts with an empty client table.
		if (editingExistingParameter) {
			populateParameterList(clientParameterList, clientParameters);
		}

		Composite supplierParameterComp = new Composite(selectedParSashForm, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		supplierParameterComp.setLayout(gridLayout);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		supplierParameterComp.setLayoutData(gridData);

		Label supplierParameterLabel = new Label(supplierParameterComp, SWT.NULL);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		supplierParameterLabel.setLayoutData(gridData);
		supplierParameterLabel.setText(ResourceManager
				.getI18NString("EditParameterDependencyDialog.8")); //$NON-NLS-1$
		supplierParameterLabel.setFont(font);

		// The supplier table asks for three rows of height; its rows match supplierParameters by
		// index.
		supplierParameterList = new Table(supplierParameterComp, SWT.MULTI
				| SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = supplierParameterList.getItemHeight() * 3;
		gridData.widthHint = 200;
		supplierParameterList.setLayoutData(gridData);
		supplierParameterList.setFont(font);
		supplierParameterList.setToolTipText(ResourceManager
				.getI18NString("ParameterDependencyDialog.5")); //$NON-NLS-1$
		supplierParameterList.setLinesVisible(false);
		supplierParameterList.setHeaderVisible(false);
		supplierParameterList.pack();

		supplierParameterList.addSelectionListener(new SelectionAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt
			 * .events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {

				// Only the supplier left arrow depends on this table's selection.
				int selectionCount = supplierParameterList.getSelectionCount();

				if (selectionCount == 0) {
					leftButton2.setEnabled(false);
				} else {
					leftButton2.setEnabled(true);
				}

			}

		});

		// Filled only when editing, like the client table.
		if (editingExistingParameter) {
			populateParameterList(supplierParameterList, supplierParameters);
		}

		// The client and supplier tables share the right pane equally.
		selectedParSashForm.setWeights(new int[] {1,1});

		// Width ratio 3:1:3 for the available pane, the buttons and the selected pane.
		sashForm.setWeights(new int[] {3,1,3});
		// The double arrows start disabled when their source list is empty.
		if (availableParameters.size() == 0) {
			doubleRightButton1.setEnabled(false);
			doubleRightButton2.setEnabled(false);
		}

		if (clientParameters.size() == 0) {
			doubleLeftButton1.setEnabled(false);
		}

		if (supplierParameters.size() == 0) {
			doubleLeftButton2.setEnabled(false);
		}

		return dependencyGroup;
	}

	/**
	 * Lists every existing parameter except the one being edited (matched by identity) and any
	 * already in the client or supplier lists. For example, existing [A, B, C] while editing B
	 * with client [C] gives [A].
	 */
	private void getAvailableParameters() {

		availableParameters = new ArrayList();

		for (int i = 0; i < existingParameters.size(); i++) {
			AuthoringPatternParameter element = (AuthoringPatternParameter) existingParameters
					.get(i);

			if ((editingExistingParameter && element == parameter)
					|| clientParameters != null
					&& clientParameters.contains(element)
					|| supplierParameters != null
					&& supplierParameters.contains(element)) {
				continue;
			}

			availableParameters.add(element);
		}

	}

	/**
	 * Appends one row per parameter, with an icon from its type and its name as text. The order
	 * matches the list, which keeps row indexes aligned; a null list adds nothing.
	 */
	private void populateParameterList(Table parameterTable, List parameters) {

		if (parameters == null) {
			return;
		}

		int size = parameters.size();

		for (int i = 0; i < size; i++) {
			AuthoringPatternParameter param = (AuthoringPatternParameter) parameters
					.get(i);
			TableItem item = new TableItem(parameterTable, SWT.NULL);
			item.setImage(ParameterIconBroker.getInstance().getIcon(
					param.getType()));
			item.setText(param.getName());

		}

	} //populateparameterList

	/**
	 * Shared handler for all eight move buttons. A move is kept only if the pattern accepts the
	 * dependency list with it added; rejected parameters stay where they were and are named in a
	 * warning.
	 */
	private void processButtonSelectionEvent(SelectionEvent e) {

		List failedParams = new ArrayList();
		List removableParams = new ArrayList();
		List removableIndices = new ArrayList();

		if (e.widget == rightButton1 || e.widget == rightButton2
				|| e.widget == doubleRightButton1
				|| e.widget == doubleRightButton2) {

			// The double arrows select every available row first, then follow the same path as the
			// single arrows.
			if (e.widget == doubleRightButton1
					|| e.widget == doubleRightButton2) {
				existingParameterList.selectAll();
			}

			int[] availableParamSelections = existingParameterList
					.getSelectionIndices();

			// Indexes come from the table, and availableParameters is indexed the same way.
			// Nothing is removed until after the loop, so these indexes stay valid throughout.
			for (int i = 0; i < availableParamSelections.length; i++) {
				int index = availableParamSelections[i];
				AuthoringPatternParameter par = (AuthoringPatternParameter) availableParameters
						.get(index);
				AuthoringParameterDependency dependency;

				// For a client, the selected parameter comes first and the edited parameter
				// second; for a supplier, the order is reversed. The true flag marks a move into a
				// list.
				if (e.widget == rightButton1 || e.widget == doubleRightButton1) {
					dependency = new AuthoringParameterDependency(par,
							parameter, true);
					dependencies.add(dependency);
				} else {
					dependency = new AuthoringParameterDependency(parameter,
							par, true);
					dependencies.add(dependency);
				}

				// The whole dependency list is checked each time, so a parameter accepted earlier
				// in this loop can cause a later one to be rejected.
				if (pattern.checkParameterDependency(dependencies)) {
					removableParams.add(par);
					removableIndices.add(new Integer(index));
					TableItem item;

					if (e.widget == rightButton1
							|| e.widget == doubleRightButton1) {
						item = new TableItem(clientParameterList, SWT.NONE);
					} else {
						item = new TableItem(supplierParameterList, SWT.NONE);
					}

					item.setImage(ParameterIconBroker.getInstance().getIcon(
							par.getType()));
					item.setText(par.getName());
				} else {
					// A rejected dependency is removed again, so the list only ever holds accepted
					// moves.
					dependencies.remove(dependency);
					failedParams.add(par);
				}

			} // for

			// Accepted rows are removed by index from the table and by object from the list. For
			// example, from [A, B, C] with rows 0 and 2 accepted, the table and list both become
			// [B], and A and C are appended to the target.
			int[] removableArray = new int[removableIndices.size()];

			for (int i = 0; i < removableArray.length; i++) {
				removableArray[i] = ((Integer) removableIndices.get(i))
						.intValue();
			}

			existingParameterList.remove(removableArray);
			availableParameters.removeAll(removableParams);

			// The target list gets the parameters in the same order their rows were appended to
			// the target table, which keeps rows and list in step.
			if (e.widget == rightButton1 || e.widget == doubleRightButton1) {
				clientParameters.addAll(removableParams);
			} else {
				supplierParameters.addAll(removableParams);
			}

			// The single right arrows are disabled when no row is left selected.
			if (existingParameterList.getSelectionCount() == 0) {
				rightButton1.setEnabled(false);
				rightButton2.setEnabled(false);
			}

			if (availableParameters.size() == 0) {
				doubleRightButton1.setEnabled(false);
				doubleRightButton2.setEnabled(false);
			}

			// After a move in, the matching double left arrow is enabled if its list now has
			// entries.
			if (clientParameters.size() > 0) {
				doubleLeftButton1.setEnabled(true);
			}

			if (supplierParameters.size() > 0) {
				doubleLeftButton2.setEnabled(true);
			}

			// Joins the rejected names with "," and shows them in a single warning after all moves
			// are done.
			if (failedParams.size() > 0) {
				String failedParamNames = ""; //$NON-NLS-1$

				for (int i = 0; i < failedParams.size(); i++) {
					failedParamNames = failedParamNames
							+ ((AuthoringPatternParameter) failedParams.get(i))
									.getName();

					if (i != failedParams.size() - 1) {
						failedParamNames = failedParamNames + ","; //$NON-NLS-1$
					}

				}

				Object[] formattedMsg = new String[1];
				formattedMsg[0] = failedParamNames;
				Shell shell = getShell();
				MessageDialog
						.openWarning(
								shell,
								ResourceManager
										.getI18NString("EditParameterDependencyDialog.10"), ResourceManager.getInstance().formatMessage("EditParameterDependencyDialog.11", formattedMsg)); //$NON-NLS-1$ //$NON-NLS-2$
			}

		} // if (e.widget == rightButton1 || e.widget == rightButton2
		// e.widget == doubleRightButton1 || e.widget == doubleRightButton2)

		else if (e.widget == leftButton1 || e.widget == doubleLeftButton1
				|| e.widget == leftButton2 || e.widget == doubleLeftButton2) {
			// A move back out of the client or supplier table follows the same steps, with the
			// roles of the tables reversed.
			int[] selections;

			if (e.widget == leftButton1 || e.widget == doubleLeftButton1) {
				if (e.widget == doubleLeftButton1) {
					clientParameterList.selectAll();
				}

				selections = clientParameterList.getSelectionIndices();
			} else {
				if (e.widget == doubleLeftButton2) {
					supplierParameterList.selectAll();
				}

				selections = supplierParameterList.getSelectionIndices();
			}

			for (int i = 0; i < selections.length; i++) {
				int index = selections[i];
				AuthoringPatternParameter par;
				// The row index maps to the same position in the list behind the table the rows
				// came from.
				if (e.widget == leftButton1 || e.widget == doubleLeftButton1) {
					par = (AuthoringPatternParameter) clientParameters
							.get(index);
				} else {
					par = (AuthoringPatternParameter) supplierParameters
							.get(index);
				}
				AuthoringParameterDependency dependency;

				// The parameter order matches the move in, but the false flag marks a move back to
				// the available list.
				if (e.widget == leftButton1 || e.widget == doubleLeftButton1) {
					dependency = new AuthoringParameterDependency(par,
							parameter, false);
					dependencies.add(dependency);
				} else {
					dependency = new AuthoringParameterDependency(parameter,
							par, false);
					dependencies.add(dependency);
				}

				if (pattern.checkParameterDependency(dependencies)) {
					removableParams.add(par);
					removableIndices.add(new Integer(index));

					// Accepted parameters are appended at the end of the available table, and
					// addAll below appends them at the end of availableParameters, so the rows
					// stay aligned.
					TableItem item = new TableItem(existingParameterList,
							SWT.NULL);
					item.setImage(ParameterIconBroker.getInstance().getIcon(
							par.getType()));
					item.setText(par.getName());
				} else {
					dependencies.remove(dependency);
					failedParams.add(par);
				}

			} // for

			int[] removableArray = new int[removableIndices.size()];

			for (int i = 0; i < removableArray.length; i++) {
				removableArray[i] = ((Integer) removableIndices.get(i))
						.intValue();
			}

			// Only the table and list the parameters came from are changed.
			if (e.widget == leftButton1 || e.widget == doubleLeftButton1) {
				clientParameterList.remove(removableArray);
				clientParameters.removeAll(removableParams);
			} else {
				supplierParameterList.remove(removableArray);
				supplierParameters.removeAll(removableParams);
			}

			availableParameters.addAll(removableParams);

			// Both tables' button states are rechecked, even though only one of them changed.
			if (clientParameterList.getSelectionCount() == 0) {
				leftButton1.setEnabled(false);
			}

			if (clientParameters.size() == 0) {
				doubleLeftButton1.setEnabled(false);
			}

			if (supplierParameterList.getSelectionCount() == 0) {
				leftButton2.setEnabled(false);
			}

			if (supplierParameters.size() == 0) {
				doubleLeftButton2.setEnabled(false);
			}

			// Any parameter moved back makes the double right arrows usable again.
			if (availableParameters.size() > 0) {
				doubleRightButton1.setEnabled(true);
				doubleRightButton2.setEnabled(true);
			}

			// Rejected moves back out are reported the same way as rejected moves in.
			if (failedParams.size() > 0) {
				String failedParamNames = ""; //$NON-NLS-1$

				for (int i = 0; i < failedParams.size(); i++) {
					failedParamNames = failedParamNames
							+ ((AuthoringPatternParameter) failedParams.get(i))
									.getName();

					if (i != failedParams.size() - 1) {
						failedParamNames = failedParamNames + ","; //$NON-NLS-1$
					}

				}

				Object[] formattedMsg = new String[1];
				formattedMsg[0] = failedParamNames;
				Shell shell = getShell();
				MessageDialog
						.openWarning(
								shell,
								ResourceManager
										.getI18NString("EditParameterDependencyDialog.10"), ResourceManager.getInstance().formatMessage("EditParameterDependencyDialog.11", formattedMsg)); //$NON-NLS-1$ //$NON-NLS-2$
			}

		} // else

	} // processButtonSelectionEvent

	/**
	 * Returns the live list of accepted moves, in the order they were made, including moves back
	 * out.
	 */
	public List getDependencies() {

		return dependencies;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#initializeBounds()
	 */
	protected void initializeBounds() {

		// Message display is turned on only here, after the shell has its size and after
		// createButtonBar has already run validateAll.
		super.initializeBounds();
		dlgValidator.enableMessageDisplay();
	} //initializeBounds

} // class
