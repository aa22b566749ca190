package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.services.model.ApplicationConfiguration;
import com.ibm.xtools.uml2.msl.internal.util.UML2LibraryDescriptor;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the abstract basic wizardpage for creating a new profile model (based
 * on MSL pathmaps).
 * 
 */
public abstract class AbstractWizardNewProfilePage
		extends WizardPage {

	/**
	 * Joined with EXTENSION to form FULL_EXTENSION, and also checked alone so a name typed with a
	 * trailing dot is completed rather than given a second dot.
	 */
	protected static final String EXTENSION_SEPARATOR = "."; //$NON-NLS-1$

	/**
	 * Looked up once at class load from the file type registered for "Profile"; every name helper
	 * below depends on it.
	 */
	protected static final String EXTENSION = ApplicationConfiguration
		.getFileExtensionForType("Profile"); //$NON-NLS-1$

	protected static final String FULL_EXTENSION = new StringBuffer(
		EXTENSION_SEPARATOR).append(EXTENSION).toString();

	private static final String LABEL_PROFILE_NAME = ResourceManager
		.getI18NString("AbstractWizardNewProfilePage.Label.ProfileName"); //$NON-NLS-1$

	private static final String LABEL_FILE_NAME = ResourceManager
		.getI18NString("AbstractWizardNewProfilePage.Label.FileName"); //$NON-NLS-1$

	private static final String ERR_FILE_EXISTS = ResourceManager
		.getI18NString("AbstractWizardNewProfilePage.FileExistsErrorMessage"); //$NON-NLS-1$

	private static final String ERR_PROFILE_NAME_EMPTY = ResourceManager
		.getI18NString("AbstractWizardNewProfilePage.ProfileNameEmptyErrorMessage"); //$NON-NLS-1$

	protected static final String DEFAULT_FILE_NAME = ResourceManager
		.getI18NString("AbstractWizardNewProfilePage.FileNameTextBox.DefaultText"); //$NON-NLS-1$

	protected static final String IMPORT_MODEL_LIBARARIES_LABEL = ResourceManager
		.getI18NString("AbstractWizardNewProfilePage.Label.ImportModelLibraries"); //$NON-NLS-1$

	/**
	 * The profile name widget
	 */
	protected Text profileNameControl;

	/**
	 * The file name widget
	 */
	protected Text fileNameControl;

	/**
	 * Box to determine whether or not we import the UML2 primitive types
	 */
	protected Button importUml2TypesCheckBox;

	/**
	 * Box to determine whether or not we import the Java primitive types
	 */
	protected Button importJavaTypesCheckBox;

	/**
	 * Box to determine whether or not we import the Ecore primitive types
	 */
	protected Button importEcoreTypesCheckBox;

	/**
	 * The modify listener
	 */
	protected ModifyListener modifyListener;

	/**
	 * Constructor for the page
	 * 
	 * @param pageName
	 */
	public AbstractWizardNewProfilePage(String pageName) {
		super(pageName);
		// Finish stays disabled until createControl has built the widgets and run the first
		// validation.
		setPageComplete(false);
	}

	/**
	 * Creates the page control
	 * 
	 * @param parent the parent composite
	 */
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);

		// Create a new layout for all the widgets on the page
		// create one column for all controls
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		topLevel.setLayout(gridLayout);

		// One listener is shared by both text fields, so a keystroke in either one revalidates the
		// whole page.
		modifyListener = new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleModifyEvent(e);
			}
		};

		// Create a label for the edit box for the profile name
		Label profileNameLabel = new Label(topLevel, SWT.NONE);
		profileNameLabel.setText(LABEL_PROFILE_NAME);

		// Create the edit box for the profile name
		profileNameControl = new Text(topLevel, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		profileNameControl.setLayoutData(gridData);
		profileNameControl.addModifyListener(modifyListener);

		// Create a label for the edit box for the file name
		Label fileNameLabel = new Label(topLevel, SWT.NONE);
		fileNameLabel.setText(LABEL_FILE_NAME);

		// Create the edit box for the file name
		fileNameControl = new Text(topLevel, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fileNameControl.setLayoutData(gridData);
		fileNameControl.addModifyListener(modifyListener);

		// Reused for the three library lookups below. Each lookup replaces the previous value, so
		// nothing is carried from one library to the next.
		UML2LibraryDescriptor libDesc = null;
		// create a groupbox for the library checkboxes
		Group importGroup = new Group(topLevel, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		importGroup.setLayoutData(gridData);

		RowLayout rowLayout = new RowLayout();

		rowLayout.justify = false;

		rowLayout.type = SWT.HORIZONTAL;

		rowLayout.spacing = 20;

		importGroup.setLayout(rowLayout);

		importGroup.setText(IMPORT_MODEL_LIBARARIES_LABEL);

		// check to see if we have a location for the UML2 Primitive Types
		// library
		libDesc = UML2ResourceManager
			.getLibraryDescriptor("UML2TypeLibrary"); //$NON-NLS-1$

		//Make sure that we should show the choice
		if (libDesc != null) {
			// add a checkbox according to the choice
			importUml2TypesCheckBox = new Button(importGroup, SWT.CHECK);
			// A library checkbox exists only when its descriptor was found. Otherwise the field
			// stays null and its getter reports false. UML2 starts selected; Java and Ecore start
			// cleared.
			importUml2TypesCheckBox.setText(libDesc.getName());
			// DEFAULT IS SELECTED
			importUml2TypesCheckBox.setSelection(true);
		}

		// check to see if we have a location for the Java Types library
		libDesc = UML2ResourceManager
			.getLibraryDescriptor("JavaTypeLibrary"); //$NON-NLS-1$

		//Make sure that we should show the choice
		if (libDesc != null) {
			// add a checkbox according to the choice
			importJavaTypesCheckBox = new Button(importGroup, SWT.CHECK);
			importJavaTypesCheckBox.setText(libDesc.getName());
			// DEFAULT IS NOT SELECTED
			importJavaTypesCheckBox.setSelection(false);
		}

		// check to see if we have a location for the Ecore Types library
		libDesc = UML2ResourceManager
			.getLibraryDescriptor("EcoreTypeLibrary"); //$NON-NLS-1$

		//Make sure that we should show the choice
		if (libDesc != null) {
			importEcoreTypesCheckBox = new Button(importGroup, SWT.CHECK);
			importEcoreTypesCheckBox.setText(libDesc.getName());
			// DEFAULT IS NOT SELECTED
			importEcoreTypesCheckBox.setSelection(false);

		}

		// Allow the subclass to add extra controls
		addSpecializedControls(topLevel);

		//Make the names the same at startup
		initNames();

		// Subclass controls are added before initNames, because its setText calls fire modify
		// events whose validation calls the abstract validateContainer. The final validatePage
		// sets the completion state explicitly.
		setControl(topLevel);
		setPageComplete(validatePage());
	}

	/**
	 * Extension point method for adding additional widgets to this page.
	 * 
	 * @param topLevel
	 */
	protected void addSpecializedControls(Composite topLevel) {
		// no additional controls by default
	}

	/**
	 * Handler for the modify listener
	 * 
	 * @param event
	 */
	public void handleModifyEvent(ModifyEvent event) {
		// Each edit recomputes completion from scratch. The error message left showing comes from
		// the last validator that ran.
		setPageComplete(validatePage());
	}

	/**
	 * Gets the profile name
	 * 
	 * @return profile name as entered
	 */
	public String getProfileName() {
		return profileNameControl.getText();
	}

	/**
	 * Should we import UML2 Types
	 * 
	 * @return <code>true</code> if the UML2 library types should be imported.
	 */
	public boolean getImportUml2Types() {
		// Null when the UML2 library descriptor was not found, so no checkbox was created.
		if (importUml2TypesCheckBox == null)
			return false;

		return importUml2TypesCheckBox.getSelection();
	}

	/**
	 * Should we import Java Types
	 * 
	 * @return <code>true</code> if the Java library types should be imported.
	 */
	public boolean getImportJavaTypes() {
		if (importJavaTypesCheckBox == null)
			return false;

		return importJavaTypesCheckBox.getSelection();
	}

	/**
	 * Should we import Ecore Types
	 * 
	 * @return <code>true</code> if the Ecore library types should be imported.
	 */
	public boolean getImportEcoreTypes() {
		if (importEcoreTypesCheckBox == null)
			return false;

		return importEcoreTypesCheckBox.getSelection();
	}

	/**
	 * Returns the filename as entered. Returned filename does <b>not </b>
	 * include the container path.
	 * 
	 * @return java.lang.String
	 */
	protected String getFileName() {
		return fileNameControl.getText();
	}

	/**
	 * Gets (clean) file name
	 * 
	 * @return file name (with the profile file extension)
	 */
	public String getFileNameWithExtension() {
		String name = fileNameControl.getText();

		// A trailing dot gets only the bare extension: "Base." becomes "Base." + EXTENSION rather
		// than a name with two dots.
		if (name.endsWith(EXTENSION_SEPARATOR)) {
			name = new StringBuffer(name).append(EXTENSION).toString();
		} else {
			// normalize the case for the extension
			if (!name.toLowerCase().endsWith(FULL_EXTENSION)) {
				name = new StringBuffer(name).append(FULL_EXTENSION)
					.toString();
			}
		}
		return name;
	}

	/**
	 * Gets (clean) file name
	 * 
	 * @return file name (with the profile file extension stripped off, if
	 *         present)
	 */
	public String getFileNameWithoutExtension() {
		String name = fileNameControl.getText();

		// Both "Base." and "Base" + FULL_EXTENSION become "Base"; any other name is returned
		// unchanged.
		if (name.endsWith(EXTENSION_SEPARATOR)) {
			name = name.substring(0, name.length()
				- EXTENSION_SEPARATOR.length());
		} else {
			// normalize the case for the extension
			if (name.toLowerCase().endsWith(FULL_EXTENSION)) {
				name = name.substring(0, name.length()
					- FULL_EXTENSION.length());
			}
		}
		return name;
	}

	/**
	 * @return A file handle for a file that's between this page's container and
	 *         the file name with extension returned by this page, or null if the
	 *         container is not valid.
	 */
	public IFile getFileHandle() {
		// Callers must handle null. createProfileFile returns false in that case, and validatePage
		// only reaches the file check after the container passed.
		if (!validateContainer()) {
			return null;
		}
		// This builds a workspace-root path. Container "proj/dir" and file "Base" give
		// "/proj/dir/Base" + FULL_EXTENSION.
		IPath newPath = new Path(new StringBuffer().append(IPath.SEPARATOR)
			.append(getContainerPath()).append(IPath.SEPARATOR).append(
				getFileNameWithExtension()).toString());
		return ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
	}

	/**
	 * @return The full path to the selected container
	 */
	protected abstract String getContainerPath();

	/**
	 * Validates the profile name, the container and the file name.
	 * 
	 * @return boolean True if all of them are valid
	 */
	protected boolean validatePage() {
		// The order matters. The checks short-circuit, validateFileName needs a non-null handle
		// from a valid container, and each validator sets or clears the error message, so the
		// first failure's message is the one shown.
		if (validateProfileName() && validateContainer() && validateFileName()) {
			return true;
		}
		return false;
	}

	/**
	 * Validates that the name of the profile is not empty
	 * 
	 * @return true if it is not
	 */
	protected boolean validateProfileName() {
		String profileName = getProfileName();
		// Only an empty name is rejected; a name of spaces passes.
		if (profileName == null || profileName.length() == 0) {
			setErrorMessage(ERR_PROFILE_NAME_EMPTY);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Determine whether the filename is valid and unique in the selected folder.
	 * 
	 * @return boolean true if fileName can be used
	 */
	protected boolean validateFileName() {
		// This checks the name exactly as typed, without the added extension, against workspace
		// naming rules. The existence check below uses the full name with the extension.
		IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(
			getFileName(), IResource.FILE);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}

		if (fileExists(getFileHandle())) {
			setErrorMessage(ERR_FILE_EXISTS);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Determine whether or not the containing folder for the current selected
	 * file is valid and exists.
	 * 
	 * @return boolean true if the file is valid
	 */
	protected abstract boolean validateContainer();

	/**
	 * Utility method used for testing to see if a file exists.
	 * 
	 * @param file
	 *            to look for
	 * @return true if file exists, false otherwise.
	 */
	protected boolean fileExists(IFile file) {
		boolean result = false;
		// Checking the file system too means a file on disk that the workspace has not yet seen
		// still counts as existing. The file must not be null.
		if (file.exists()) {
			result = true;
		} else {
			File osFile = new File(file.getLocation().toOSString());
			result = osFile.exists();
		}
		return result;
	}

	/**
	 * Initialize the filename and label
	 */
	protected void initNames() {
		// Both fields start with the same default text. After that they are edited independently
		// and are not kept in step.
		fileNameControl.setText(DEFAULT_FILE_NAME);
		profileNameControl.setText(DEFAULT_FILE_NAME);
	}

}
