package com.ibm.xtools.ras.impord.data;

import com.ibm.xtools.ras.core.data.IDataModel;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.management.asset.IRelatedAssetManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Data held for importing an asset. It covers the asset path, the target folder and project
 * location, the manifest-saving option and the overwrite option. The option getters return Boolean
 * objects while the setters take primitives. Callers should call close when done so the model can
 * release its data.
 */
abstract public interface IImportDataModel
	extends IDataModel {
    
    /**
     * Sets the name/path of the asset that is to be imported.
     * <p>
     * @param assetPath The name/path of the asset.
     * <p>
     */
    abstract public void setAssetPath(String assetPath);
    
    /**
    * Gets the name/path of the asset to import.
    * <p>
    * @return Name/path of the asset.
    * <p>
    */    
    abstract public String getAssetPath();   
    
    /**
     * Returns the asset to import.
     * <p>
     * @param monitor An instance of IProgressMonitor.
     * <p>
     * @return The asset to import.
     * <p>
     */
    abstract public Asset getAsset(IProgressMonitor monitor);
    
    /**
     * Gets the target folder name where the projects are to be created.
     * <p>
     * @return Target folder name.
     * <p>
     */
    abstract public String getTargetFolder();
    
    /**
     * Sets the target folder where the projects are to be created.
     * <p>
     * @param targetFolder The target folder.
     * <p>
     */
    abstract public void setTargetFolder(String targetFolder);
    
    /**
     * Gets the location of the target project. This will be the location
     * where a containing project is to be created.
     * <p>
     * @return The target project location.
     * <p>
     */    
    abstract public String getTargetProjectLocation();
    
    /**
     * Sets the location of the target project. This will be the location
     * where a containing project is to be created.
     * <p>
     * @param targetProjectLocation The target project location.
     * <p>
     */    
    abstract public void setTargetProjectLocation(String targetProjectLocation);
    
    /**
     * Gets the value of the Save Manifest option.
     * If the option is true, the content of a manifest file
     * in the asset will be saved in a designated location.
     * <p>
     * @return The value of the Save Manifest option.
     * <p>
     */    
    abstract public Boolean getSaveManifestOption();
    
    /**
     * Sets the value of the Save Manifest option.
     * <p>
     * @param flag The value to set.
     * <p>
     */    
    abstract public void setSaveManifestOption(boolean flag);
    
    /**
     * Gets the folder name where the content of a manifest file
     * in the asset is to be saved.
     * <p>
     * @return The manifest folder name.
     * <p>
     * @see #getSaveManifestOption()
     * <p>
     */    
    abstract public String getManifestFolder();
    
    /**
     * Sets the folder name where the content of a manifest file
     * in the asset is to be saved.
     * <p>
     * @param manifestFolderName The manifest folder name.
     * <p>
     * @see #setSaveManifestOption(boolean)
     * <p>
     */
    abstract public void setManifestFolder(String manifestFolderName);
        
    /**
     * Gets the value of the Overwrite without Prompting option.
     * This will allow resources with same path in target location to
     * be overwritten without prompting the user.
     * <p>
     * @return The value of the Overwrite without Prompting option.
     * <p>
     */
    abstract public Boolean getOverwriteWithoutPromptingOption();
    
    /**
     * Sets the value of the Overwrite without Prompting option.
     * <p>
     * @param value The value to set.
     * <p>
     */    
    abstract public void setOverwriteWithoutPromptingOption(boolean value);
    
    /**
     * Gets an instance of the related asset manager.
     * <p>
     * @param monitor An instance of IProgressMonitor.
     * <p>
     */
    abstract public IRelatedAssetManager getRelatedAssetManager(IProgressMonitor monitor);
    
    /**
     * Cleans up the data.
     */
    abstract public void close();
}
