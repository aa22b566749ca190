/*
 * Builds and validates the wizard page that defines one transformation of a transformation
 * provider plug-in. createControl lays out text fields, two model-type combos, a property viewer
 * and a checkbox; edits to the required fields call updatePageStatus, which runs validatePageData
 * and sets page completion, the error message and the viewer's add button. When the constructor
 * gets existing data, the page runs in update mode: the fields are filled from that data and
 * disabled, and only the property rules are checked. setPluginModel scans the plug-in's
 * transformationProviders extensions once to cache the existing transformation and property IDs.
 * Those IDs drive the uniqueness checks and the numeric suffix on default values, and
 * getTransformationData copies the trimmed control text into a TransformationData only when
 * validation passes.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationProviderTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyViewer;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.pde.core.plugin.IPluginAttribute;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.IPluginObject;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * <code>TransformationPage</code> is the page for transformation (element of tranformaton provider).  
 * It can be used in wizards for creating and updating transformations.
 */
public class TransformationPage
	extends TransformationWizardPage {
	/*
	 * (non-Javadoc)
	 * The data helper class for the page
	 */
	private TransformationData transformationData = null;

	/**
	 * The ID field
	 */
	private Text id = null;

	/**
	 * The name field
	 */
	private Text name = null;

	/**
	 * The description field
	 */
	private Text desc = null;

	/**
	 * The source model type field
	 */
	private Combo sourceModelType = null;

	/**
	 * The target model type field
	 */
	private Combo targetModelType = null;

	/**
	 * The group path field
	 */
	private Text groupPath = null;

	/**
	 * The author field
	 */
	private Text author = null;

	/**
	 * The key words field
	 */
	private Text keyWords = null;

	/**
	 * The profiles field
	 */
	private Text profiles = null;

	/**
	 * The version field
	 */
	private Text version = null;

	/**
	 * The class name
	 */
	private Text className = null;

	/**
	 * The support uml transformation
	 */
	private Button supportUMLTransformation = null;

	/**
	 * The property viewer
	 */
	private PropertyViewer propertyViewer = null;

	/**
	 * The list for existing Transformation IDs
	 */
	private List existingTransformationIDs = null;

	/**
	 * Indicates if this page is for New Transformation
	 */
	private boolean isNewTransformation = true;

	/**
	 * The list for existing Transformation's property IDs
	 */
	private List existingTransformationPropertyIDs = null;

	/**
	 * The plugin id
	 */
	private String pluginID = null;

	/**
	 * The template for this page
	 */
	TransformationProviderTemplate providerTemplate = null;

	/**
	 * Constructor.
	 * 
	 * @param section
	 *            The template section, a transformation provider template
	 * @param helpContextId
	 *            The help context ID
	 * @param data
	 *            The transformation data helper object
	 */
	public TransformationPage(BaseOptionTemplateSection section, String helpContextId,
			TransformationData data) {
		super(section, null, helpContextId);
		// The page stays incomplete until updatePageStatus finds no validation error.
		setPageComplete(false);
		setTitle(AuthoringPlugin.getResourceString("Template.page.transformation.title")); //$NON-NLS-1$
		setDescription(AuthoringPlugin.getResourceString("Template.page.transformation.desc")); //$NON-NLS-1$
		transformationData = data;
		// Non-null data switches the page into update mode, which skips the required-field,
		// uniqueness and class-name checks in validatePageData and makes initializeContents
		// disable the fields.
		if (transformationData != null) {
			isNewTransformation = false;
		}
		// The cast throws ClassCastException for any other section type; the template supplies the
		// provider class package used by the file-exists check.
		providerTemplate = (TransformationProviderTemplate) section;
	}

	/**
	 * Create the data helper object
	 * 
	 */
	void createTransformationData() {
		// In update mode the object passed to the constructor is reused, so its values are
		// overwritten in place rather than copied.
		if (transformationData == null) {
			transformationData = new TransformationData();
		}
		// The controls must already exist: calling this before createControl dereferences null
		// fields and throws NullPointerException.
		transformationData.setId(id.getText().trim());
		transformationData.setName(name.getText().trim());
		transformationData.setClassName(className.getText().trim());
		transformationData.setDescription(desc.getText().trim());
		transformationData.setSourceModelType(sourceModelType.getText().trim());
		transformationData.setTargetModelType(targetModelType.getText().trim());
		transformationData.setGroupPath(groupPath.getText().trim());
		transformationData.setAuthor(author.getText().trim());
		transformationData.setKeyWords(keyWords.getText().trim());
		transformationData.setProfiles(profiles.getText().trim());
		transformationData.setVersion(version.getText().trim());
		transformationData.setSupportUMLTransformation(supportUMLTransformation.getSelection());
		// The property list comes straight from the viewer; with no viewer, any previous list is
		// cleared to null.
		if (propertyViewer != null) {
			transformationData.setPropertyList(propertyViewer.getPropertyList());
		} else {
			transformationData.setPropertyList(null);
		}
	}

	/*
	 * (non-Javadoc) Get the data helper object, or null if the page data is not valid
	 */
	public TransformationData getTransformationData() {
		// Callers must handle null, which means the current input is invalid; on success the data
		// object is refreshed from the controls before it is returned.
		if (validatePageData() != null) {
			return null;
		}
		createTransformationData();
		return transformationData;
	}

	/**
	 * Create transformation page contents
	 * 
	 * @param parent
	 *            The parent
	 */
	private Composite createTransformationContents(Composite parent) {
		// A ten-column grid: a full-width row is a label plus a nine-column field, and a half row
		// is a label plus a four-column field, so two half rows share one line (1+4+1+4 = 10).
		// Version and Author share a line, as do Description and Key Words.
		int nColumns = 10;
		int nDoubleColumns = 5;
		Composite container = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.GRAB_VERTICAL
				| GridData.GRAB_HORIZONTAL | GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL);
		// nColumns is reused as the number of rows the container spans in its parent's grid.
		gridData.verticalSpan = nColumns;
		container.setLayoutData(gridData);
		GridLayout layout = new GridLayout(nColumns, false);
		layout.verticalSpacing = 10;
		layout.marginWidth = 10;
		container.setLayout(layout);

		// ID
		gridData = null;
		Label label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.id")); //$NON-NLS-1$
		// Each required field gets a modify listener, so every keystroke revalidates the page and
		// updates the error message.
		id = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		id.setLayoutData(gridData);
		id.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Name
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.name")); //$NON-NLS-1$
		name = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		name.setLayoutData(gridData);
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Class Name
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.classname")); //$NON-NLS-1$
		className = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		className.setLayoutData(gridData);
		className.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Source model type
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.sourcemodeltype")); //$NON-NLS-1$
		// SWT.DROP_DOWN makes the combo editable, so the user may type a value that is not in the
		// item list.
		sourceModelType = new Combo(container, SWT.BORDER | SWT.DROP_DOWN | SWT.SIMPLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		sourceModelType.setLayoutData(gridData);
		sourceModelType.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Target model type
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.targetmodeltype")); //$NON-NLS-1$
		targetModelType = new Combo(container, SWT.BORDER | SWT.DROP_DOWN | SWT.SIMPLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		targetModelType.setLayoutData(gridData);
		targetModelType.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Group path
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.grouppath")); //$NON-NLS-1$
		groupPath = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		groupPath.setLayoutData(gridData);
		groupPath.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Version
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.version")); //$NON-NLS-1$
		// Version is required, so it is revalidated on change, unlike the optional half-row fields
		// that follow.
		version = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = nDoubleColumns - 1;
		gridData.grabExcessHorizontalSpace = true;
		version.setLayoutData(gridData);
		version.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});

		// Author
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.author")); //$NON-NLS-1$
		// Author, Description, Key Words and Profiles have no listeners because validatePageData
		// never checks them.
		author = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nDoubleColumns - 1;
		author.setLayoutData(gridData);

		// Description
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.description")); //$NON-NLS-1$
		desc = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nDoubleColumns - 1;
		desc.setLayoutData(gridData);

		// Key Words
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.keywords")); //$NON-NLS-1$
		keyWords = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nDoubleColumns - 1;
		keyWords.setLayoutData(gridData);

		// Profiles
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.profiles")); //$NON-NLS-1$
		profiles = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = nColumns - 1;
		profiles.setLayoutData(gridData);

		// Properties
		Group group = new Group(container, SWT.NONE);
		group.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.properties")); //$NON-NLS-1$
		gridData = new GridData(GridData.GRAB_VERTICAL
				| GridData.GRAB_HORIZONTAL | GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = nColumns;
		// The group uses its own two-column layout, which is set before the property viewer
		// creates its controls inside it.
		layout = new GridLayout(2, false);
		layout.verticalSpacing = 9;
		group.setLayout(layout);
		propertyViewer = new PropertyViewer(group, null, this);
		group.setLayoutData(gridData);

		// UML2 support check button
		supportUMLTransformation = new Button(container, SWT.CHECK);
		supportUMLTransformation.setText(AuthoringPlugin
			.getResourceString("authoring.ui.labels.uml2_transformation_framework")); //$NON-NLS-1$
		// Checked by default; canFlipToNextPage reads this checkbox, so the initial state allows
		// moving to the next page.
		supportUMLTransformation.setSelection(true);
		supportUMLTransformation.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updatePageStatus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				updatePageStatus();
			}
		});

		// Set target model types
		setTargetModelTypes();

		// Set source model types
		setSourceModelTypes();

		// Set the values for field controls
		initializeContents();

		return container;
	}

	/**
	 * Set the values for field controls
	 * 
	 */
	private void initializeContents() {
		// A new transformation gets generated defaults instead; the setText calls inside
		// setDefaultValue fire the modify listeners, which refresh the page status.
		if (transformationData == null) {
			setDefaultValue();
			return;
		}
		// Null values are skipped, so the control keeps its current content, e.g. the default
		// combo selection.
		if (transformationData.getId() != null) {
			this.id.setText(transformationData.getId());
		}
		if (transformationData.getName() != null) {
			this.name.setText(transformationData.getName());
		}
		if (transformationData.getClassName() != null) {
			this.className.setText(transformationData.getClassName());
		}
		if (transformationData.getDescription() != null) {
			this.desc.setText(transformationData.getDescription());
		}
		if (transformationData.getSourceModelType() != null) {
			this.sourceModelType.setText(transformationData.getSourceModelType());
		}
		if (transformationData.getTargetModelType() != null) {
			this.targetModelType.setText(transformationData.getTargetModelType());
		}
		if (transformationData.getGroupPath() != null) {
			this.groupPath.setText(transformationData.getGroupPath());
		}
		if (transformationData.getAuthor() != null) {
			this.author.setText(transformationData.getAuthor());
		}
		if (transformationData.getKeyWords() != null) {
			this.keyWords.setText(transformationData.getKeyWords());
		}
		if (transformationData.getProfiles() != null) {
			this.profiles.setText(transformationData.getProfiles());
		}
		if (transformationData.getVersion() != null) {
			this.version.setText(transformationData.getVersion());
		}
		// The checkbox state is taken from the data even when it is false, overriding the checked
		// default.
		if (supportUMLTransformation != null) {
			this.supportUMLTransformation.setSelection(transformationData
				.isSupportUMLTransformation());
		}

		// Disable field controls for editing (Read-only) for Updating
		// Transformation
		if (!isNewTransformation) {
			// In update mode the field values cannot be changed; only the property viewer stays
			// editable.
			disableTransformationFieldControls();
		}
		// Refreshes the error state once after all fields are loaded, since disabled fields will
		// not fire further events.
		updatePageStatus();
	}

	/**
	 * Disable field controls for editing (Read-only) for Updating Transformation
	 * 
	 */
	private void disableTransformationFieldControls() {
		// All twelve field controls are disabled, including the optional ones and the checkbox.
		id.setEnabled(false);
		name.setEnabled(false);
		className.setEnabled(false);
		desc.setEnabled(false);
		sourceModelType.setEnabled(false);
		targetModelType.setEnabled(false);
		groupPath.setEnabled(false);
		author.setEnabled(false);
		keyWords.setEnabled(false);
		profiles.setEnabled(false);
		this.version.setEnabled(false);
		supportUMLTransformation.setEnabled(false);
	}

	/*
	 * (non-Javadoc)
	 * Creates the page
	 * 
	 * @param composite
	 */
	public void createControl(Composite composite) {
		// The contents are built before setControl registers them with the wizard, and the dialog
		// font is then applied to the whole tree.
		Composite ctrl = createTransformationContents(composite);
		setControl(ctrl);
		Dialog.applyDialogFont(ctrl);
	}

	/*
	 * (non-Javadoc)
	 * Indicates when it's ok to flip to the next page
	 * 
	 * @return boolean
	 */
	public boolean canFlipToNextPage() {
		// The next page is reachable only when the superclass allows it and the checkbox is
		// selected; e.g. a complete page with the box unchecked returns false. The page can still
		// be complete, so finishing is not blocked.
		boolean ret = super.canFlipToNextPage();
		if (ret && supportUMLTransformation != null) {
			return supportUMLTransformation.getSelection();
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * Updates the page status with error messages if any error is encountered
	 */
	public void updatePageStatus() {
		// A null message means the page is valid.
		String msgString = validatePageData();
		if (msgString == null) {
			setPageComplete(true);
			if (propertyViewer != null) {
				// New properties can be added only while the page has no error, so a property
				// cannot be added on top of an invalid form.
				propertyViewer.enableAddButton(true);
			}
			setErrorMessage(null);
		} else {
			setPageComplete(false);
			if (propertyViewer != null) {
				propertyViewer.enableAddButton(false);
			}
			setErrorMessage(msgString);
		}
	}

	/**
	 * Validate the page data
	 * 
	 * @return String The error message if any
	 */
	protected String validatePageData() {
		String fieldLabel = null;
		// Required fields are checked only for a new transformation.
		if (isNewTransformation) {
			// A null id means the controls have not been created yet, and the page is then treated
			// as valid.
			if (id == null) {
				return null;
			}
			// The length checks use untrimmed text, so whitespace-only input counts as filled. The
			// first empty field in this order is reported; e.g. with both Name and Version empty,
			// the message names Name.
			if (id.getText().length() < 1) {
				fieldLabel = AuthoringPlugin
					.getResourceString("authoring.ui.labels.id2"); //$NON-NLS-1$
			} else if (name.getText().length() < 1) {
				fieldLabel = AuthoringPlugin
					.getResourceString("authoring.ui.labels.name2"); //$NON-NLS-1$
			} else if (sourceModelType.getText().length() < 1) {
				fieldLabel = AuthoringPlugin
					.getResourceString("authoring.ui.labels.sourcemodeltype2"); //$NON-NLS-1$
			} else if (targetModelType.getText().length() < 1) {
				fieldLabel = AuthoringPlugin
					.getResourceString("authoring.ui.labels.targetmodeltype2"); //$NON-NLS-1$
			} else if (groupPath.getText().length() < 1) {
				fieldLabel = AuthoringPlugin
					.getResourceString("authoring.ui.labels.grouppath2"); //$NON-NLS-1$
			} else if (version.getText().length() < 1) {
				fieldLabel = AuthoringPlugin
					.getResourceString("authoring.ui.labels.version2"); //$NON-NLS-1$
			} else {
				// The uniqueness, class-name and file checks run only after every required field
				// is filled, and each returns its own message at once instead of the must-be-set
				// message.
				if (!isItUniqueTransformationID(id.getText())) {
					return MessageFormat.format(AuthoringPlugin
						.getResourceString("transformation.msg.error.idused"), //$NON-NLS-1$
						null);
				}
				// Appending ".java" lets JavaConventions check the class name as a compilation
				// unit name; only ERROR severity blocks the page, so warnings pass.
				IStatus val = JavaConventions
					.validateCompilationUnitName(className.getText() + ".java"); //$NON-NLS-1$
				// The validator's own message is shown as is.
				if (val.getSeverity() == IStatus.ERROR) {
					return val.getMessage();
				}

				// check if class file exists
				if (isJavaFileExist(providerTemplate.getProviderClassPackage() + "." + className.getText() + ".java")) { //$NON-NLS-1$ //$NON-NLS-2$
					return MessageFormat.format(AuthoringPlugin
						.getResourceString("transformation.msg.error.fileexist"), //$NON-NLS-1$
						null);
				}
			}
		}
		// The property rules apply in both modes, but for a new transformation they run only when
		// no required field is empty.
		if (fieldLabel == null) {
			// Validate property's values
			if (propertyViewer == null) {
				return null;
			}
			List properties = null;
			// A viewer without a property list, or a list without elements, means no properties to
			// check, and the page is then valid.
			if (propertyViewer.getPropertyList() != null) {
				properties = propertyViewer.getPropertyList().getElements();
			}
			if (properties == null) {
				return null;
			}
			// The first property with an empty ID or name stops the loop and produces a
			// must-be-set message whose label is prefixed with the Properties label; a duplicate
			// ID returns the ID-in-use message at once.
			Iterator propertyIterator = properties.iterator();
			while (propertyIterator.hasNext()) {
				PropertyData data = (PropertyData) propertyIterator.next();
				if (data.getID().length() < 1) {
					fieldLabel = AuthoringPlugin
						.getResourceString("authoring.ui.labels.properties") + " " //$NON-NLS-1$ //$NON-NLS-2$
							+ AuthoringPlugin.getResourceString("authoring.ui.labels.id2"); //$NON-NLS-1$
					break;
				} else if (data.getPropertyName().length() < 1) {
					fieldLabel = AuthoringPlugin
						.getResourceString("authoring.ui.labels.properties") + " " //$NON-NLS-1$ //$NON-NLS-2$
							+ AuthoringPlugin
								.getResourceString("authoring.ui.labels.name2"); //$NON-NLS-1$
					break;
				} else if (!isItUniqueTransformationPropertyID(data.getID())) {
					return MessageFormat.format(AuthoringPlugin
						.getResourceString("transformation.msg.error.idused"), //$NON-NLS-1$
						null);
				}
			}
		}
		// The collected label is passed as the only format argument to the must-be-set message
		// pattern.
		if (fieldLabel != null) {
			Object[] arg = {fieldLabel };
			return MessageFormat.format(AuthoringPlugin
				.getResourceString("transformation.key.must.beset"), //$NON-NLS-1$
				arg);
		} else {
			return null;
		}
	}

	/**
	 * Determine if the transformation id is unique
	 * 
	 * @param transformationID
	 *            String containing the transformation id
	 * 
	 * @return Boolean true if the transformation id is unique
	 */
	private boolean isItUniqueTransformationID(String transformationID) {
		// A null or empty cache treats every ID as unique; the match is exact and case-sensitive,
		// through List.contains.
		if (existingTransformationIDs != null && existingTransformationIDs.size() > 0) {
			if (existingTransformationIDs.contains(transformationID)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determine if the transformation's property id is unique, both among the
	 * existing properties and the properties on this page
	 * 
	 * @param transformationPropertyID
	 *            String containing the property id
	 * 
	 * @return Boolean true if the property id is unique
	 */
	private boolean isItUniqueTransformationPropertyID(String transformationPropertyID) {
		if (existingTransformationPropertyIDs != null
				&& existingTransformationPropertyIDs.size() > 0) {
			// Property IDs must not match any property of any existing transformation in the
			// plug-in, because the cache pools them all.
			if (existingTransformationPropertyIDs.contains(transformationPropertyID)) {
				return false;
			}
		}
		List properties = null;
		// Unlike validatePageData, this line does not check for a null property list;
		// validatePageData calls it only after confirming the list is non-null.
		properties = propertyViewer.getPropertyList().getElements();
		if (properties == null) {
			return true;
		}
		Iterator propertyIterator = properties.iterator();
		// The checked ID is itself in the list, so one match is expected and a second means a
		// duplicate; e.g. IDs [a, b, a] checked for "a" reach 2 at the third element and return
		// false.
		int counter = 0;
		while (propertyIterator.hasNext()) {
			PropertyData data = (PropertyData) propertyIterator.next();
			if (data.getID().equals(transformationPropertyID)) {
				counter++;
			}
			if (counter == 2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get existing Transformation IDs
	 * 
	 */
	private void setExistingTransformationIds() {
		// The scan runs at most once: later plugin-model changes do not refresh the cache.
		if (existingTransformationIDs != null) {
			return;
		}
		// The list is created before the pluginModel check, so without a model the cache is an
		// empty list and later calls still return early.
		existingTransformationIDs = new ArrayList();
		// pluginModel is the inherited field set by super.setPluginModel.
		if (pluginModel == null) {
			return;
		}

		IPluginExtension extension;

		IPluginExtension extensions[] = pluginModel.getPluginBase().getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			extension = extensions[i];
			// Walks extension, TransformationProvider elements, then Transformation children,
			// collecting each id attribute; elements without an id are skipped.
			if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationProviders")) {//$NON-NLS-1$
				IPluginObject[] children = extension.getChildren();
				for (int d = 0; d < children.length; d++) {
					if (children[d].getName().equals("TransformationProvider")) { //$NON-NLS-1$
						IPluginElement providedrElement = (IPluginElement) children[d];
						IPluginObject[] providerChildren = providedrElement.getChildren();
						for (int x = 0; x < providerChildren.length; x++) {
							if (providerChildren[x].getName().equals("Transformation")) { //$NON-NLS-1$
								IPluginElement element = (IPluginElement) providerChildren[x];
								IPluginAttribute attribute = element.getAttribute("id"); //$NON-NLS-1$
								if (attribute != null) {
									existingTransformationIDs.add(attribute.getValue());
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Get existing property IDs
	 * 
	 */
	private void setExistingTransformationPropertyIds() {
		// Cached once, like the transformation IDs, with an empty list when there is no model.
		if (existingTransformationPropertyIDs != null) {
			return;
		}
		existingTransformationPropertyIDs = new ArrayList();
		if (pluginModel == null) {
			return;
		}

		// The same walk as setExistingTransformationIds, one level deeper, collecting the id of
		// each Property element under each Transformation.
		IPluginExtension extensions[] = pluginModel.getPluginBase().getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IPluginExtension extension = extensions[i];
			if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationProviders")) {//$NON-NLS-1$
				IPluginObject[] children = extension.getChildren();
				for (int d = 0; d < children.length; d++) {
					if (children[d].getName().equals("TransformationProvider")) { //$NON-NLS-1$
						IPluginElement providedrElement = (IPluginElement) children[d];
						IPluginObject[] providerChildren = providedrElement.getChildren();
						for (int x = 0; x < providerChildren.length; x++) {
							if (providerChildren[x].getName().equals("Transformation")) { //$NON-NLS-1$
								IPluginElement transformationElement = (IPluginElement) providerChildren[x];
								IPluginObject[] transformationChildren = transformationElement.getChildren();
								for (int g = 0; g < transformationChildren.length; g++) {
									if (transformationChildren[g].getName().equals("Property")) { //$NON-NLS-1$
										IPluginElement propertyElement = (IPluginElement) transformationChildren[g];
										IPluginAttribute propertyAttribute = propertyElement
											.getAttribute("id"); //$NON-NLS-1$
										if (propertyAttribute != null) {
											existingTransformationPropertyIDs
												.add(propertyAttribute.getValue());
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * Set the plug-in model
	 * 
	 * @param pluginModel The plugin model
	 */
	public void setPluginModel(IPluginModelBase pluginModel) {
		// The superclass must store the model first, because both scans read the inherited
		// pluginModel field.
		super.setPluginModel(pluginModel);
		// The ID cache must be filled before setDefaultValue, which reads its size to number the
		// defaults.
		setExistingTransformationIds();
		setExistingTransformationPropertyIds();
	}

	/**
	 * Initialize a few fields
	 * 
	 */
	public void initializeFields(String pluginid) {
		// setDefaultValue does nothing without a plug-in ID and fills only controls that already
		// exist, so defaults appear only if this runs after createControl or before
		// initializeContents runs for a new transformation.
		pluginID = pluginid;
		setDefaultValue();
	}

	/**
	 * Set target model types
	 * 
	 */
	private void setTargetModelTypes() {
		// Option strings are stored as typed and later read back through the combo text.
		final String[] targetItems = {"Resource", "UML2", "UML2, Resource", "Raw", "None"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		targetModelType.setItems(targetItems);
		// Index 1 makes "UML2" the default target type.
		targetModelType.setText(targetModelType.getItem(1));

	}

	/**
	 * Set source model types
	 * 
	 */
	private void setSourceModelTypes() {
		final String[] sourceItems = {
				"UML2", //$NON-NLS-1$
				"UML2Notation", //$NON-NLS-1$
				"Resource", //$NON-NLS-1$
				"UML2, Resource", //$NON-NLS-1$
				"UML2Notation, UML2", //$NON-NLS-1$
				"UML2Notation, UML2, Resource", //$NON-NLS-1$
				"Raw", }; //$NON-NLS-1$
		sourceModelType.setItems(sourceItems);
		// Index 0 makes "UML2" the default source type.
		sourceModelType.setText(sourceModelType.getItem(0));
	}

	/**
	 * Set default values for key fields
	 */
	public void setDefaultValue() {
		// Without a plug-in ID no defaults are generated.
		if (pluginID == null) {
			return;
		}
		// The default ID is the plug-in ID, a dot, and the lowercased default transformation
		// string.
		String transformationID = new StringBuffer(pluginID).append(".") //$NON-NLS-1$
			.append(
				AuthoringPlugin
					.getResourceString("Template.page.default.values.transformation").toLowerCase()) //$NON-NLS-1$
			.toString();
		String transformationName = AuthoringPlugin
			.getResourceString("Template.page.default.values.transformation"); //$NON-NLS-1$
		String transformationClassName = AuthoringPlugin
			.getResourceString("Template.page.default.values.transformation.classname"); //$NON-NLS-1$
		// Suffix the defaults with the number of existing transformations
		if (existingTransformationIDs != null) {
			transformationID = new StringBuffer(String.valueOf(transformationID)).append(
				existingTransformationIDs.size()).toString();
			transformationName = new StringBuffer(String.valueOf(transformationName)).append(
				existingTransformationIDs.size()).toString();
			transformationClassName = new StringBuffer(String.valueOf(transformationClassName)).append(
				existingTransformationIDs.size()).toString();
		}
		// Only empty fields are filled, so user input or loaded values are never overwritten.
		if (id != null && id.getText().length() < 1) {
			id.setText(transformationID);
		}
		if (name != null && name.getText().length() < 1) {
			name.setText(transformationName);
		}
		if (className != null && className.getText().length() < 1) {
			className.setText(transformationClassName);
		}
		if (groupPath != null && groupPath.getText().length() < 1) {
			// The group path defaults to the plug-in ID.
			groupPath.setText(pluginID);
		}
		if (version != null && version.getText().length() < 1) {
			// Version defaults to 1.0.0, which satisfies the required version check.
			version.setText("1.0.0"); //$NON-NLS-1$
		}
	}
}
