package com.ibm.xtools.ras.repository.datastore.filesystem.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IProfileFormat;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;
import com.ibm.xtools.ras.profile.defauld.navigation.internal.DOMAssetNavigator;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryRootFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFactory;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;
import com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore;
import com.ibm.xtools.ras.repository.datastore.filesystem.l10n.internal.ResourceManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * This class is the implementation of the File System RAS Repository Storage class. This class
 * contains the implementation logic for the File System RAS Repository DataStore. This class
 * extends {@link AbstractRepositoryDataStore} and implements the {@link IFSRepositoryDataStore}
 * interface.
 *
 */
public class FSRepositoryDataStoreImpl extends AbstractRepositoryDataStore implements IFSRepositoryDataStore {

    /**
     * WEB-INF/ directory name, used for file filter.
     */
    protected static final String WEB_INF_DIRECTORY_NAME = "WEB-INF"; //$NON-NLS-1$

    /**
     * The local file path for the repository.
     */
    protected File repositoryRootFile = null;

    /**
     * Hashtable contain all the file paths that are skipable due to an exception being raised during
     * processing.
     */
    protected Hashtable skipableFilesCache = new Hashtable();
    
    /**
     * Hashtable containing lastModifiedDate,assetId,assetVersions for all duplicate
     * assets.
     */
    protected Hashtable duplicateFilesCache = new Hashtable();
    
    /**
     * Hashtable containing pathURL to Asset mappings. 
     */
    protected Hashtable assetsCache = null;
    
    /**
     * The file filter for the storage.
     */
    protected FileFilter fileFilter = null;

