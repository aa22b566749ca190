package com.ibm.xtools.ras.export.ui.internal;

import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.IProfileFormat;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;

/**
 * The first page of the export wizard: the manifest of the asset (a workspace path), the asset
 * file to write, the writer format and the overwrite option. Each entry is set on the export
 * data model and checked by its validator; the first refusal is the page's error.
 */
public class ExportAssetPage
	extends WizardPage
{
	/** the property that each control sets */
	private static final String[] PROPERTIES = {IDefaultExportDataModel.EXPORT_PATH,
		IDefaultExportDataModel.ASSET_WRITER_FORMAT, IDefaultExportDataModel.OVERWRITE};

	private final ExportWizard wizard;

	private final IFile initialManifest;

	private Text manifestText;

	private Text exportPathText;

	private Combo formatCombo;

	private Button overwriteButton;

	/** the writer formats that the combo offers */
	private IProfileFormat[] formats;

	/**
	 * Creates the page.
	 * 
	 * @param theWizard
	 *            the export wizard
	 * @param theManifest
	 *            the manifest to start with, or null
	 */
	public ExportAssetPage(ExportWizard theWizard, IFile theManifest)
	{
		super("asset"); //$NON-NLS-1$
		wizard = theWizard;
		initialManifest = theManifest;
		setTitle(ResourceManager.getI18NString("ExportWizard.AssetPage.Title", null)); //$NON-NLS-1$
		setDescription(ResourceManager.getI18NString("ExportWizard.AssetPage.Description", null)); //$NON-NLS-1$
		setPageComplete(false);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite theComposite = new Composite(parent, SWT.NONE);
		theComposite.setLayout(new GridLayout(3, false));

		new Label(theComposite, SWT.NONE).setText(ResourceManager.getI18NString("ExportWizard.Manifest", null)); //$NON-NLS-1$
		manifestText = new Text(theComposite, SWT.BORDER);
		manifestText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button theBrowse = new Button(theComposite, SWT.PUSH);
		theBrowse.setText(ResourceManager.getI18NString("ExportWizard.Browse", null)); //$NON-NLS-1$
		theBrowse.addListener(SWT.Selection, e -> browseManifest());

		new Label(theComposite, SWT.NONE).setText(ResourceManager.getI18NString("ExportWizard.ExportPath", null)); //$NON-NLS-1$
		exportPathText = new Text(theComposite, SWT.BORDER);
		exportPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button theBrowseTarget = new Button(theComposite, SWT.PUSH);
		theBrowseTarget.setText(ResourceManager.getI18NString("ExportWizard.Browse", null)); //$NON-NLS-1$
		theBrowseTarget.addListener(SWT.Selection, e -> browseExportPath());

		new Label(theComposite, SWT.NONE).setText(ResourceManager.getI18NString("ExportWizard.Format", null)); //$NON-NLS-1$
		formatCombo = new Combo(theComposite, SWT.READ_ONLY);
		formatCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		formats = ProfileCorePlugin.getDefault().getRASProfileService().getWriterFormats();
		for (int i = 0; i < formats.length; i++)
			formatCombo.add(formats[i].getName());
		if (formats.length > 0)
			formatCombo.select(0);

		overwriteButton = new Button(theComposite, SWT.CHECK);
		overwriteButton.setText(ResourceManager.getI18NString("ExportWizard.Overwrite", null)); //$NON-NLS-1$
		overwriteButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

		if (initialManifest != null)
			manifestText.setText(initialManifest.getFullPath().toString());
		manifestText.addListener(SWT.Modify, e -> manifestChanged());
		exportPathText.addListener(SWT.Modify, e -> validate());
		formatCombo.addListener(SWT.Selection, e -> validate());
		overwriteButton.addListener(SWT.Selection, e -> validate());
		setControl(theComposite);
		manifestChanged();
	}

	/** Reads the manifest named and shows the model's asset file. */
	private void manifestChanged()
	{
		IDefaultExportDataModel theModel = wizard.setManifest(manifestFile());
		if (theModel != null)
			exportPathText.setText(theModel.getPropertyAsString(IDefaultExportDataModel.EXPORT_PATH));
		validate();
	}

	/** @return the manifest file that the text names, or null */
	private IFile manifestFile()
	{
		String thePath = manifestText.getText().trim();
		if (thePath.length() == 0 || IPath.fromPortableString(thePath).segmentCount() < 2)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFile(IPath.fromPortableString(thePath));
	}

	/** Sets the entries on the model and shows the first that its validators refuse. */
	private void validate()
	{
		IDefaultExportDataModel theModel = wizard.getDataModel();
		String theError = null;
		if (theModel == null)
		{
			IFile theFile = manifestFile();
			theError = theFile == null || !theFile.exists() ? ResourceManager.getI18NString("ExportWizard.NoManifest", null) //$NON-NLS-1$
				: ResourceManager.getI18NString("ExportWizard.InvalidManifest", new Object[] {theFile.getFullPath()}); //$NON-NLS-1$
		}
		else
		{
			theModel.setProperty(IDefaultExportDataModel.EXPORT_PATH, exportPathText.getText());
			int theFormat = formatCombo.getSelectionIndex();
			if (theFormat >= 0)
				theModel.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, formats[theFormat].getId());
			theModel.setProperty(IDefaultExportDataModel.OVERWRITE, overwriteButton.getSelection());
			for (int i = 0; i < PROPERTIES.length && theError == null; i++)
			{
				IStatus theStatus = theModel.validateProperty(PROPERTIES[i], null);
				if (!theStatus.isOK())
					theError = theStatus.getMessage();
			}
		}
		setErrorMessage(theError);
		setPageComplete(theError == null);
	}

	/** Lets the user pick a manifest in the workspace. */
	private void browseManifest()
	{
		FilteredResourcesSelectionDialog theDialog = new FilteredResourcesSelectionDialog(getShell(), false,
			ResourcesPlugin.getWorkspace().getRoot(), IResource.FILE);
		theDialog.setInitialPattern("*.rmd"); //$NON-NLS-1$
		if (theDialog.open() == FilteredResourcesSelectionDialog.OK && theDialog.getFirstResult() instanceof IFile)
			manifestText.setText(((IFile) theDialog.getFirstResult()).getFullPath().toString());
	}

	/** Lets the user pick the asset file to write. */
	private void browseExportPath()
	{
		FileDialog theDialog = new FileDialog(getShell(), SWT.SAVE);
		theDialog.setFilterExtensions(new String[] {"*.ras", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
		theDialog.setFileName(exportPathText.getText());
		String thePath = theDialog.open();
		if (thePath != null)
			exportPathText.setText(thePath);
	}
}
