/*
 * Manages a repository kept as a folder on the local file system. doInitialize takes the folder
 * path from plugin preferences stored under the client id, or else from the initialize data,
 * attaches a file-system data store for that folder, and saves the path back. publish checks an
 * asset file, reads its manifest for id and version, refuses a duplicate, copies the file into the
 * folder under a name that is not yet taken, and then refreshes the repository. Metrics and
 * resource lookups go to the data store set in doInitialize, so that method must run first.
 * Copying reuses one byte buffer per instance, allocated on first use.
 */
package com.ibm.xtools.ras.repository.client.local.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.internal.RASAssetInformationReader;
import com.ibm.xtools.ras.repository.client.internal.AbstractRepositoryClientWithDataStore;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.RASPropertyImpl;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;
import com.ibm.xtools.ras.repository.datastore.filesystem.internal.FileSystemPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * This class represents an instance of a Local repository.
 */
public class LocalRepositoryClient extends AbstractRepositoryClientWithDataStore implements ILocalRepositoryClient, IRASRepositoryClient {

    /* Constants */
    protected static final int LARGE_BUFFER_SIZE = 200000;
    /**
     * Fallback size, used only when allocating LARGE_BUFFER_SIZE throws OutOfMemoryError.
     */
    protected static final int SMALL_BUFFER_SIZE = 5000;

    /* Members */
    protected byte[] byteBuffer = null;
    /**
     * Returned by getRepositoryType to identify this kind of client.
     */
    static public final String LOCAL_REPOSITORY_TYPE = "com.ibm.xtools.ras.repository.client.local"; //$NON-NLS-1$
    /**
     * Root folder of the repository. save stores it under the client id, and publish builds each
     * target file name from it.
     */
    protected String path = null;
    
    /**
     * Static, so every instance shares one permission util; getRepositoryPermissionUtil returns it
     * and doInitialize passes it to the data store factory.
     */
    protected static LocalRepositoryPermissionUtil repositoryPermissionUtil = new LocalRepositoryPermissionUtil();
    
    /**
     * Cache filled on the first call to getPermissionProperties; nothing in this class clears it,
     * so later calls return the same flags.
     */
    protected IRASProperty[] permissionProperties = null;

    /**
     * A non-empty path stored in preferences under the id wins, and theData is then ignored, even
     * if it is null or of the wrong type. theData is checked and used only when no stored path
     * exists. Example: preference value "/repo" gives path "/repo" whatever theData holds.
     */
    public void doInitialize(Object theData) throws Exception {

        // Sanity checks
        if (getId() == null) {
            // The id is needed up front because it is both the preference key and the data store
            // id.
            throw new NullPointerException(ResourceManager.getInstance().getString(
                    "_EXC_LocalRepositoryClient.IdIsNull")); //$NON-NLS-1$
        }
        // The stored value is looked up by id; the length test below treats an empty value as no
        // stored path.
        Object theDataObject = LocalRepositoryPlugin.getDefault().getPluginPreferences()
        		.getString(getId());
        // toString() on the object from getString yields the same string.
        if ((theDataObject != null) && (theDataObject.toString().length() > 0)) {
            path = theDataObject.toString();
        } else {
            // Reached only when preferences hold no path, so the caller must supply the initialize
            // data.
            if (theData == null) {
                throw new NullPointerException(ResourceManager.getInstance().getString(
                        "_EXC_LocalRepositoryClient.MethodParameterIsNull")); //$NON-NLS-1$
            }
            // Any other type is rejected with a plain Exception, not a ClassCastException.
            if (!(theData instanceof LocalRepositoryClientInitializeData)) {
                throw new Exception(ResourceManager.getInstance().getString(
                        "_EXC_LocalRepositoryClient.MethodParameterIncorrectType")); //$NON-NLS-1$
            }
            // The cast is safe because the instanceof test above passed.
            LocalRepositoryClientInitializeData theInitData = (LocalRepositoryClientInitializeData) theData;

            // Set members
            path = theInitData.getPath();
        }
        
        // Initialize the repository data store
        setDataStore(FileSystemPlugin.getDefault().createDataStore(
        		this, getRepositoryPermissionUtil(), getId(), new File(getPath())));

        // Writes the path under the id, so a later doInitialize with the same id finds it in
        // preferences.
        save();
    }