    /**
     * Constructor for the {@link FSRepositoryDataStoreImpl} class.
     * @param theRepository The {@link RASRepository} that owns the storage.
     * @param thePermissionUtility The {@link IRASRepositoryPermissionUtil} for the storage.
     * @param theRepositoryRootFile The {@link File} directory that is the root path for the
     * repository.
     * @throws NullPointerException Thrown if the specified root file is <code>null</code>.
     * @throws IOException Thrown if the supplied root file is invalid.
     */
    public FSRepositoryDataStoreImpl(Object theRepository,
            IRASRepositoryPermissionUtil thePermissionUtility,
            File theRepositoryRootFile) throws NullPointerException,
            IOException {
        super(theRepository, thePermissionUtility);

        Trace.entering(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_ENTERING, theRepositoryRootFile);
        
        /* Validate the root path */
        if (theRepositoryRootFile == null) {
            throw new NullPointerException(ResourceManager.getInstance()
                    .getString("_EXC_FSRepositoryDataStore.RootDirectoryIsNull")); //$NON-NLS-1$
        }
        // An existing plain file is rejected before mkdirs is tried. Otherwise mkdirs would fail
        // on it and report a misleading error.
        if (theRepositoryRootFile.isFile()) {
            throw new IOException(ResourceManager.getInstance()
                    .getString("_EXC_FSRepositoryDataStore.RootDirectoryIsFile")); //$NON-NLS-1$
        }
        // A missing root directory is created with all of its parents. The constructor fails only
        // if that creation fails.
        if (!theRepositoryRootFile.exists()) {
            if (!theRepositoryRootFile.mkdirs()) {
                throw new IOException(ResourceManager.getInstance()
                        .getString(
                                "_EXC_FSRepositoryDataStore.RootDirectoryIsInvalidDirectory", //$NON-NLS-1$
                                theRepositoryRootFile.getPath()));
            }
        }
        
        // The caller's File is stored as given. Canonical paths are worked out on demand in the
        // filter and in the root folder.
        setRepositoryRootFile(theRepositoryRootFile);
        
        /* Setup the storage file filter */
        fileFilter = new FileFilter() {

            // Filled on the first call to accept and reused after that, so only reader formats
            // registered at that moment count. Only formats that are UI contributors supply
            // extensions. If none are found the list is empty, and no file is accepted.
            protected String [] theValidExtentions = null;
            
            /*
             * (non-Javadoc)
             * @see java.io.FileFilter#accept(java.io.File)
             */
            public boolean accept(File pathname) {

                // Any exception, such as a failed canonical path lookup, makes the entry be
                // rejected rather than fail the directory listing.
                try {
                    /* Get the valid extentions */
                    if (theValidExtentions == null) {
                        LinkedList theValidExtentionsList = new LinkedList();
                        IProfileFormat[] theFormats = ProfileCorePlugin.getDefault()
                            .getRASProfileService().getReaderFormats();
                        if (theFormats != null) {
                            for (int i = 0; i < theFormats.length; i++) {
                                if (theFormats[i].isUiContributor()) {
                                    theValidExtentionsList.add(theFormats[i].getFileExtension());
                                }
                            }
                        }
                        theValidExtentions = new String[theValidExtentionsList.size()];
                        theValidExtentionsList.toArray(theValidExtentions);
                    }

                    // Every directory is accepted so the scan can recurse into it. The one
                    // exception is a directory named WEB-INF, in any case, whose canonical parent
                    // is the repository root; WEB-INF directories deeper down are still scanned.
                    if (pathname.isDirectory()) {
                        /*
                        * If directory is WEB-INF inside the repository root
                        * skip scaning for assets.
                        */
                        if (WEB_INF_DIRECTORY_NAME.equalsIgnoreCase(pathname.getName())
                            && getRepositoryRootFile().getCanonicalPath().equals(
                            pathname.getParentFile().getCanonicalPath())) {
                            return false;
                        }
                        
                        return true;
                    } else if (pathname.isFile()) {
                        
                        String path = pathname.getCanonicalPath();
                        
                        if (path != null) {
                            /* Check for an extention */
                            for (int i = 0; i < theValidExtentions.length; i++) {
                                String extention = theValidExtentions[i];
                                if (extention != null && extention.length() > 0) {
                                    // The match is a case-insensitive suffix test on the canonical
                                    // path, so both "A.RAS" and "a.ras" match an extension of
                                    // "ras".
                                    if (path.toLowerCase().endsWith(extention.toLowerCase())) {
                                        
                                        /* Found file with a valid extention */
                                        Object lastModifiedObject = 
                                            skipableFilesCache.get(path);
                                        
                                        // A file already in the skip cache is rejected only while
                                        // its last modified time still equals the cached value.
                                        // Touching or rewriting the file makes it eligible again.
                                        if (lastModifiedObject != null) {
                                            /*
                                             * An entry has been found in the 
                                             * skipped Files Cache 
                                             */
                                            if (String.valueOf(pathname.lastModified()).equalsIgnoreCase
                                                     (lastModifiedObject.toString())) {
                                                /*
                                                 * The lastModified date 
                                                 * DOES match the date in the
                                                 * cache and the file can be
                                                 * skipped.
                                                 */
                                                return false;
                                            }
                                            
                                        }
                                        return true;
                                    }
                                }
                            }
                            // A file whose path matches none of the valid extensions is rejected.
                            return false;
                        }
                    }
                } catch (Exception e) {
                    /* Just ignore any exceptions */
                    return false;
                }

                // Reached by entries that are neither a file nor a directory, for example ones
                // that vanished after they were listed.
                return false;
            }
        };

        Trace.exiting(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_EXITING);
    } 

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore#doInitializeBefore(java.lang.String, java.lang.Object)
	 */
	public void doInitializeBefore(String theId, Object theObject) {

	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore#doInitializeAfter(java.lang.String, java.lang.Object)
	 */
	public void doInitializeAfter(String theId, Object theObject) {
        // Keeps exactly one file system root folder for this store. If one already exists, it is
        // brought in line with the root file instead of being replaced.
        try {
        	/* Check to see if this DataStore already has a root folder */
            RASRepositoryRootFolder theExistingRoot = getNativeRootRepositoryFolder();
            if (theExistingRoot != null
                    && theExistingRoot instanceof RASFileSystemRepositoryRootFolder) {
                /*
                 * Keep the root folder path and the repository root file
                 * in sync with each other.
                 */
                File theRoot = getRepositoryRootFile();
                // Without a root file the path stored in the folder is adopted. With one, the
                // folder's path is overwritten by the root file's canonical path.
                if (theRoot == null) {
                	String thePath = ((RASFileSystemRepositoryRootFolder)theExistingRoot).getPath();
                	if (thePath != null) {
                		setRepositoryRootFile(new File(thePath));
                	}
                }
                else {
                	((RASFileSystemRepositoryRootFolder)theExistingRoot).setPath(
                		getRepositoryRootFile().getCanonicalPath());
                }
                // Returning here stops a second root folder from being created.
                return;
            }
            
            /* Create a new file system root if there isn't one already */
            RASFileSystemRepositoryRootFolder theRoot = RASRepositoryFactory.eINSTANCE
                    .createRASFileSystemRepositoryRootFolder();
            // The file system root folder gets an empty name. Its path carries the identity.
            theRoot.setName(""); //$NON-NLS-1$
            theRoot.setPath(getRepositoryRootFile().getCanonicalPath());
            
            setNativeRootRepositoryFolder(theRoot);
        } catch (IOException e) {
        	// A failure to get the canonical path is logged, not thrown, so the store may end up
        	// with no root folder.
        	Trace.catching(FileSystemPlugin.getDefault(),
        		FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
        	Log.error(FileSystemPlugin.getDefault(),
        		FileSystemStatusCodes.ERROR_CREATING_ROOT, 
        		e.getLocalizedMessage(), e);        	
        }
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore#refresh(boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException {
        // Refresh runs in a fixed order: the base refresh, then validation of known assets, then a
        // directory scan. Validation must come before scanning because it rebuilds the path URL
        // cache that lets the scan skip files already backed by an asset.
        Trace.entering(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_ENTERING, new Object[] {
                        Boolean.valueOf(forceRefresh),
                        theProgressMonitor });
                
        IProgressMonitor theActualMonitor = theProgressMonitor;        

        if( theActualMonitor == null ){
//          If progress monitor is null, make one where work can be reported to
            theActualMonitor = new NullProgressMonitor();
        }

        SubProgressMonitor theSubMonitor;
//      Create a sub progress monitor to report progress to AND to pass to the scanForAsset methods.
        theSubMonitor = new SubProgressMonitor(theActualMonitor, 1);
        // Three units in total, one for each step below. Each step wraps this monitor in its own
        // one-unit sub monitor.
        theSubMonitor.beginTask(
                ResourceManager.getInstance().getString("FSRepositoryDataStore.RefreshingProgressMessage"), 3); //$NON-NLS-1$
        
        if( theSubMonitor.isCanceled() ){
        	throw new InterruptedException();
        }

        try{
        	/* status for overall refresh operation */
            ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(
                    FileSystemPlugin.getPluginId(),
                    CoreStatusCodes.OK, "", null); //$NON-NLS-1$

			/* Refresh the repository first */
            handleStatus(theOverallStatus,
            	super.refresh(forceRefresh,theSubMonitor));

			/* Now validate or refresh the existing assets */
			handleStatus(theOverallStatus, 
				validateExistingAssets(forceRefresh,theSubMonitor));
			
			/* Now find the assets to get the duplicates */
			handleStatus(theOverallStatus,
				scanForAssets(theSubMonitor));        	
            
            if (theOverallStatus.getSeverity() != IStatus.OK) {
				/* There was a problem */
		        theOverallStatus.setMessage(ResourceManager
		            .getInstance().getString(
		            "_ERROR_FSRepositoryDataStore.ProblemRefreshingRepositoryMessage")); //$NON-NLS-1$
            }
            
            return theOverallStatus;
        }
        finally {
            Trace
                    .exiting(FileSystemPlugin.getDefault(),
                            FileSystemDebugOptions.METHODS_EXITING);
        }
	}

    /**
     * Validates the existing assets.
     * @param forceRefresh Flag indicating that the refresh should be a forced
     * fresh, where the assets must be deleted and references cleared.
     * @param theProgressMonitor The {@link IProgressMonitor} to change.
     * @return The {@link IStatus} for the operation.
     * @throws InterruptedException Thrown in the work is canceled.
     */
    protected IStatus validateExistingAssets(boolean forceRefresh, IProgressMonitor theProgressMonitor) 
    	throws InterruptedException {
        Trace.entering(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_ENTERING, new Object[] {
                        Boolean.valueOf(forceRefresh),
                        theProgressMonitor });
                
        IProgressMonitor theActualMonitor = theProgressMonitor;        

        if( theActualMonitor == null ){
//          If progress monitor is null, make one where work can be reported to
            theActualMonitor = new NullProgressMonitor();
        }

        SubProgressMonitor theSubMonitor;
//      Create a sub progress monitor to report progress to AND to pass to the scanForAsset methods.
        theSubMonitor = new SubProgressMonitor(theActualMonitor, 1);
        theSubMonitor.beginTask(
                ResourceManager.getInstance().getString("FSRepositoryDataStore.RefreshingProgressMessage"), 100); //$NON-NLS-1$
        
        if( theSubMonitor.isCanceled() ){
        	throw new InterruptedException();
        }

        // The assets cache is cleared before the walk and only reassigned after it finishes, so
        // cancellation or an exception leaves it null, and containsAssetForFile then reports no
        // known assets on the next scan.
        try {
        	/* The new cache */
        	assetsCache = null;
        	Hashtable theAssetsCache = new Hashtable();

            /* Cache the root */
            RASRepositoryRootFolder theRoot = getNativeRootRepositoryFolder();
        	
			/* Get all assets known */
			RASRepositoryAsset [] theAssets = doGetAllAssets();

			/* Status for overall operation */
		    ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(
            FileSystemPlugin.getPluginId(),
            CoreStatusCodes.OK, "", null); //$NON-NLS-1$
		    
			if (theAssets != null) {
				/* Initialize task for all files */
				int increment = 100 / (theAssets.length + 1);

				for (int i = 0; i < theAssets.length; i++) {
					/* Get the asset setp operation */
					RASRepositoryAsset theAsset = theAssets[i];

					theSubMonitor.worked(increment);
					theSubMonitor
							.subTask(ResourceManager
									.getInstance()
									.getString(
											"FSRepositoryDataStore.RefreshingValidateProgressMessage", theAsset.getName())); //$NON-NLS-1$

					if( theSubMonitor.isCanceled() ){
						throw new InterruptedException();
					}
					
					RASFileSystemRepositoryAsset theFSAsset = null;
					
					try {
						// Only file system assets can be validated here. Any other kind is
						// reported as a warning and deleted from the cache.
						if (!(theAsset instanceof RASFileSystemRepositoryAsset)) {
							/* Delete it if this is the case */
							handleStatus(theOverallStatus, new Status(
									IStatus.WARNING,
									FileSystemPlugin.getPluginId(),
									FileSystemStatusCodes.ERROR_VALIDATING_EXISTING_CACHE,
									ResourceManager
											.getInstance()
											.getString(
													"_ERROR_FSRepositoryDataStore.RefreshNotFSAssetMessage", theAsset.getName()), null)); //$NON-NLS-1$
							/* Delete the asset from the cache */
							theAsset.delete();							
						} else {
							theFSAsset = (RASFileSystemRepositoryAsset)theAsset;
							/* Just validate the asset if not forcedFresh */
							String thePathURL = theFSAsset.getPathURL();
							String theFilePath = null;
							
							/* Get the path of this file */
							theFilePath = 
									theFSAsset.getPhysicalPath();

							// An asset is dropped if it has no path URL, no physical path, or its
							// file no longer exists. Otherwise it is kept when, without a forced
							// refresh, its stored last modified date equals the file's. Failing
							// that, it is kept only if refresh() succeeds. Because of short
							// circuiting, refresh() runs only when forced or when the dates
							// differ.
							if (thePathURL == null
									|| theFilePath == null
									|| !(new File(theFilePath)).exists()) {
								handleStatus(theOverallStatus,
										new Status(
												IStatus.WARNING,
												FileSystemPlugin
														.getPluginId(),
												FileSystemStatusCodes.ERROR_VALIDATING_EXISTING_CACHE,
												ResourceManager
														.getInstance()
														.getString(
																"_ERROR_FSRepositoryDataStore.RefreshInvalidFileAssetMessage", theAsset.getName()), null)); //$NON-NLS-1$
								
								/*
								 * This is an invalid file, delete! Delete the
								 * assset and the router node.
								 */
								theFSAsset.delete(false);
							}
							else {
								/*
								 * Validate the asset or refresh depending upon
								 * force refresh
								 */
								if ((!forceRefresh && theFSAsset.getLastModifiedDate() == 
									(new File(theFilePath)).lastModified()) || 
									(theFSAsset.refresh())) {
									/* Just set the root if it is different */
									if (!theRoot.equals(theAsset.getRoot())) {
										// Assets that survive are moved under the current native
										// root folder, so all of them share one root after
										// validation.
										theAsset.setRoot(theRoot);
									}									
									/* This is a valid asset file! */
									theAssetsCache.put(thePathURL, theFSAsset);
								}
								else {
									/* This is a valid local path but refresh failed! */
									handleStatus(theOverallStatus,
										new Status(
												IStatus.WARNING,
												FileSystemPlugin.getPluginId(),
												FileSystemStatusCodes.ERROR_VALIDATING_EXISTING_CACHE,
												ResourceManager
														.getInstance()
														.getString(
																"_ERROR_FSRepositoryDataStore.RefreshRefreshFailedMessage", theAsset.getName()), null)); //$NON-NLS-1$

									/*
									 * This is an invalid file, delete! Delete the
									 * assset and the router node.
									 */
									theFSAsset.delete(false);
								}
							}
						}						
					} catch( Exception e ){
						Trace.catching(FileSystemPlugin.getDefault(),
							FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
						Log.error(FileSystemPlugin.getDefault(),
							FileSystemStatusCodes.ERROR_VALIDATING_EXISTING_CACHE,
							e.getLocalizedMessage(), e);
						handleStatus(theOverallStatus, 
							new Status(IStatus.ERROR, 
								FileSystemPlugin.getPluginId(),
								FileSystemStatusCodes.ERROR_VALIDATING_EXISTING_CACHE,
								e.getLocalizedMessage(), e));
						// The asset is deleted the same way as in the branches above:
						// delete(false) once the cast to a file system asset has succeeded, plain
						// delete() otherwise. One bad asset never stops the loop.
						if (theFSAsset != null) {
							/* Set the router to delete */
							theFSAsset.delete(false);
						}
						else {
							theAsset.delete();
						}														
					}
				}

				theSubMonitor.worked(increment);
				theSubMonitor.subTask(" "); //$NON-NLS-1$
				if( theSubMonitor.isCanceled() ){
					throw new InterruptedException();
				}
			}
			
			/* Set  the assets cache */
			assetsCache = theAssetsCache;
            
            if (theOverallStatus.getSeverity() != IStatus.OK) {
				/* There was a problem */
		        theOverallStatus.setMessage(ResourceManager
		            .getInstance().getString(
		            "_ERROR_FSRepositoryDataStore.ProblemValidatingRepositoryMessage")); //$NON-NLS-1$
            }            
            return theOverallStatus;
        }
        finally {
            Trace
                    .exiting(FileSystemPlugin.getDefault(),
                            FileSystemDebugOptions.METHODS_EXITING);
            theSubMonitor.done();
        }
    }	
	
    /**
     * Returns the repository root {@link File} value.
     * @return The repository root {@link File} value.
     */
    public File getRepositoryRootFile() {
        return repositoryRootFile;
    }

    /**
     * Sets the repository root {@link File} value.
     * @param theRepositoryRootFile The repository root {@link File} value.
     */
    public void setRepositoryRootFile(File theRepositoryRootFile) {
        repositoryRootFile = theRepositoryRootFile;
    }

    /**
     * Scans the file syste for assets, recursively scans directory.
     * @param theProgressMonitor The {@link IProgressMonitor} to change.
     * @return The {@link IStatus} for the operation.
     * @throws InterruptedException Thrown in the work is canceled.
     */
    protected IStatus scanForAssets(IProgressMonitor theProgressMonitor) throws InterruptedException {
    	Trace.entering(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_ENTERING,
                theProgressMonitor);
                
        IProgressMonitor theActualMonitor = theProgressMonitor;        

        if( theActualMonitor == null ){
//          If progress monitor is null, make one where work can be reported to
            theActualMonitor = new NullProgressMonitor();
        }

        SubProgressMonitor theSubMonitor;
//      Create a sub progress monitor to report progress to AND to pass to the scanForAsset methods.
        theSubMonitor = new SubProgressMonitor(theActualMonitor, 1);
        theSubMonitor.beginTask(
                ResourceManager.getInstance().getString("FSRepositoryDataStore.RefreshScanningProgressMessage"), 4); //$NON-NLS-1$
        
        if( theSubMonitor.isCanceled() ){
        	throw new InterruptedException();
        }        
        
        try {
            /* Get the file system repository root directory */
            File theRootFile = getRepositoryRootFile();

            // A null root, a missing root or a root that is not a directory each give a logged
            // ERROR status. No scan is run.
            if (theRootFile == null) {
                IStatus theStatus = new Status(
                    IStatus.ERROR, FileSystemPlugin.getPluginId(),
                    FileSystemStatusCodes.ERROR_SCANNING_DIRECTORY,
                    ResourceManager
                        .getInstance().getString(
                    "_ERROR_FSRepositoryDataStore.ProblemScanningRepositoryMessage"), null); //$NON-NLS-1$

                Log.log(FileSystemPlugin.getDefault(), theStatus);
                return theStatus;
            }
            else if (!theRootFile.exists()) {
                IStatus theStatus = new Status(
                    IStatus.ERROR, FileSystemPlugin.getPluginId(),
                    FileSystemStatusCodes.ERROR_SCANNING_DIRECTORY,
                    ResourceManager
                        .getInstance().getString(
                            "_ERROR_FSRepositoryDataStore.ProblemScanningRepositoryNoRootMessage",  //$NON-NLS-1$
                            theRootFile.getPath()), null);

                Log.log(FileSystemPlugin.getDefault(), theStatus);
                return theStatus;
            }
            else if (!theRootFile.isDirectory()) {
                IStatus theStatus = new Status(
                    IStatus.ERROR, FileSystemPlugin.getPluginId(),
                    FileSystemStatusCodes.ERROR_SCANNING_DIRECTORY,
                    ResourceManager
                        .getInstance().getString(
                            "_ERROR_FSRepositoryDataStore.ProblemScanningRepositoryRootNotDirMessage",  //$NON-NLS-1$
                            theRootFile.getPath()), null);

                Log.log(FileSystemPlugin.getDefault(), theStatus);
                return theStatus;
            }
            
            /* status for overall refresh operation */
            ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(
                    FileSystemPlugin.getPluginId(),
                    CoreStatusCodes.OK, "", null); //$NON-NLS-1$
            
            /* Setup to get all files under this directory */
            LinkedList theAssetFiles = new LinkedList();

            /* Start scanning the directory for Assets */
            scanDirectoryForAssets(theRootFile, theAssetFiles);
            
            // One of the four units covers the directory walk. The other three are handed to the
            // per-file monitor below.
            theSubMonitor.worked(1);
            if( theSubMonitor.isCanceled() ){
            	throw new InterruptedException();
            }
            
            SubProgressMonitor theFileMonitor;
//          Create a sub progress monitor to report progress to AND to pass to the scanForAsset methods.
            theFileMonitor = new SubProgressMonitor(theSubMonitor, 3);

            // The file monitor gets one unit per candidate file. Because the whole loop sits
            // inside this try, an IOException while building a subtask message ends the loop, and
            // the remaining files are not scanned.
            try {
                /* Initialize task for all files */
                theFileMonitor.beginTask(
                        ResourceManager
                                .getInstance()
                                .getString(
                                        "FSRepositoryDataStore.RefreshScanningProgressMessage"), //$NON-NLS-1$
                        theAssetFiles.size());
                
                if( theFileMonitor.isCanceled() ){
                	throw new InterruptedException();
                }
                
                /* Create the Repository Asset in the repository for this file */
                for (int i = 0; i < theAssetFiles.size(); i++) {
                    /* Get the file setp operation */
                    File theFile = (File) theAssetFiles.get(i);
                    
    				theSubMonitor.subTask(ResourceManager
    					.getInstance().getString(
    				"FSRepositoryDataStore.RefreshScanningFileProgressMessage", //$NON-NLS-1$
    				theFile.getCanonicalPath()));	
                    
                    /* Status of this scan operation */
                    handleStatus(theOverallStatus,
                    	scanFileForAssets(null, theFile, null, null));
                    // scanFileForAssets catches its own failures, so a bad file only adds to the
                    // combined status.
                    theFileMonitor.worked(1);
                    
                    if( theFileMonitor.isCanceled() ){
                    	throw new InterruptedException();
                    }
                }
            } catch (IOException e) {
            	Trace.catching(FileSystemPlugin.getDefault(), 
            		FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
                Log.error(FileSystemPlugin.getDefault(),
                        FileSystemStatusCodes.ERROR_SCANNING_FILE_FOR_ASSET,
                        e.getLocalizedMessage(), e);
                handleStatus(theOverallStatus, 
                    new Status(IStatus.ERROR, FileSystemPlugin.getPluginId(),
                        FileSystemStatusCodes.ERROR_SCANNING_FILE_FOR_ASSET,
                        e.getLocalizedMessage(), e));
            }
            finally {
                theFileMonitor.done();
            }
            
            if (theOverallStatus.getSeverity() != IStatus.OK) {
                theOverallStatus.setMessage(ResourceManager.getInstance()
                        .getString(
                        "_ERROR_FSRepositoryDataStore.ProblemScanningRepositoryMessage")); //$NON-NLS-1$                
            }
            
            return theOverallStatus;
        } finally {
            Trace
                    .exiting(FileSystemPlugin.getDefault(),
                            FileSystemDebugOptions.METHODS_EXITING);
            theSubMonitor.done();
        }        
    }

    /**
     * Scans a directory for files that are valid RAS Assets to import.
     * @param theDirectory The directory to scan.
     * @param theAssetFiles List of all files found in this directory that
     * are candidate files to be asset files.
     */
    private void scanDirectoryForAssets(File theDirectory, LinkedList theAssetFiles) {
        // Depth-first walk that adds every accepted file to the list. Directories are listed
        // through the same filter, so WEB-INF under the root and files in the skip cache are never
        // reached.
        Trace.entering(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_ENTERING,
                theDirectory.getPath());

        /* Verify this is a real, existing directory */
        if (theDirectory == null || !theDirectory.isDirectory()
            || !theDirectory.exists()) {
            Trace.exiting(FileSystemPlugin.getDefault(),
                    FileSystemDebugOptions.METHODS_EXITING);
            return;
        }

        /* Go through the directory to get sub directories */
        File[] allFiles = theDirectory.listFiles(fileFilter);

        if (allFiles != null) {
            /* Go through all sub directories */
            for (int i = 0; i < allFiles.length; i++) {
                File theFile = allFiles[i];
                
                /*
                 * Check to be sure this directory is not the
                 * same as the original one! This would
                 * indicate another endless loop!!
                 */
                if (theDirectory.equals(theFile)) {
                    // An entry equal to the directory being scanned is skipped so it cannot
                    // recurse into itself.
                    continue;
                }
                
                if (theFile.isDirectory()) {
                    /* Scan this sub directory */
                    scanDirectoryForAssets(theFile, theAssetFiles);
                }
                else if( theFile.isFile() ){
                    /* Add this file to the list */
                    theAssetFiles.add(theFile);
                }
            }
        }
        Trace.exiting(FileSystemPlugin.getDefault(),
                FileSystemDebugOptions.METHODS_EXITING);
    }

    /**
     * Scans a specified {@link File} to further determine if it is an asset and
     * to add the asset accordingly to the {@link RASFileSystemRepository}
     * @param theParentAsset The parent {@link RASRepositoryAsset} to attach 
     * this asset as a related asset.
     * @param theFile The {@link File} to scan.
     * @param theManifestReference The manifest reference for the file if known,
     * <code>null</code> for root assets.
     * @param theAssetURL The URL String to access the asset. 
     * <code>null</code> if can be gotten from the File.
     * @return The {@link IStatus} for the operation.
     */
    private IStatus scanFileForAssets(RASRepositoryAsset theParentAsset, File theFile, 
        String theManifestReference, String theAssetURL) {
        // Handles one file, used both for top-level scan results and for related assets. Files
        // already cached by path URL and cached duplicates are skipped. Otherwise a new asset is
        // created and refreshed, and if its id and version are not yet in the repository it is
        // kept and its related assets are scanned.
        Trace
                .entering(FileSystemPlugin.getDefault(),
                        FileSystemDebugOptions.METHODS_ENTERING,
                        new Object[] { theFile.getPath(),
                            theManifestReference });

        /* The asset created for this file, if any */
        RASFileSystemRepositoryAsset theAsset = null;

        try {
        	String thePathURL = null;
        	// Without a given URL, the path URL comes from the asset reader for the canonical
        	// path. A reader that is not an AbstractAssetReader ends up in the catch below, and
        	// the file is skip-cached.
        	if (theAssetURL == null) {
            	IRASAssetReader theReader = 
            		ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(
            			theFile.getCanonicalPath());
            	thePathURL = 						
            		((AbstractAssetReader)theReader).getAssetPathAsURL().toExternalForm();
        	}
        	else {
        		/* A path to the asset has been passed! */
        		thePathURL = theAssetURL;
        	}        	
        	
        	/* Does this asset already exist based on the path? */
        	if (containsAssetForFile(thePathURL)) {
        		// A path URL already in the assets cache means the asset exists, so nothing is
        		// rescanned; a parent found it as a related asset.
        		if (theParentAsset != null) {
        			theParentAsset.getRelatedAssets().add(assetsCache.get(thePathURL));
        		}
        		Trace.exiting(FileSystemPlugin.getDefault(),
        				FileSystemDebugOptions.METHODS_EXITING);
        		return new Status(IStatus.OK, FileSystemPlugin.getPluginId(),
        				CoreStatusCodes.OK,"", null);		 //$NON-NLS-1$
        	}            
            
            // A missing path or a non-file leaves theAsset null, and the method returns an empty
            // OK status.
            if (theFile == null || !theFile.exists() || !theFile.isFile()) {
            	/* Nothing to scan for this file */
            } else {
                /* This is a file */
                if( isDuplicate( theFile, theManifestReference )){
                    // A cached duplicate with an unchanged timestamp is skipped quietly with OK.
                    return new Status(IStatus.OK,
                            FileSystemPlugin.getPluginId(),
                            CoreStatusCodes.OK, "", null); //$NON-NLS-1$
                }
                
                /* Try to create an asset with the information so we can get the real
                 * identification for the asset.
                 */
                
                /* Create a new asset object to try to get the info */
                theAsset = RASRepositoryFactory.eINSTANCE
                	.createRASFileSystemRepositoryAsset();

                theAsset.setPathURL(thePathURL);
                // A file that fails to refresh is not an asset. It is deleted, remembered in the
                // skip cache under its current timestamp, and then reported through the catch
                // below as an ERROR.
                if (!theAsset.refresh()) {
					/*
					 * This is an invalid file, delete! Delete the assset and
					 * the router node.
					 */
                	theAsset.delete(false);

					/*
					 * This file is not an asset it should be put into the
					 * cache of files to skip later Scans.
					 */
					skipableFilesCache.put(theFile
							.getCanonicalPath(), String.valueOf(theFile
							.lastModified()));

					/* Generate an IO exception that is handled below */
					throw new IOException(
							ResourceManager
									.getInstance()
									.getString(
											"_EXC_FSRepositoryDataStore.FileNotAnAsset", //$NON-NLS-1$
											theFile.getCanonicalPath()));
                }
                    
                RASRepositoryAsset theCheckAsset = null;
                
                /* Get the asset */
                theCheckAsset = doGetRepositoryAsset(
                    theAsset.getAssetId(),
                    theAsset.getAssetVersion());

                // Identity is the pair of asset id and version. A file whose pair already exists
                // in the repository is not added.
                if (theCheckAsset == null) {
                	/* This is a new Asset! Not a Duplicate! It is added to the repository below */
                } else {
                	/* This is a duplicate */
                    /* Log a warning message about the duplicate asset */
                    Log
                        .warning(
                            FileSystemPlugin.getDefault(),
                            FileSystemStatusCodes.ERROR_SCANNING_FILE_FOR_ASSET,
                            ResourceManager
                                .getInstance()
                                .getString(
                                    "_WARN_FSRepositoryDataStore.DuplicateAsset", //$NON-NLS-1$
                                    theFile.getCanonicalPath()), null);

                    /*
                     * Add this file to the duplicate files cache avoid future
                     * scans!
                     */
                    duplicateFilesCache.put(
                        theFile.getCanonicalPath(),
                        new AssetContainer(
                            theManifestReference,
                            theAsset.getAssetId(),
                            theAsset.getAssetVersion(),
                            theFile.lastModified()));
                    
                    /*
                     * Return a warning to indicate that a duplicate unit was
                     * found
                     */
                    return new Status(IStatus.WARNING, FileSystemPlugin
                            .getPluginId(),
                            FileSystemStatusCodes.ERROR_SCANNING_FILE_FOR_ASSET,
                            ResourceManager
                                    .getInstance()
                                    .getString(
                                            "_WARN_FSRepositoryDataStore.DuplicateAsset", //$NON-NLS-1$
                                            theFile.getCanonicalPath()), null);
                }
            }
        } catch (Exception e) {
        	Trace.catching(FileSystemPlugin.getDefault(), 
        		FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(FileSystemPlugin.getDefault(),
                FileSystemStatusCodes.ERROR_SCANNING_FILE_FOR_ASSET, 
                e.getLocalizedMessage(), e);
            // Every failure skip-caches the file under its timestamp. Within this class that cache
            // is read only by the file filter, so top-level scans skip the file until it changes.
            try {
                /* Add this file to the skipped files cache to avoid future scans! */
                skipableFilesCache.put(theFile.getCanonicalPath(), 
                	String.valueOf(theFile.lastModified()));
            }
            catch (IOException ioe) {
            	/* Logging is already done! */
            }
            return new Status(IStatus.ERROR, FileSystemPlugin.getPluginId(), 
    		FileSystemStatusCodes.ERROR_SCANNING_FILE_FOR_ASSET, 
    		e.getLocalizedMessage(), e);
        } finally {
            Trace
                    .exiting(FileSystemPlugin.getDefault(),
                            FileSystemDebugOptions.METHODS_EXITING);
        }

		/* Now scan for related Assets */
        ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(
                FileSystemPlugin.getPluginId(),
                CoreStatusCodes.OK, "", null); //$NON-NLS-1$
        
        // Only a newly created, non-duplicate asset gets a view under the native root folder, is
        // linked to its parent, and has its related assets scanned in turn.
        if (theAsset != null) {
			/* Create a view for this asset that has just been imported */
			theAsset.createView(getNativeRootRepositoryFolder());
			if (assetsCache != null) {
				assetsCache.put(theAsset.getPathURL(), theAsset);
			}
			if (theParentAsset != null) {
				/* Add this asset to the parent's related assets */
				theParentAsset.getRelatedAssets().add(theAsset);
			}
		
			handleStatus(theOverallStatus, scanRelatedAssets(theAsset));
        }
        
        if (theOverallStatus.getSeverity() != IStatus.OK) {
            theOverallStatus.setMessage(ResourceManager.getInstance()
                    .getString(
                    "_ERROR_FSRepositoryDataStore.ProblemScanningFileMessage", theFile.getName())); //$NON-NLS-1$            
        }        

        Trace
                .exiting(FileSystemPlugin.getDefault(),
                        FileSystemDebugOptions.METHODS_EXITING);
		return theOverallStatus;
    }

    /**
     * Scans related assets for a specified parent asset.
     * @param theParentAsset The parent {@link RASRepositoryAsset} asset to get
     * the relatedAssets for.
     * @return An {@link ExtendedMultiStatus} {@link IStatus} for the scan operation.
     */
    private IStatus scanRelatedAssets(RASRepositoryAsset theParentAsset) {
        ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(
                FileSystemPlugin.getPluginId(),
                CoreStatusCodes.OK, "", null); //$NON-NLS-1$
        
        IRASAssetReader theReader = null;
        IRASAssetReader raReader = null;
        try {
            /* It is a valid asset, so lets check to see if there are any related assets */
        		theReader = theParentAsset.getAssetReader();
            // Each resolved related asset reference is scanned in turn. One that yields no reader
            // gives a warning and is logged, and the rest are still scanned.
            String[] relatedAssetManifests = DOMAssetNavigator.getResolvedRelatedAssetReferences(theReader.getManifest()); 
            for (int i=0; i< relatedAssetManifests.length; i++) {
            		raReader = theReader.getAssetReader(relatedAssetManifests[i]);
            		if( raReader != null ){
            			handleStatus( theOverallStatus, scanRelatedAsset( theParentAsset, raReader ));
            			raReader.close();
            			raReader = null;
            		}
            		else {
                    String warning = ResourceManager.getInstance()
                    	.getString("_WARN_FSRepositoryDataStore.ProblemScanningRelatedAsset",  //$NON-NLS-1$
                			new String[]{ theReader.getAssetPath(), relatedAssetManifests[i] });
            			handleStatus( theOverallStatus, new Status( IStatus.WARNING, FileSystemPlugin.getPluginId(), 
                	FileSystemStatusCodes.WARNING_UNABLE_TO_GET_RELATED_ASSET_READER,
                	warning, null));
                    Log.warning(FileSystemPlugin.getDefault(),
                FileSystemStatusCodes.WARNING_UNABLE_TO_GET_RELATED_ASSET_READER,
                warning);
            		}
            }
        } catch (IOException e) {
            Trace.catching(FileSystemPlugin.getDefault(), 
                    FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(FileSystemPlugin.getDefault(),
                    FileSystemStatusCodes.ERROR_SCANNING_FOR_RELATED_ASSET,
                    e.getLocalizedMessage(), e);
            handleStatus( theOverallStatus, new Status(IStatus.ERROR, FileSystemPlugin.getPluginId(), 
            		FileSystemStatusCodes.ERROR_SCANNING_FOR_RELATED_ASSET,
					e.getLocalizedMessage(), e));
        } finally {
            /* We need to close the asset readers to release the resources! */
            if (theReader != null) {
            		// Readers are closed here so their resources are released on both the normal
            		// path and the IOException path.
            		theReader.close();
            		theReader = null;
            }
            if (raReader != null) {
            		raReader.close();
            		raReader = null;
            }        		
        }
		return theOverallStatus;
	}

    /**
     * Scans a related asset.
     * @param theParentAsset The parent {@link RASRepositoryAsset} asset to get
     * the relatedAssets for.
     * @param theRelatedAssetReader The {@link IRASAssetReader} asset to get
     * the relatedAssets to add.
     * @return An {@link ExtendedMultiStatus} {@link IStatus} representing
     * the operation for handling the scan operation of the related asset.
     */
	private IStatus scanRelatedAsset( RASRepositoryAsset theParentAsset, IRASAssetReader theRelatedAssetReader ){
        // A null reader gives an empty OK status.
        if (theRelatedAssetReader == null) {
        	return new Status( IStatus.OK, FileSystemPlugin.getPluginId(), CoreStatusCodes.OK, "", null);
        }
		   
        /*
         * Get the path URL for the related asset
         * This is only needed for AbstractAssetReader cases.
         */
        String theRelatedAssetURL = null;
        try {
        	// A URL is only available from an AbstractAssetReader. If none is obtained,
        	// scanFileForAssets works out the URL itself from the physical path.
        	if( theRelatedAssetReader instanceof AbstractAssetReader )
        		theRelatedAssetURL = ((AbstractAssetReader)theRelatedAssetReader).getAssetPathAsURL().toExternalForm();
        } catch (IOException e) {
        	// Fall back to scanning without a URL.
        	theRelatedAssetURL = null;
		}
		
        /* Get the physical path */										
        String thePhysicalPath = theRelatedAssetReader
                .getAssetPath();
        /* Get the related manifest reference */
        String theManifestReference = theRelatedAssetReader
        		.getManifestReference();

        /* Only related assets with a physical path are scanned */
        if( thePhysicalPath != null && thePhysicalPath.length() > 0 )
        	return scanFileForAssets(theParentAsset, new File(thePhysicalPath), theManifestReference, theRelatedAssetURL);			
		
		// A related asset with no physical path is not scanned and counts as OK.
		return new Status(IStatus.OK, FileSystemPlugin.getPluginId(),
        		CoreStatusCodes.OK, "",  //$NON-NLS-1$
				null);
	}

    /**
     * Checks if a file is a duplicate of another asset found in the storage
     *      calls doGetRepositoryAsset to check if the asset exists in the repository
     * @param theFile The {@link File} to check.
     * @param theManifestReference The manifest reference for the file if known.
     * @return <code>true</code> if the asset is a duplicate, <code>false</code> otherwise.
     */
    private boolean isDuplicate(File theFile, String theManifestReference) {
        // A file counts as a duplicate only if all of these hold: it has a cache entry, its
        // timestamp is unchanged, its manifest reference matches (both null for a root asset, or
        // equal), and the repository still has the cached id and version.
        try{
            if( duplicateFilesCache.containsKey( theFile.getCanonicalPath())){
                Object theDuplicateObject = duplicateFilesCache.get(theFile.getCanonicalPath());
                if( theDuplicateObject != null ){
                    if( theFile.lastModified() == ((AssetContainer)theDuplicateObject).getLastModifiedDate() ){
                    	String theDupReference = ((AssetContainer)theDuplicateObject).getManifestReference();
                    	if (theManifestReference == null) {
                    		/* In this case, we are dealing with a root level asset */
                    		if (theDupReference == null) {
                    			/* Ensure that the duplicate is still valid! */
                    			if (doGetRepositoryAsset(
        					((AssetContainer)theDuplicateObject).getAssetId(),
        					((AssetContainer)theDuplicateObject).getAssetVersion()) != null) {
                    				return true;
                    			}
                    		}
                    	}
                    	else {
                    		if( theManifestReference.equals( theDupReference ) ){
                    			/* Ensure that the duplicate is still valid! */
                    			if (doGetRepositoryAsset(
            					((AssetContainer)theDuplicateObject).getAssetId(),
            					((AssetContainer)theDuplicateObject).getAssetVersion()) != null) {
                    				return true;
                    			}
                    		}
                    	}
                    }
                }
            }
            // Any cache entry that failed one of the checks is dropped, so the file is fully
            // rescanned.
            duplicateFilesCache.remove(theFile.getCanonicalPath());            
        }catch( Exception e )
        {
        	Trace.catching(FileSystemPlugin.getDefault(), 
        		FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
            // Errors are logged and the file is treated as not a duplicate. In that case its cache
            // entry may remain.
            Log.error(FileSystemPlugin.getDefault(),
            		FileSystemStatusCodes.ERROR_CHECKING_IF_DUPLICATE,
            		e.getLocalizedMessage(), e);        
        }
        return false;
    }
    
    /**
     * Checks to see if an asset already exists for a file path
     * @param thePathURL The path to the asset file as a URL object to check if it already exists for the storage.
     * @return <code>true</code> if an asset already exists for the file path, <code>false</code> otherwise.
     */
    private boolean containsAssetForFile(String thePathURL) {
        try {
        	// A null URL or a cache not yet built gives false, which forces a full scan of the
        	// file.
        	if (thePathURL == null) {
        		return false;
        	}
			if (assetsCache != null) {
				Object theAssetObject = assetsCache.get(thePathURL);
				// Lookup is by the exact path URL string. Only file system assets count as a
				// match.
				if (theAssetObject != null
						&& theAssetObject instanceof RASFileSystemRepositoryAsset) {
					return true;
				}
			}
        } catch (Exception e) {
			Trace.catching(FileSystemPlugin.getDefault(),
					FileSystemDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(FileSystemPlugin.getDefault(),
					FileSystemStatusCodes.ERROR_FINDING_ASSET_BY_FILE_PATH,
					e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * Inner class to control a specific asset file within the repository.
     *
     */
    private class AssetContainer {
        
        /**
         * The lastModifiedDate value for the asset.
         */
        protected long lastModifiedDate = -1;

        /**
         * The asset id value.
         */
        protected String assetId = null;

        /**
         * The asset version value.
         */
        protected String assetVersion = null;

        /**
         * The manifest reference value if known, <code>null</code> otherwise.
         */
        protected String manifestReference = null;        
        
        /**
         * Constructor of the {@link AssetContainer} inner class
         * @param theManifestReference The manifest reference if known, <code>null</code> otherwise.
         * @param theAssetId The asset id.
         * @param theAssetVersion The asset version.
         * @param theLastModifiedDate The lastModifiedDate value of the file that contains the asset.
         */
        public AssetContainer(String theManifestReference, String theAssetId, String theAssetVersion, long theLastModifiedDate) {
            /*
             * Lets cache the assetId, assetVersion and lastModifiedDate of the associated terminal file.
             */
            
            this.assetId = theAssetId;
            this.assetVersion = theAssetVersion;
            // Recorded when the duplicate was found. isDuplicate compares it with the file's
            // current last modified time.
            this.lastModifiedDate = theLastModifiedDate;
            this.manifestReference = theManifestReference;
        }
        
        /**
         * Gets the asset id for the asset.
         * @return The {@link String} representing the unique id for the asset.
         */
        protected String getAssetId() {
            return assetId;
        }
        
        /**
         * Gets the asset version for the asset.
         * @return The {@link String} representing the version of the asset.
         */
        protected String getAssetVersion() {
            return assetVersion;
        }

        /**
         * Gets the manifest reference for the asset if known.
         * @return The {@link String} representing the reference to the manifest for the asset,
         * <code>null</code>
         */
        protected String getManifestReference() {
            return manifestReference;
        }

        /**
         * Gets the last modified date of the file when the asset id and version
         * were validated.
         * @return The last modified date value.
         */
        protected long getLastModifiedDate() {
            return lastModifiedDate;
        }
    }
}
