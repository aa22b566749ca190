package com.ibm.xtools.ras.impord.data.internal;

import com.ibm.xtools.ras.core.data.internal.DataModelImpl;
import com.ibm.xtools.ras.core.utils.internal.IZipReader;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.core.utils.internal.ZipFactory;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.internal.ImportDebugOptions;
import com.ibm.xtools.ras.impord.internal.ImportStatusCodes;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.impord.license.internal.IImportLicenseModel;
import com.ibm.xtools.ras.impord.utils.internal.ImportUtils;
import com.ibm.xtools.ras.profile.core.IProfileFormat;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.management.asset.IRelatedAssetManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;

/**
 * The data model of an asset import. The asset path names a RAS archive (a zip, unpacked into a
 * temporary folder) or a manifest that the profile service reads. The artifacts of the asset
 * are sorted by where they go: the entries of its <code>plugins</code> and
 * <code>features</code> folders to the deployables install site, its projects (folders holding
 * a <code>.project</code> file) to the target project location, and the rest to the target
 * folder there.
 */
public class ImportDataModelImpl
	extends DataModelImpl
	implements IImportDataModelExtension
{
	/** the property names */
	private static final String ASSET_PATH = "com.ibm.xtools.ras.impord.data.ASSET_PATH"; //$NON-NLS-1$
	private static final String TARGET_FOLDER = "com.ibm.xtools.ras.impord.data.TARGET_FOLDER"; //$NON-NLS-1$
	private static final String TARGET_PROJECT_LOCATION = "com.ibm.xtools.ras.impord.data.TARGET_PROJECT_LOCATION"; //$NON-NLS-1$
	private static final String SAVE_MANIFEST = "com.ibm.xtools.ras.impord.data.SAVE_MANIFEST"; //$NON-NLS-1$
	private static final String MANIFEST_FOLDER = "com.ibm.xtools.ras.impord.data.MANIFEST_FOLDER"; //$NON-NLS-1$
	private static final String OVERWRITE_WITHOUT_PROMPTING = "com.ibm.xtools.ras.impord.data.OVERWRITE_WITHOUT_PROMPTING"; //$NON-NLS-1$
	private static final String DEPLOYABLES_INSTALL_SITE = "com.ibm.xtools.ras.impord.data.DEPLOYABLES_INSTALL_SITE"; //$NON-NLS-1$
	private static final String ACCEPT_ALL_LICENSES = "com.ibm.xtools.ras.impord.data.ACCEPT_ALL_LICENSES"; //$NON-NLS-1$
	private static final String UI_CONTEXT = "com.ibm.xtools.ras.impord.data.UI_CONTEXT"; //$NON-NLS-1$

	/** the asset, once read */
	private Asset asset = null;

	/** why the asset could not be read, or null */
	private Exception readFailure = null;

	/** the folder that an archive was unpacked into, or null */
	private File unpackedFolder = null;

	/**
	 * Creates the model; the options are off.
	 */
	public ImportDataModelImpl()
	{
		super();
		setProperty(SAVE_MANIFEST, false);
		setProperty(OVERWRITE_WITHOUT_PROMPTING, false);
		setProperty(ACCEPT_ALL_LICENSES, false);
	}

	// ********** IImportDataModel **********

	/**
	 * Sets the asset path; an asset read from another path is dropped.
	 * @see com.ibm.xtools.ras.impord.data.IImportDataModel#setAssetPath(java.lang.String)
	 */
	public void setAssetPath(String assetPath)
	{
		if (getAssetPath() != null && !getAssetPath().equals(assetPath))
			close();
		setProperty(ASSET_PATH, assetPath);
	}

	public String getAssetPath()
	{
		return getPropertyAsString(ASSET_PATH);
	}

	/**
	 * Reads the asset on first call: an archive is unpacked, and the manifest is read through the
	 * profile service.
	 * @return the asset, or null if it cannot be read
	 * @see com.ibm.xtools.ras.impord.data.IImportDataModel#getAsset(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Asset getAsset(IProgressMonitor monitor)
	{
		if (asset == null && readFailure == null && getAssetPath() != null)
		{
			try
			{
				EObject theAsset = readAsset(getAssetPath(), monitor);
				if (theAsset instanceof Asset)
					asset = (Asset) theAsset;
				else
					readFailure = new IOException(getAssetPath());
			}
			catch (Exception e)
			{
				Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
				readFailure = e;
			}
		}
		return asset;
	}

	/**
	 * @return the asset model read from the archive or manifest at the path
	 */
	private EObject readAsset(String thePath, IProgressMonitor monitor)
		throws IOException
	{
		IZipReader theArchive = null;
		try
		{
			theArchive = ZipFactory.createZipReader(thePath);
		}
		catch (IOException e)
		{
			// no archive: the path names the manifest
		}
		String theManifest = thePath;
		if (theArchive != null)
		{
			unpackedFolder = Files.createTempDirectory("ras-import").toFile(); //$NON-NLS-1$
			theManifest = null;
			String[] theEntries = theArchive.getAllEntryNames();
			for (int i = 0; i < theEntries.length; i++)
			{
				File theFile = new File(unpackedFolder, theEntries[i]);
				// folders are made with their files; an entry that would lie outside the folder is left out
				if (theEntries[i].endsWith("/") || !theFile.getCanonicalPath().startsWith(unpackedFolder.getCanonicalPath() + File.separator)) //$NON-NLS-1$
					continue;
				theArchive.unzipFile(theEntries[i], theFile.getPath(), monitor);
				// the last manifest at the root: the zipped writer writes it after the artifacts
				if (theEntries[i].indexOf('/') < 0 && isManifest(theEntries[i]))
					theManifest = theFile.getPath();
			}
			if (theManifest == null)
				throw new IOException(ResourceManager.getI18NString("_ERROR_ImportDataModel.NoManifest", thePath)); //$NON-NLS-1$
		}
		IRASAssetReader theReader = ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(theManifest);
		return theReader.loadAsset();
	}

	/**
	 * @return true if the profile service has a reader for the file's extension
	 */
	private static boolean isManifest(String theName)
	{
		IProfileFormat[] theFormats = ProfileCorePlugin.getDefault().getRASProfileService().getReaderFormats();
		for (int i = 0; i < theFormats.length; i++)
		{
			String theExtension = theFormats[i].getFileExtension();
			if (theExtension != null && theName.toLowerCase().endsWith(theExtension.toLowerCase()))
				return true;
		}
		return false;
	}

	public String getTargetFolder()
	{
		return getPropertyAsString(TARGET_FOLDER);
	}

	public void setTargetFolder(String targetFolder)
	{
		setProperty(TARGET_FOLDER, targetFolder);
	}

	public String getTargetProjectLocation()
	{
		return getPropertyAsString(TARGET_PROJECT_LOCATION);
	}

	public void setTargetProjectLocation(String targetProjectLocation)
	{
		setProperty(TARGET_PROJECT_LOCATION, targetProjectLocation);
	}

	public Boolean getSaveManifestOption()
	{
		return getPropertyAsBoolean(SAVE_MANIFEST);
	}

	public void setSaveManifestOption(boolean flag)
	{
		setProperty(SAVE_MANIFEST, flag);
	}

	public String getManifestFolder()
	{
		return getPropertyAsString(MANIFEST_FOLDER);
	}

	public void setManifestFolder(String manifestFolderName)
	{
		setProperty(MANIFEST_FOLDER, manifestFolderName);
	}

	public Boolean getOverwriteWithoutPromptingOption()
	{
		return getPropertyAsBoolean(OVERWRITE_WITHOUT_PROMPTING);
	}

	public void setOverwriteWithoutPromptingOption(boolean value)
	{
		setProperty(OVERWRITE_WITHOUT_PROMPTING, value);
	}

	/**
	 * @return null: no related asset manager is available
	 * @see com.ibm.xtools.ras.impord.data.IImportDataModel#getRelatedAssetManager(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IRelatedAssetManager getRelatedAssetManager(IProgressMonitor monitor)
	{
		return null;
	}

	/**
	 * Drops the asset and deletes the folder that its archive was unpacked into.
	 * @see com.ibm.xtools.ras.impord.data.IImportDataModel#close()
	 */
	public void close()
	{
		if (asset != null && asset.getAssetReader() != null)
			asset.getAssetReader().close();
		asset = null;
		readFailure = null;
		if (unpackedFolder != null)
			delete(unpackedFolder);
		unpackedFolder = null;
	}

	/** Deletes the file or folder with what it holds. */
	private static void delete(File theFile)
	{
		File[] theFiles = theFile.listFiles();
		for (int i = 0; theFiles != null && i < theFiles.length; i++)
			delete(theFiles[i]);
		theFile.delete();
	}

	// ********** IImportDataModelExtension **********

	/**
	 * @return no licenses: the asset's profile has none
	 * @see com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension#getAllLicenses(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IImportLicenseModel[] getAllLicenses(IProgressMonitor monitor)
	{
		return new IImportLicenseModel[0];
	}

	/**
	 * @return the names of the folders at the top of the asset that hold a <code>.project</code>
	 *         file and that its artifacts name
	 */
	public String[] getProjectsInAsset(IProgressMonitor monitor)
	{
		Set theNames = new LinkedHashSet();
		Asset theAsset = getAsset(monitor);
		if (theAsset != null)
		{
			File theFolder = ImportUtils.getAssetFolder(theAsset);
			IPath[] thePaths = ImportUtils.getArtifactPaths(theAsset);
			for (int i = 0; i < thePaths.length; i++)
			{
				if (!ImportUtils.isDeployable(thePaths[i])
					&& new File(new File(theFolder, thePaths[i].segment(0)), ImportUtils.PROJECT_FILE).isFile())
					theNames.add(thePaths[i].segment(0));
			}
		}
		return (String[]) theNames.toArray(new String[theNames.size()]);
	}

	public String[] getDeployablePluginsInAsset(IProgressMonitor monitor)
	{
		return getDeployables(ImportUtils.PLUGINS, monitor);
	}

	public String[] getDeployableFeaturesInAsset(IProgressMonitor monitor)
	{
		return getDeployables(ImportUtils.FEATURES, monitor);
	}

	/**
	 * @return the names of the entries of the asset's folder that its artifacts name
	 */
	private String[] getDeployables(String theFolder, IProgressMonitor monitor)
	{
		Set theNames = new LinkedHashSet();
		Asset theAsset = getAsset(monitor);
		IPath[] thePaths = (theAsset == null) ? new IPath[0] : ImportUtils.getArtifactPaths(theAsset);
		for (int i = 0; i < thePaths.length; i++)
		{
			if (thePaths[i].segmentCount() > 1 && theFolder.equals(thePaths[i].segment(0)))
				theNames.add(thePaths[i].segment(1));
		}
		return (String[]) theNames.toArray(new String[theNames.size()]);
	}

	/**
	 * @return true if the artifacts of the asset name a file or folder that lies in no project and
	 *         is no deployable
	 */
	private boolean hasArtifactsOutsideProjects(IProgressMonitor monitor)
	{
		Asset theAsset = getAsset(monitor);
		if (theAsset == null)
			return false;
		Set theProjects = Set.of(getProjectsInAsset(monitor));
		IPath[] thePaths = ImportUtils.getArtifactPaths(theAsset);
		for (int i = 0; i < thePaths.length; i++)
		{
			if (!ImportUtils.isDeployable(thePaths[i]) && !theProjects.contains(thePaths[i].segment(0)))
				return true;
		}
		return false;
	}

	/**
	 * The path must name an asset that can be read.
	 */
	public IStatus validateAssetPath(IProgressMonitor monitor)
	{
		if (isBlank(getAssetPath()))
			return errorStatus("_ERROR_ImportDataModel.NoAssetPath", null, null); //$NON-NLS-1$
		if (getAsset(monitor) == null)
			return errorStatus("_ERROR_ImportDataModel.InvalidAsset", getAssetPath(), readFailure); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	public boolean isAssetPathNecessary()
	{
		return true;
	}

	/**
	 * The install site defaults to the state location of the import plug-in.
	 * @see com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension#getDeployablesInstallSite()
	 */
	public String getDeployablesInstallSite()
	{
		if (!containsProperty(DEPLOYABLES_INSTALL_SITE))
			return ImportPlugin.getDefault().getStateLocation().toOSString();
		return getPropertyAsString(DEPLOYABLES_INSTALL_SITE);
	}

	public void setDeployablesInstallSite(String installSite)
	{
		setProperty(DEPLOYABLES_INSTALL_SITE, installSite);
	}

	public void setAcceptAllLicenses(boolean acceptAll)
	{
		setProperty(ACCEPT_ALL_LICENSES, acceptAll);
	}

	public Boolean getAcceptAllLicenses()
	{
		return getPropertyAsBoolean(ACCEPT_ALL_LICENSES);
	}

	/**
	 * The target folder is needed when the asset has artifacts that lie in no project.
	 */
	public IStatus validateTargetFolder(IProgressMonitor monitor)
	{
		if (isTargetFolderNecessary(monitor) && isBlank(getTargetFolder()))
			return errorStatus("_ERROR_ImportDataModel.NoTargetFolder", null, null); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	public boolean isTargetFolderNecessary(IProgressMonitor monitor)
	{
		return hasArtifactsOutsideProjects(monitor);
	}

	/**
	 * The target project location is needed when the asset has projects or other artifacts that
	 * are no deployables; it must not be a file.
	 */
	public IStatus validateTargetProjectLocation(IProgressMonitor monitor)
	{
		return validateFolder(getTargetProjectLocation(), isTargetProjectLocationNecessary(monitor),
			"_ERROR_ImportDataModel.NoTargetProjectLocation"); //$NON-NLS-1$
	}

	public boolean isTargetProjectLocationNecessary(IProgressMonitor monitor)
	{
		return getProjectsInAsset(monitor).length > 0 || hasArtifactsOutsideProjects(monitor);
	}

	/**
	 * The install site is needed when the asset has plug-ins or features; it must not be a file.
	 */
	public IStatus validateDeployablesInstallSite(IProgressMonitor monitor)
	{
		return validateFolder(getDeployablesInstallSite(), isDeployablesInstallSiteNecessary(monitor),
			"_ERROR_ImportDataModel.NoInstallSite"); //$NON-NLS-1$
	}

	public boolean isDeployablesInstallSiteNecessary(IProgressMonitor monitor)
	{
		return getDeployablePluginsInAsset(monitor).length > 0 || getDeployableFeaturesInAsset(monitor).length > 0;
	}

	/**
	 * A manifest to save needs its folder.
	 */
	public IStatus validateSaveManifestOption(IProgressMonitor monitor)
	{
		if (getSaveManifestOption().booleanValue() && isBlank(getManifestFolder()))
			return errorStatus("_ERROR_ImportDataModel.NoManifestFolder", null, null); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	public boolean isSaveManifestOptionNecessary()
	{
		return false;
	}

	/**
	 * Either value is valid.
	 */
	public IStatus validateOverwriteWithoutPromptingOption(IProgressMonitor monitor)
	{
		return Status.OK_STATUS;
	}

	/**
	 * @return true if the asset, once read, has a project that is a plug-in project
	 */
	public boolean isOverwriteWithoutPromptingOptionNecessary()
	{
		if (asset == null)
			return false;
		String[] theProjects = getProjectsInAsset(null);
		for (int i = 0; i < theProjects.length; i++)
		{
			if (new File(ImportUtils.getAssetFolder(asset), theProjects[i] + "/META-INF/MANIFEST.MF").isFile()) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	public void setUIContext(Shell shell)
	{
		setProperty(UI_CONTEXT, shell);
	}

	public Shell getUIContext()
	{
		return (Shell) getProperty(UI_CONTEXT);
	}

	// ********** IDataModel **********

	/**
	 * Validates every option, set or not; the options are checked only when the asset can be
	 * read, as they depend on it.
	 * @see com.ibm.xtools.ras.core.data.IDataModel#validateAll(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus validateAll(IProgressMonitor progressMonitor)
	{
		IStatus[] theStatuses = {validateAssetPath(progressMonitor)};
		if (theStatuses[0].isOK())
			theStatuses = new IStatus[] {validateTargetFolder(progressMonitor), validateTargetProjectLocation(progressMonitor),
				validateDeployablesInstallSite(progressMonitor), validateSaveManifestOption(progressMonitor),
				validateOverwriteWithoutPromptingOption(progressMonitor)};
		MultiStatus theStatus = new MultiStatus(ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_DATA_MODEL_STATUS,
			ResourceManager.getI18NString("ImportDataModel.Validation"), null); //$NON-NLS-1$
		for (int i = 0; i < theStatuses.length; i++)
		{
			if (!theStatuses[i].isOK())
				theStatus.add(theStatuses[i]);
		}
		return theStatus;
	}

	// ********** helpers **********

	/**
	 * @return an error if a necessary folder is not given, or if it names a file
	 */
	private IStatus validateFolder(String theFolder, boolean isNecessary, String theMissingKey)
	{
		if (isNecessary && isBlank(theFolder))
			return errorStatus(theMissingKey, null, null);
		if (!isBlank(theFolder) && new File(theFolder).isFile())
			return errorStatus("_ERROR_ImportDataModel.NotAFolder", theFolder, null); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	private static boolean isBlank(String theValue)
	{
		return theValue == null || theValue.trim().length() == 0;
	}

	private static IStatus errorStatus(String theKey, String theParameter, Throwable theException)
	{
		return new Status(IStatus.ERROR, ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_DATA_MODEL_STATUS,
			ResourceManager.getI18NString(theKey, theParameter), theException);
	}
}