    /**
     * Constant for every instance, whatever its path.
     */
    public String getRepositoryType() {
        return LOCAL_REPOSITORY_TYPE;
    }

    /**
     * Builds name, path and a permissions entry whose value is the nested array from
     * getPermissionProperties. If anything throws, the error is traced and logged and null is
     * returned, so callers must handle null.
     */
    public IRASProperty[] getProperties() {
        try {
            return new IRASProperty[] { 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesNameLabel"), getName()), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPathLabel"), getPath()), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionsLabel"), getPermissionProperties()) };
        } catch (Exception e) {
            // Tracing and logging come before the fall-through to return null.
            Trace.catching(LocalRepositoryPlugin.getDefault(), LocalRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(LocalRepositoryPlugin.getDefault(), LocalRepositoryStatusCodes.ERROR_GETTING_REPOSITORY_INSTANCE_PROPERTIES
                    ,e.getLocalizedMessage(), e);
        }
        // Reached only after an exception was caught.
        return null;
    }
    
    /**
     * Builds eleven label/value pairs, one per permission constant, each value being "true" or
     * "false" from String.valueOf(hasPermission(...)). They are computed once and kept in
     * permissionProperties.
     */
    protected IRASProperty[] getPermissionProperties() {
    	if (permissionProperties == null) {
    		permissionProperties = new IRASProperty[] { 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionOpenLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.OPEN_REPOSITORY))), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionCloseLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.CLOSE_REPOSITORY))), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionRenameLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.RENAME))), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionDeleteLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.DELETE))), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionPublishLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.PUBLISH))), 
            	new RASPropertyImpl( 
            			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionRetrieveLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.RETRIEVE))), 
            	new RASPropertyImpl( 
        			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionViewFeedbackLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.VIEW_FEEDBACK))), 
            	new RASPropertyImpl( 
        			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionSubmitFeedbackLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.SUBMIT_FEEDBACK))), 
            	new RASPropertyImpl( 
        			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionViewMetricsLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.VIEW_METRICS))), 
            	new RASPropertyImpl( 
        			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionSubmitMetricsLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.SUBMIT_METRICS))), 
            	new RASPropertyImpl( 
        			ResourceManager.getInstance().getString("LocalRepositoryClient.PropertiesPermissionCreateFolderLabel"), 
            			String.valueOf(hasPermission(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW)))
            };
    	}
    	// Same array on every call once built.
    	return permissionProperties;
    }
    
    /**
     * Overridable hook; doInitialize hands its result to the data store factory.
     */
    protected IRASRepositoryPermissionUtil getRepositoryPermissionUtil() {
    	return repositoryPermissionUtil;
    }
    

    /**
     * Refreshes first if the session needs it, then reports one property, the data store's asset
     * count as a string. Cancellation is rethrown; any other failure is logged and gives null.
     */
    public IRASProperty[] getMetrics(IProgressMonitor theProgressMonitor) throws InterruptedException {

        try {
            // Conditionally refresh
            conditionalRefreshFirstInSession(theProgressMonitor);

            // The first argument is a fixed key, separate from the localized label that follows.
            RASPropertyImpl theNRAssetsProperty = new RASPropertyImpl("NUMBER_OF_ASSETS", //$NON-NLS-1$
                    ResourceManager.getInstance().getString("LocalRepositoryClient.MetricsNumberAssetsLabel"), //$NON-NLS-1$
                    String.valueOf(getDataStore().getNumberOfAssets()));

            return new IRASProperty[] { theNRAssetsProperty };
        } catch (InterruptedException e) {
            // Rethrown so cancellation reaches the caller instead of being logged as an error by
            // the catch below.
            throw e;
        } catch (Exception e) {
            Trace.catching(LocalRepositoryPlugin.getDefault(), LocalRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
            Log
                    .error(LocalRepositoryPlugin.getDefault(),
                    		LocalRepositoryStatusCodes.ERROR_GETTING_REPOSITORY_INSTANCE_METRICS, e
                                    .getLocalizedMessage(), e);
        }
        // Reached only when a non-interrupt exception was caught.
        return null;
    }

    /**
     * Result cases: a closed repository, a null or invalid path, or an invalid asset gives an
     * ERROR status; a repeat of the same id and version gives WARNING; a missing publish
     * permission throws; cancellation throws InterruptedException; success gives OK. Every failure
     * after the target file is chosen deletes that file.
     */
    public IStatus publish(final String theAssetFilePath, IProgressMonitor theProgressMonitor)
            throws RASRepositoryPermissionException, InterruptedException {

        // Set up
        FileInputStream theFileReader = null;
        // Declared outside the try so the catch and finally blocks can close whatever was opened.
        FileOutputStream theFileWriter = null;
        // Declared outside the try so the catch and finally blocks can close it if the manifest
        // read fails.
        IRASAssetReader theReader = null;
        // Stays null until a target name is chosen, so failures before that never delete an
        // existing file.
        File theTargetFile = null;
        // Create a monitor if one is not provided.
        final IProgressMonitor monitor = (theProgressMonitor != null) ? theProgressMonitor : new NullProgressMonitor();

        // Publish takes one tick of the caller's monitor; the 150 units begun below are scaled
        // into that tick.
        final IProgressMonitor theMonitor = new SubProgressMonitor(monitor, 1);
               
        try {
            // 150 units = 5 + 5 + 5 + 10 + 10 for the checks, about 100 for the copy, and 15 for
            // the refresh.
            theMonitor.beginTask(ResourceManager.getInstance().getString("LocalRepositoryClient.PublishProgressTask"), 150); //$NON-NLS-1$

            // Check for cancel
            if (theMonitor.isCanceled()) {
                throw new InterruptedException();
            }

            // Sanity checks

            // Open?
            if (!isOpen()) {
                // A closed repository is reported as an ERROR status, not as an exception.
                Log.error(LocalRepositoryPlugin.getDefault(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_EXCEPTION
                        ,ResourceManager.getInstance().getString("_ERROR_LocalRepositoryClient.PublishClosed"), null); //$NON-NLS-1$
                // Returns before anything is opened, so there is nothing to clean up.
                return new Status(IStatus.ERROR, LocalRepositoryPlugin.getPluginId(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_EXCEPTION, ResourceManager
                        .getInstance().getString("_ERROR_LocalRepositoryClient.PublishClosed"), null); //$NON-NLS-1$
            }

            // Permission
            if (!hasPermission(RASRepositoryPermissionConstants.PUBLISH)) {
                // The error is logged before the exception is thrown.
                Log.error(LocalRepositoryPlugin.getDefault(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_EXCEPTION
                        , ResourceManager.getInstance().getString("_ERROR_LocalRepositoryClient.PermissionException"), null); //$NON-NLS-1$
                // The permission catch below closes resources and rethrows; no target exists yet
                // at this point.
                throw new RASRepositoryPermissionException(RASRepositoryPermissionConstants.PUBLISH, ResourceManager
                        .getInstance().getString("_ERROR_LocalRepositoryClient.PermissionException")); //$NON-NLS-1$
            }

            // Null argument
            if (theAssetFilePath == null) {
                // The null path is logged, then returned as an ERROR status.
                Log.error(LocalRepositoryPlugin.getDefault(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_NULL
                        ,ResourceManager.getInstance().getString("_ERROR_LocalRepositoryClient.PublishArgNull"), null); //$NON-NLS-1$
                return new Status(IStatus.ERROR, LocalRepositoryPlugin.getPluginId(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_NULL,
                        ResourceManager.getInstance().getString("_ERROR_LocalRepositoryClient.PublishArgNull"), null); //$NON-NLS-1$
            }
            // First 5 of the 150 units.
            theMonitor.worked(5);

            // Check for cancel
            if (theMonitor.isCanceled()) {
                throw new InterruptedException();
            }

            // Invalid path
            File theSourceFile = new File(theAssetFilePath);
            // Missing paths and directories both fail this test.
            if (!theSourceFile.exists() || (!theSourceFile.isFile())) {
                Log.error(LocalRepositoryPlugin.getDefault(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_INVALID_PATH
                        , ResourceManager.getInstance().getString("_ERROR_LocalRepositoryClient.PublishArgInvalid"), null); //$NON-NLS-1$
                return new Status(IStatus.ERROR, LocalRepositoryPlugin.getPluginId(),
                        LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_INVALID_PATH, ResourceManager.getInstance().getString(
                                "_ERROR_LocalRepositoryClient.PublishArgInvalid"), null); //$NON-NLS-1$
            }
            theMonitor.worked(5);

            // Check for cancel
            if (theMonitor.isCanceled()) {
                throw new InterruptedException();
            }

            // Invalid asset
            theReader = ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(theSourceFile.getCanonicalPath());
            // The asset reader for the canonical path is in hand.
            theMonitor.worked(5);

            // Check for cancel
            if (theMonitor.isCanceled()) {
                throw new InterruptedException();
            }

            // Manifest data is read into infoReader before the reader is closed, since the
            // validity check and the id and version come from infoReader.
            final RASAssetInformationReader infoReader = new RASAssetInformationReader(theReader.getManifest());
            // The manifest read counts for 10 units.
            theMonitor.worked(10);
            
            // Check for cancel
            if (theMonitor.isCanceled()) {
                throw new InterruptedException();
            }

            // Closed and nulled here so the early returns below leave nothing open and finally
            // does not close it a second time.
            theReader.close();
            theReader = null;

            // An invalid asset returns ERROR before any copying starts.
            if (!infoReader.isAssetValid()) {
                // The invalid-asset error is logged before the status is returned.
                Log.error(LocalRepositoryPlugin.getDefault(), 
                		LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_INVALID_ASSET, ResourceManager.getInstance().getString(
                        "_ERROR_LocalRepositoryClient.PublishArgNotAsset"), null); //$NON-NLS-1$
                return new Status(IStatus.ERROR, LocalRepositoryPlugin.getPluginId(),
                        LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_INVALID_ASSET, ResourceManager.getInstance().getString(
                                "_ERROR_LocalRepositoryClient.PublishArgNotAsset"), null); //$NON-NLS-1$
            }

            // Id and version together form the duplicate key checked next.
            String theId = infoReader.getAssetId();
            // Version half of the key.
            String theVersion = infoReader.getAssetVersion();

            // Duplicate asset?
            if (getDataStore().getRepositoryAsset(theId, theVersion) != null) {
                // An asset already stored under the same id and version gives a WARNING status,
                // and nothing is copied.
                Log.warning(LocalRepositoryPlugin.getDefault(),
                		LocalRepositoryStatusCodes.WARNING_PUBLISHING_ASSET_DUPLICATE, ResourceManager.getInstance().getString(
                        "_WARN_LocalRepositoryClient.PublishDuplicate"), null); //$NON-NLS-1$
                // Returns WARNING before any file is written.
                return new Status(IStatus.WARNING, LocalRepositoryPlugin.getPluginId(),
                        LocalRepositoryStatusCodes.WARNING_PUBLISHING_ASSET_DUPLICATE, ResourceManager.getInstance().getString(
                                "_WARN_LocalRepositoryClient.PublishDuplicate"), null); //$NON-NLS-1$
            }
            // Another 10 units once the asset has passed the duplicate check.
            theMonitor.worked(10);

            // Check for cancel
            if (theMonitor.isCanceled()) {
                // Last cancel check before the copy starts.
                throw new InterruptedException();
            }

            // Copy the file
            File thePossibleTargetFile = new File(new StringBuffer(String.valueOf(getPath())).append(File.separator).append(
                    theSourceFile.getName()).toString());
            // Counter prefixed to the source name until a free name is found. Example: if "a.ras"
            // exists, "1a.ras" is tried, then "2a.ras", and so on.
            int theCount = 1;
            // Loops until a name that does not exist yet is found.
            while (thePossibleTargetFile.exists()) {
                // The candidate is the root folder, the separator, the counter, then the source
                // file name.
                thePossibleTargetFile = new File(new StringBuffer(String.valueOf(getPath())).append(File.separator).append(
                		theCount).append(theSourceFile.getName()).toString());
                // Incremented after use, so the first retry uses 1.
                theCount++;
            }
            // Set only after a free name is found; from here on, any failure deletes this file.
            theTargetFile = thePossibleTargetFile;

            // Copy file data
            theFileReader = new FileInputStream(theSourceFile);
            // Wraps the writer's FileNotFoundException in a localized message about creating the
            // target.
            try {
	            // The output stream is created in the chosen target file.
	            theFileWriter = new FileOutputStream(theTargetFile);
            }
            catch (FileNotFoundException ex) {
            	// The generic Exception catch turns this into an ERROR status and deletes the
            	// target.
            	throw new FileNotFoundException(ResourceManager.getInstance().getString(
                		"_ERROR_LocalRepositoryClient.PublishTargetCreateFileFailed", //$NON-NLS-1$
                		ex.getLocalizedMessage()));
            }
            // One buffer per instance, reused by every later publish.
            byte[] theBuffer = getByteBuffer();
            // Starts at 0 so the loop runs at least once; ends when read returns -1.
            int read = 0;
            // -1 means no per-byte progress and no cancel checks during the copy.
            int theProgressIncrement = -1;
            // available() serves as the size estimate. Example: 1,000,000 bytes gives an increment
            // of 10,000, about 100 ticks over the copy.
            int theFileSize = theFileReader.available();
            // An empty file keeps the -1 increment set above.
            if (theFileSize > 0) {
            	// The increment is one hundredth of the size estimate.
            	theProgressIncrement = theFileSize / 100;
            	// Files under 100 bytes give 0 here, which is turned back into -1.
            	if (theProgressIncrement <= 0) {
            		theProgressIncrement = -1;
            	}
            }
            // Bytes counted toward the next tick.
            int theBytesCopied = 0;
            // Each pass reads one buffer's worth of data.
            while (read >= 0) {
            	// Reads up to one buffer of bytes.
            	read = theFileReader.read(theBuffer);
            	// The final -1 read writes nothing.
            	if (read >= 0) {
            		// Writes exactly the bytes just read.
            		theFileWriter.write(theBuffer, 0, read);
            	}
            	
            	/* Monitor progress */
            	if (theProgressIncrement > 0) {
            		// Adds this read's count toward the next tick.
            		theBytesCopied = theBytesCopied + read;
            		// One read can cover several increments. Example: 200,000 bytes at 10,000 each
            		// gives 20 ticks, with the remainder kept for the next read.
            		while (theBytesCopied > theProgressIncrement) {
            			// Each tick advances the monitor by one unit.
            			theMonitor.worked(1);
            			// Keeps the remainder for the next read.
            			theBytesCopied = theBytesCopied - theProgressIncrement;
            		}
	                // Cancellation is checked only here during the copy, so a file under 100 bytes
	                // cannot be cancelled mid-copy.
	                if (theMonitor.isCanceled()) {
	                    // The InterruptedException catch closes both streams and deletes the
	                    // partial target.
	                    throw new InterruptedException();
	                }
            	}
            }
            // Closed and nulled so finally does not close it again.
            theFileReader.close();
            // Nulled so finally does not close it again.
            theFileReader = null;
            // The writer is closed before the refresh starts, so the copy is complete when refresh
            // runs.
            theFileWriter.close();
            // Nulled so finally does not close it again.
            theFileWriter = null;

            // Refresh
            final IProgressMonitor theRefreshMonitor = new SubProgressMonitor(theMonitor, 15);
            // The refresh gets the last 15 of the 150 units through a sub-monitor.
            try {
            	// Begins a one-unit task named after this repository.
            	theRefreshMonitor.beginTask(ResourceManager.getInstance().getString(
            			"LocalRepositoryClient.RefreshProgressTask", getName()), 1); //$NON-NLS-1$
            	// A cancel here goes to the InterruptedException catch, which removes the copied
            	// file.
            	if (theRefreshMonitor.isCanceled()) {
            		// The copied file is removed by the catch below.
            		throw new InterruptedException();
            	}
            	// Refreshes the repository after the copy is complete.
            	refresh(false, theRefreshMonitor);
            }
            finally {
            	// done is called whether refresh returns or throws.
            	theRefreshMonitor.done();
            }

            // Success carries an empty message.
            return new Status(IStatus.OK, LocalRepositoryPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
        }

        // Handle exceptions, removing any partially copied target file
        catch (RASRepositoryPermissionException e) {
            // Each close sits in its own try, so one failure does not skip the others.
            try {
                if (theFileReader != null) {
                    theFileReader.close();
                    // Nulled so finally does not close it again.
                    theFileReader = null;
                }
            } catch (IOException e2) {
            }
            // Writer cleanup.
            try {
                if (theFileWriter != null) {
                    theFileWriter.close();
                    // Nulled so finally does not close it again.
                    theFileWriter = null;
                }
            } catch (IOException e2) {
            }
            // Reader cleanup.
            try {
                if (theReader != null) {
                    theReader.close();
                    // Nulled so finally does not close it again.
                    theReader = null;
                }
            } catch (Exception e2) {
            }
            // Removes the target file if one was chosen.
            try {
                // Null until the target name was picked.
                if (theTargetFile != null) {
	            	// If the file cannot be deleted now, deleteOnExit asks the JVM to try again at
	            	// shutdown.
	            	if (theTargetFile.delete() == false) {
	            		// Retried at JVM exit.
	            		theTargetFile.deleteOnExit();
	            	}
            	}
            } catch (Exception e2) {
            }
            // The caller receives the permission exception.
            throw e;
        } catch (InterruptedException e) {
            // Closes the reader stream and ignores close errors.
            try {
                if (theFileReader != null) {
                    theFileReader.close();
                    theFileReader = null;
                }
            } catch (IOException e2) {
            }
            // Closes the writer stream and ignores close errors.
            try {
                if (theFileWriter != null) {
                    theFileWriter.close();
                    theFileWriter = null;
                }
            } catch (IOException e2) {
            }
            // Closes the asset reader and ignores errors.
            try {
                if (theReader != null) {
                    theReader.close();
                    theReader = null;
                }
            } catch (Exception e2) {
            }
            // Removes a partly copied target, or schedules its removal.
            try {
                if (theTargetFile != null) {
	            	if (theTargetFile.delete() == false) {
	            		theTargetFile.deleteOnExit();
	            	}
            	}
            } catch (Exception e2) {
            }
            // Rethrown after cleanup so cancellation reaches the caller.
            throw e;
        } catch (Exception e) {
            // Any other failure, including I/O errors and a failed target creation, is traced and
            // logged here.
            Trace.catching(LocalRepositoryPlugin.getDefault(), LocalRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
            // The localized message and the exception are logged together.
            Log.error(LocalRepositoryPlugin.getDefault(), LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_EXCEPTION
                    , e.getLocalizedMessage(), e);
            // Closes the reader stream and ignores close errors.
            try {
                if (theFileReader != null) {
                    theFileReader.close();
                    theFileReader = null;
                }
            } catch (IOException e2) {
            }
            // Closes the writer stream and ignores close errors.
            try {
                if (theFileWriter != null) {
                    theFileWriter.close();
                    theFileWriter = null;
                }
            } catch (IOException e2) {
            }
            // Closes the asset reader and ignores errors.
            try {
                if (theReader != null) {
                    theReader.close();
                    theReader = null;
                }
            } catch (Exception e2) {
            }
            // Removes a partly copied target, or schedules its removal.
            try {
                if (theTargetFile != null) {
	            	if (theTargetFile.delete() == false) {
	            		theTargetFile.deleteOnExit();
	            	}
            	}
            } catch (Exception e2) {
            }
            // Converted to an ERROR status carrying the exception, so the caller gets no exception
            // in this case.
            return new Status(IStatus.ERROR, LocalRepositoryPlugin.getPluginId(),
                    LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_EXCEPTION, e.getLocalizedMessage(),
                    e);
        }

        // Clean up
        finally {
            // The publish monitor's task ends on every path.
            if (theMonitor != null) {
                theMonitor.done();
            }
            // Backstop closes; the earlier nulling keeps them from closing any stream twice.
            try {
                // Null after a normal copy or after the catch blocks.
                if (theFileReader != null) {
                    theFileReader.close();
                    theFileReader = null;
                }
            } catch (IOException e) {
            }
            // Writer backstop.
            try {
                // Null after a normal copy or after the catch blocks.
                if (theFileWriter != null) {
                    theFileWriter.close();
                    theFileWriter = null;
                }
            } catch (IOException e) {
            }
            // Unlike the closes above, this close has no try of its own.
            if (theReader != null) {
                theReader.close();
                theReader = null;
            }
        }
    }

    /**
     * Null until doInitialize or setPath sets it.
     */
    public String getPath() {
        return path;
    }

    /**
     * Saves to preferences at once, so the new path is what the next doInitialize with this id
     * reads.
     */
    protected void setPath(String thePath) {
        path = thePath;
        save();
    }

    /**
     * Formats the superclass text together with the path.
     */
    public String toString() {
        return ResourceManager.getInstance().getString("LocalRepositoryClient.ToString", new String[] { super.toString(), //$NON-NLS-1$
                getPath() });
    }

    /**
     * The path is stored under the id and the preferences are saved to disk before the superclass
     * save runs.
     */
    public void save() {
        // Set preference
        LocalRepositoryPlugin.getDefault().getPluginPreferences().setValue(getId(), path);
        LocalRepositoryPlugin.getDefault().savePluginPreferences();

        // The superclass save runs after the preference is written.
        super.save();
    }

    /**
     * Goes straight to the data store, with no conditional refresh, unlike getMetrics.
     */
    public IRASRepositoryResourceView getRepositoryResourceById(String theId) throws NullPointerException {
        return getDataStore().getRepositoryResourceById(theId);
    }

    /**
     * Direct lookup; publish uses the same data store call for its duplicate check.
     */
    public IRASRepositoryAsset getRepositoryAsset(String theId, String theVersion) throws NullPointerException {
        return getDataStore().getRepositoryAsset(theId, theVersion);
    }
    
    /**
     * Returns the copy buffer, allocating it on first use and falling back
     * to a smaller size when memory is short.
     * 
     * @return the byte buffer used for copying files
     */
    protected byte[] getByteBuffer() {
    	// Allocated once; later calls return the same array.
    	if (byteBuffer == null) {
    		try {
    			byteBuffer = new byte[LARGE_BUFFER_SIZE];
    		}
    		catch (OutOfMemoryError ex) {
    			// Asks for a collection before trying the smaller size; if that allocation also
    			// fails, the error propagates.
    			System.gc();
    			byteBuffer = new byte[SMALL_BUFFER_SIZE];
    		}
    	}
    	// Either 200000 or 5000 bytes; the copy loop works with either size.
    	return byteBuffer;
    }
}
