package com.ibm.xtools.ras.impord.ui.internal;

import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the import wizard: the asset file (.ras) or manifest, the target project, the
 * folder in it for the artifacts that lie in no project of the asset, and the overwrite option.
 * The entries are set on the import data model, whose validation is the page's error.
 */
public class ImportAssetPage
	extends WizardPage
{
	private final IImportDataModel dataModel;

	private Text assetText;

	private Combo projectCombo;

	private Text folderText;

	private Button overwriteButton;

	/**
	 * Creates the page.
	 * 
	 * @param theDataModel
	 *            the import data model that the page fills
	 */
	public ImportAssetPage(IImportDataModel theDataModel)
	{
		super("asset"); //$NON-NLS-1$
		dataModel = theDataModel;
		setTitle(ResourceManager.getI18NString("ImportWizard.Page.Title")); //$NON-NLS-1$
		setDescription(ResourceManager.getI18NString("ImportWizard.Page.Description")); //$NON-NLS-1$
		setPageComplete(false);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite theComposite = new Composite(parent, SWT.NONE);
		theComposite.setLayout(new GridLayout(3, false));

		new Label(theComposite, SWT.NONE).setText(ResourceManager.getI18NString("ImportWizard.Asset")); //$NON-NLS-1$
		assetText = new Text(theComposite, SWT.BORDER);
		assetText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button theBrowse = new Button(theComposite, SWT.PUSH);
		theBrowse.setText(ResourceManager.getI18NString("ImportWizard.Browse")); //$NON-NLS-1$
		theBrowse.addListener(SWT.Selection, e -> {
			FileDialog theDialog = new FileDialog(getShell(), SWT.OPEN);
			theDialog.setFilterExtensions(new String[] {"*.ras", "*.rmd", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String thePath = theDialog.open();
			if (thePath != null)
				assetText.setText(thePath);
		});

		new Label(theComposite, SWT.NONE).setText(ResourceManager.getI18NString("ImportWizard.Project")); //$NON-NLS-1$
		projectCombo = new Combo(theComposite, SWT.DROP_DOWN);
		projectCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		IProject[] theProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < theProjects.length; i++)
			projectCombo.add(theProjects[i].getName());

		new Label(theComposite, SWT.NONE).setText(ResourceManager.getI18NString("ImportWizard.Folder")); //$NON-NLS-1$
		folderText = new Text(theComposite, SWT.BORDER);
		folderText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		overwriteButton = new Button(theComposite, SWT.CHECK);
		overwriteButton.setText(ResourceManager.getI18NString("ImportWizard.Overwrite")); //$NON-NLS-1$
		overwriteButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

		assetText.addListener(SWT.Modify, e -> validate());
		projectCombo.addListener(SWT.Modify, e -> validate());
		folderText.addListener(SWT.Modify, e -> validate());
		overwriteButton.addListener(SWT.Selection, e -> validate());
		setControl(theComposite);
		validate();
	}

	/**
	 * @return the name of the target project
	 */
	String getProjectName()
	{
		return projectCombo.getText().trim();
	}

	/** Sets the entries on the model and shows what its validation refuses. */
	private void validate()
	{
		if (!assetText.getText().trim().equals(dataModel.getAssetPath() == null ? "" : dataModel.getAssetPath())) //$NON-NLS-1$
			dataModel.setAssetPath(assetText.getText().trim());
		String theFolder = folderText.getText().trim();
		String theTarget = theFolder.length() == 0 ? getProjectName() : new Path(getProjectName()).append(theFolder).toString();
		// the manifest comes along into the folder of the artifacts
		((IImportDataModelExtension) dataModel).setTargetFolder(theTarget);
		((IImportDataModelExtension) dataModel).setSaveManifestOption(true);
		((IImportDataModelExtension) dataModel).setManifestFolder(theTarget);
		((IImportDataModelExtension) dataModel).setOverwriteWithoutPromptingOption(overwriteButton.getSelection());
		String theError = null;
		if (assetText.getText().trim().length() == 0)
			theError = ResourceManager.getI18NString("_ERROR_ImportDataModel.NoAssetPath"); //$NON-NLS-1$
		else if (getProjectName().length() == 0)
			theError = ResourceManager.getI18NString("ImportWizard.NoProject"); //$NON-NLS-1$
		else
		{
			IStatus theNameStatus = ResourcesPlugin.getWorkspace().validateName(getProjectName(), org.eclipse.core.resources.IResource.PROJECT);
			IStatus theStatus = theNameStatus.isOK() ? dataModel.validateAll(null) : theNameStatus;
			if (!theStatus.isOK())
				theError = firstMessage(theStatus);
		}
		setErrorMessage(theError);
		setPageComplete(theError == null);
	}

	/** @return the message of the first status without children */
	private static String firstMessage(IStatus theStatus)
	{
		IStatus[] theChildren = theStatus.getChildren();
		for (int i = 0; i < theChildren.length; i++)
			if (!theChildren[i].isOK())
				return firstMessage(theChildren[i]);
		return theStatus.getMessage();
	}
}
