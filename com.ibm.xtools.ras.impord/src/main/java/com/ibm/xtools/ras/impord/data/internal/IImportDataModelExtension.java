package com.ibm.xtools.ras.impord.data.internal;

import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.license.internal.IImportLicenseModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

/**
 * Adds the data the import UI and actions need to this model. That includes licenses, the
 * projects, plugins and features inside the asset, and the install site for deployables. Each UI
 * field has a validate method that returns an IStatus and an is...Necessary method saying whether
 * a non-empty value is required. Some of these need a progress monitor because answering them may
 * load the asset. getAllLicenses is valid only after the Asset has been loaded.
 */
public interface IImportDataModelExtension
	extends IImportDataModel {

    /**
     * Gets an array of import license models. This can only be called
     * after the Asset object has been loaded.
     * <p>
     * @param monitor An instance of IProgressMonitor.
     * <p>
     * @return An array of import license models.
     * <p>
     */
    abstract public IImportLicenseModel[] getAllLicenses(IProgressMonitor monitor);
    
    /**
     * Returns a string array containing the names of all projects in the asset.
     * <p>
     * @param monitor An instance of IProgressMonitor.
     * <p>
     * @return A string array containing the names of all projects in the asset.
     * <p>
     */
    abstract public String[] getProjectsInAsset(IProgressMonitor monitor);
    
    /**
     * Returns a string array containing the names of all deployable plugins in the asset.
     * <p>
     * @param monitor An instance of IProgressMonitor.
     * <p>
     * @return A string array containing the names of all deployable plugins in the asset.
     * <p>
     */
    abstract public String[] getDeployablePluginsInAsset(IProgressMonitor monitor);

    /**
     * Returns a string array containing the names of all deployable features in the asset.
     * <p>
     * @param monitor An instance of IProgressMonitor.
     * <p>
     * @return A string array containing the names of all deployable features in the asset.
     * <p>
     */
	public String[] getDeployableFeaturesInAsset(IProgressMonitor monitor);
    
    /**
     * Validates the Asset Path option.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Status of the validation.
     * <p>
     */
    
    abstract public IStatus validateAssetPath(IProgressMonitor monitor);

    /**
     * Returns true if the UI model should enforce that a non-empty
     * value has been set for the corresponding field.
     * <p>
     * @return Whether this field is necessary.
     * <p>
     */
    abstract public boolean isAssetPathNecessary();
    
    /**
     * Returns the deployable install site.
     * <p>
     * @return The deployable install site.
     * <p>
     */
    abstract public String getDeployablesInstallSite();
    
    /**
     * Sets the deployables install site.
     * <p>
     */
    abstract public void setDeployablesInstallSite(String installSite);
    
    /**
     * Sets the accept-all-licenses option for this import.
     */
    abstract public void setAcceptAllLicenses(boolean acceptAll);
    
    /**
     * Returns the accept-all-licenses option as a Boolean object, matching the style of the other
     * option getters.
     */
    abstract public Boolean getAcceptAllLicenses();
    
    /**
     * Validates the Target Folder option.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Status of the validation.
     * <p>
     */

    abstract public IStatus validateTargetFolder(IProgressMonitor monitor);
    
    /**
     * Returns true if the UI model should enforce that a non-empty
     * value has been set for the corresponding field. This is necessary
     * for creating project containers.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Whether this field is necessary.
     * <p>
     */
    abstract public boolean isTargetFolderNecessary(IProgressMonitor monitor);
    
    /**
     * Validates the Target Project Location option.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Status of the validation.
     * <p>
     */
    
    abstract public IStatus validateTargetProjectLocation(IProgressMonitor monitor);
    
    /**
     * Returns true if the UI model should enforce that a non-empty
     * value has been set for the corresponding field. This is necessary
     * for creating project containers.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Whether this field is necessary.
     * <p>
     */
    abstract public boolean isTargetProjectLocationNecessary(IProgressMonitor monitor);
    
    /**
     * Validates the Deployables Install Site option.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Status of the validation.
     * <p>
     */
    
    abstract public IStatus validateDeployablesInstallSite(IProgressMonitor monitor);
    
    /**
     * Returns true if the UI model should enforce that a non-empty
     * value has been set for the corresponding field.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Whether this field is necessary.
     * <p>
     */
    abstract public boolean isDeployablesInstallSiteNecessary(IProgressMonitor monitor);
    
    /**
     * Validates the Save Manifest option.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Status of the validation.
     * <p>
     */

    abstract public IStatus validateSaveManifestOption(IProgressMonitor monitor);
    
    /**
     * Returns true if the UI model should enforce that a non-empty
     * value has been set for the corresponding field.
     * <p>
     * @return Whether this field is necessary.
     * <p>
     */
    abstract public boolean isSaveManifestOptionNecessary();

    /**
     * Validates the Overwrite Without Prompting option.
     * <p>
     * @param monitor The progress monitor.
     * <p>
     * @return Status of the validation.
     * <p>
     */

    abstract public IStatus validateOverwriteWithoutPromptingOption(IProgressMonitor monitor);
    
    /**
     * Returns true if the UI model should enforce that a non-empty
     * value has been set for the corresponding field. The field
     * value is necessary when the asset contains plug-in projects.
     * <p>
     * @return Whether this field is necessary.
     * <p>
     */
    abstract public boolean isOverwriteWithoutPromptingOptionNecessary();
    
    /**
     * Sets the ui context. For UI interactions, this is the shell
     * that should be used as the parent.
     * <p>
     * @param shell The shell to use as the parent for UI interactions.
     * <p>
     */
    abstract public void setUIContext(Shell shell);
    
    /**
     * Returns the ui context. For UI interactions, this is the shell
     * that should be used as the parent.
     * <p>
     * @return The shell to use as the parent for UI interactions.
     * <p>
     */
    abstract public Shell getUIContext();
}
