package com.ibm.xtools.ras.repository.datastore.plugin.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.service.internal.AbstractService;
import com.ibm.xtools.ras.core.service.internal.IServiceListener;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASPluginRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFactory;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryResource;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl.RASPluginRepositoryAssetImpl;
import com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore;
import com.ibm.xtools.ras.repository.datastore.plugin.l10n.internal.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.osgi.framework.Bundle;

/**
 * Provides the data store implementation for reading assets from plugins using the given asset
 * provider.
 * 
 */
public class PluginDataStoreImpl extends AbstractRepositoryDataStore
	implements IPluginDataStore
{

	/** Required string constants */
	public static final String A_GROUP_PATH_ENTRY_SEPERATOR = ",;"; 		//$NON-NLS-1$
	public static final String A_GROUP_PATH_FOLDER_SEPERATOR = "/";			//$NON-NLS-1$


	/** Indicates that the cache needs to be refreshed */
	protected boolean isDirty = true;

	/** The plugin asset provider being used */
	protected IPluginAssetProvider pluginAssetProvider = null;
	
	/** Services used to track changes to extensions */
	protected ExtentionService[] extentionServices = null;	
	
	
	/**
	 * Constructs an implementation that will scan for assets based on the given asset provider.
	 * 
	 * @param theRepository
	 * The RAS repository being managed by this datastore
	 * @param thePermissionUtility
	 * The repository permission utility to use 
	 * @param thePluginAssetProvider
	 * The plugin asset provider to use to determine which extensions provide assets
	 * @throws NullPointerException
	 * Thrown if the given plugin asset provider is <code>null</code>
	 */
	public PluginDataStoreImpl(Object theRepository, IRASRepositoryPermissionUtil thePermissionUtility, IPluginAssetProvider thePluginAssetProvider) 
		throws NullPointerException
	{
		super(theRepository, thePermissionUtility);
		
		// The check follows super because the super call must come first in a Java constructor.
		if (thePluginAssetProvider == null) {
			throw new NullPointerException(ResourceManager.getInstance().getString("_EXC_PluginDataStore.Null")); //$NON-NLS-1$
		}
		
		setPluginAssetProvider(thePluginAssetProvider);
		
		// When the provider returns null, extentionServices stays null. getConfigurationElements
		// then returns an empty array and no changes are tracked.
		IExtensionPoint [] theExtentions = getPluginAssetProvider().getExtentionPoints();
		if (theExtentions != null) {
			extentionServices = new ExtentionService[theExtentions.length];
			
			for (int i = 0; i < theExtentions.length; ++i) {
				extentionServices[i] = new ExtentionService(theExtentions[i]);
				// Any change to a tracked extension point forces a full refresh of this store.
				extentionServices[i].addServiceListener(
						new IServiceListener() {
							public void contentsChanged() {
								try {
									// The refresh creates its own NullProgressMonitor here, which
									// is never cancelled, so no interruption is expected. The
									// exception is ignored.
									PluginDataStoreImpl.this.refresh(true, null);
								} catch (InterruptedException exc) {}
							}
						});
			}
		}
	}	


	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore#doInitializeBefore(java.lang.String, java.lang.Object)
	 */
	public void doInitializeBefore(String theId, Object theObject) {}


	/**
	 * Creates the root repository folder if none exists yet.
	 * 
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore#doInitializeAfter(java.lang.String, java.lang.Object)
	 */
	public void doInitializeAfter(String theId, Object theObject) {
		try {
			// An existing root folder is kept, so calling this again does not replace the current
			// tree.
			RASRepositoryRootFolder theExistingRoot = getNativeRootRepositoryFolder();
			if (theExistingRoot == null) {
				RASRepositoryRootFolder theRoot = RASRepositoryFactory.eINSTANCE.createRASRepositoryRootFolder();
				theRoot.setName(""); //$NON-NLS-1$
				setNativeRootRepositoryFolder(theRoot);
			}
		} catch (Exception exc) {
			// Failures are logged rather than thrown, so initialization goes on even if no root
			// exists.
			Trace.catching(PluginDSPlugin.getDefault(), PluginDSDebugOptions.EXCEPTIONS_CATCHING, exc);
			Log.error(PluginDSPlugin.getDefault(), PluginDSStatusCodes.ERROR_CREATING_ROOT, exc.getLocalizedMessage(), exc);
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.core.datastore.internal.IRepositoryDataStore#refresh(boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus refresh(boolean theForceRefreshFlag, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING, 
				new Object[]{Boolean.valueOf(theForceRefreshFlag), theProgressMonitor});

		IProgressMonitor theMonitor = theProgressMonitor;
		if (theMonitor == null) {
			theMonitor = new NullProgressMonitor();
		}

		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		// Three units of work are reserved here; validation and scanning each take one unit
		// through their own sub-monitors.
		theSubMonitor.beginTask(ResourceManager.getInstance().getString("PluginDataStore.RefreshingProgressMessage"), 3);  //$NON-NLS-1$
		if (theSubMonitor.isCanceled()) {
			throw new InterruptedException();
		}

		try {
			ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null);  //$NON-NLS-1$

			// isDirty starts true, so the first refresh always rebuilds even without the force
			// flag. It is cleared only after both steps return. A cancellation throws past this
			// point and leaves the store dirty, so the next refresh runs again.
			if (isDirty || theForceRefreshFlag) {
				super.refresh(theForceRefreshFlag, theSubMonitor);

				IConfigurationElement[] theConfigurationElements = getConfigurationElements();
				// Validation must run before scanning. Scanning casts every stored asset to
				// RASPluginRepositoryAsset and matches them by URL. Validation deletes non-plugin
				// assets and assets whose extension has gone before the scan reads the store.
				handleStatus(theOverallStatus, validateExistingAssets(theConfigurationElements, theSubMonitor));
				handleStatus(theOverallStatus, scanForAssets(theConfigurationElements, theSubMonitor));
				isDirty = false;
			}

			return theOverallStatus;
		} finally {
			theSubMonitor.done();

			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
		}
	}

	
	/**
	 * Returns a set of all the configuration elements for extentions which provide assets.
	 * 
	 * @return 
	 * Returns a set of all the configuration elements for extentions which provide assets.
	 */
	protected IConfigurationElement[] getConfigurationElements() {
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING);
		
		LinkedList theConfigurationElementsList = new LinkedList();
		if (extentionServices != null) {
			for (int i = 0; i < extentionServices.length; ++i) {				
				Enumeration theExtentions = extentionServices[i].getExtensions();
				while (theExtentions.hasMoreElements()) {
					IExtension theExtension = (IExtension) theExtentions.nextElement();
									
					addConfigurationElements(theExtension.getConfigurationElements(), theConfigurationElementsList);
				}
			}
		}
	
		IConfigurationElement[] theConfigurationElements = new IConfigurationElement[theConfigurationElementsList.size()];
		theConfigurationElementsList.toArray(theConfigurationElements);
		
		Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING, theConfigurationElements);
		return theConfigurationElements;
	}
	
	
	/**
	 * Recursively adds all configuration elements to the given linked list of configuration elements
	 * that both provide assets and are contained within the given array of configuration elements.
	 *
	 * @param theElements
	 * The array of configuration elements
	 * @param theConfigurationElementsList
	 * The linked list of configuration elements to which to add the existing configuration elements
	 */
	protected void addConfigurationElements(IConfigurationElement[] theElements, LinkedList theConfigurationElementsList)
	{
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING, theElements);
		
		if (theElements == null) {
			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
			return;
		}
		
		for (int i = 0; i < theElements.length; ++i) {			
			IConfigurationElement theElement = theElements[i];
			
			// The provider decides per element. An element is added when it qualifies, whatever
			// its parent was.
			if (getPluginAssetProvider().isAssetProvider(theElement)) {				
				theConfigurationElementsList.add(theElement);
			}		
			
			// Children are always searched, so providers nested under elements that do not qualify
			// are still found.
			addConfigurationElements(theElement.getChildren(), theConfigurationElementsList);
		}
	
		Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
	}	
	
	
	/**
	 * Validates the existing set of assets, removing any assets that may no longer exist.
	 * 
	 * @param theConfigurationElements
	 * The current set of configurations for extentions that offer assets.
	 * @param theProgressMonitor 
	 * The progress monitor to use for canceling the operation (May be <code>null</code>).
	 * @return
	 * Returns status with the status flag set to OK, if everything validated properly With the 
	 * message explaining any problems if not.
	 * @throws InterruptedException
	 * Thrown if the cancelation is requested during the process of refreshing the data store.
	 */
	protected IStatus validateExistingAssets(IConfigurationElement[] theConfigurationElements, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING);
		
		IProgressMonitor theMonitor = theProgressMonitor;
		if (theMonitor == null) {
			theMonitor = new NullProgressMonitor();
		}

		RASRepositoryAsset[] theAssets = doGetAllAssets();
		if ((theAssets == null) || (theAssets.length == 0)) {
			theMonitor.worked(1);
			return new Status(IStatus.OK, PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
		}

		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		theSubMonitor.beginTask(
				ResourceManager.getInstance().getString("PluginDataStore.ValidatingAssetsProgressMessage"),  //$NON-NLS-1$
				(3 * theAssets.length));	// Once for each pass through the assets invalidating and fixing
		if (theSubMonitor.isCanceled()) {
			throw new InterruptedException();
		}

		ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
		try {			
			// Pass one drops assets that no longer fit the current extensions. It also rebinds
			// unbound assets to a configuration element by matching manifest URLs.
			for (int i = 0; i < theAssets.length; ++i) {
				RASRepositoryAsset theAsset = (RASRepositoryAsset) theAssets[i];

				try {
					theSubMonitor.subTask(ResourceManager.getInstance().getString("PluginDataStore.ValidatingSpecificAssetProgressMessage", theAsset.getName())); //$NON-NLS-1$
					if (theSubMonitor.isCanceled()) {
						throw new InterruptedException();
					}

					if ( !(theAsset instanceof RASPluginRepositoryAsset) ) {
						theAsset.delete();
						
						handleStatus(theOverallStatus, 
									 new Status(
											 IStatus.WARNING, 
											 PluginDSPlugin.getPluginId(), 
											 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
											 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
											 null));						
						continue;
					}

					RASPluginRepositoryAsset thePluginAsset = (RASPluginRepositoryAsset) theAsset;					
					// Assets with no configuration element skip this membership check. They are
					// matched by URL further down instead.
					if (thePluginAsset.getConfigurationElement() != null) {
						boolean found = false;

						for (int j = 0; j < theConfigurationElements.length; ++j) {
							if (theConfigurationElements[j].equals(thePluginAsset.getConfigurationElement())) {
								found = true;
								break;
							}
						}

						// The asset's extension is no longer contributed, so the asset is removed.
						// The status from delete() is merged into the result.
						if (found == false) {
							handleStatus(theOverallStatus, theAsset.delete());							
							continue;
						}
					}

					String theURLString = thePluginAsset.getAssetURL();
					if (theURLString == null) {
						theAsset.delete();
						
						handleStatus(theOverallStatus, 
									 new Status(
											 IStatus.WARNING,
											 PluginDSPlugin.getPluginId(),
											 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE,
											 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
											 null));
						
						continue;
					}

					// A malformed URL or an I/O failure on openStream throws. The outer catch then
					// deletes the asset and records an ERROR status.
					URL theURL = new URL(theURLString);
					InputStream theStream = theURL.openStream();
					if (theStream == null) {
						theAsset.delete();
						
						handleStatus(theOverallStatus, 
									 new Status(
											 IStatus.WARNING, 
											 PluginDSPlugin.getPluginId(), 
											 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
											 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
											 null));
						
						continue;
					}

					try {
						theStream.close();
					} catch (IOException e) {}

					IConfigurationElement theElement = thePluginAsset.getConfigurationElement();
					// The comparison below is an exact string match. It works because scanning
					// stores the asset URL in the same find, resolve and toExternalForm form.
					if (theElement == null) {
						for (int j = 0; j < theConfigurationElements.length; ++j) {
							try {
								IConfigurationElement theConfigElement = theConfigurationElements[j];
								String theManifest = theConfigElement.getAttribute("manifest"); //$NON-NLS-1$
	
								if (theManifest != null) {
									String theNameSpace = theConfigElement.getDeclaringExtension().getNamespace();
	
									Bundle theBundle = Platform.getBundle(theNameSpace);
									URL theConfigElementURL = Platform.find(theBundle, new Path(theManifest));
									theConfigElementURL = Platform.resolve(theConfigElementURL);
									
									if (theConfigElementURL != null) {
										String theFullManifest = theConfigElementURL.toExternalForm();
		
										if (theURLString.equals(theFullManifest)) {
											thePluginAsset.setConfigurationElement(theConfigElement);
											break;
										}
									}
								}
							} catch (Exception e) {}
						}
					}
				} catch (Exception exc) {
					theAsset.delete();
					
					handleStatus(theOverallStatus, 
								 new Status(
										 IStatus.ERROR, 
										 PluginDSPlugin.getPluginId(), 
										 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
										 exc.getLocalizedMessage(), 
										 exc));
				}

				theSubMonitor.worked(1);
				if (theSubMonitor.isCanceled()) {
					throw new InterruptedException();
				}
			}

			// Pass two must follow pass one so that parent assets are already bound. Related
			// assets that have no element of their own inherit the parent's element here.
			for (int i = 0; i < theAssets.length; ++i) {
				RASRepositoryAsset theAsset = (RASRepositoryAsset) theAssets[i];

				try {
					theSubMonitor.subTask(ResourceManager.getInstance().getString("PluginDataStore.ValidatingSpecificAssetProgressMessage", theAsset.getName())); //$NON-NLS-1$
					if (theSubMonitor.isCanceled()) {
						throw new InterruptedException();
					}

					if ( !(theAsset instanceof RASPluginRepositoryAsset) ) {
						theAsset.delete();
						
						handleStatus(theOverallStatus, 
									 new Status(
											 IStatus.WARNING, 
											 PluginDSPlugin.getPluginId(), 
											 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
											 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
											 null));
						
						continue;
					}

					RASPluginRepositoryAsset thePluginAsset = (RASPluginRepositoryAsset) theAsset;
					if (thePluginAsset.getConfigurationElement() != null) {
						EList theRelatedAssets = thePluginAsset.getRelatedAssets();
						if (theRelatedAssets != null) {
							for (int j = 0; j < theRelatedAssets.size(); ++j) {
								RASRepositoryAsset theRelatedAsset = (RASRepositoryAsset) theRelatedAssets.get(j);

								if ( !(theRelatedAsset instanceof RASPluginRepositoryAsset) ) {
									theRelatedAsset.delete();
									
									handleStatus(theOverallStatus, 
												 new Status(
														 IStatus.WARNING, 
														 PluginDSPlugin.getPluginId(), 
														 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
														 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
														 null));
								} else {
									RASPluginRepositoryAsset theRelatedPluginAsset = (RASPluginRepositoryAsset) theRelatedAsset;

									if (theRelatedPluginAsset.getConfigurationElement() == null) {
										theRelatedPluginAsset.setConfigurationElement(thePluginAsset.getConfigurationElement());
									}
								}
							}
						}
					}
				} catch (Exception exc) {
					theAsset.delete();
					
					handleStatus(theOverallStatus, 
								 new Status(
										 IStatus.ERROR, 
										 PluginDSPlugin.getPluginId(), 
										 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
										 exc.getLocalizedMessage(), 
										 exc));
				}

				theSubMonitor.worked(1);
				if (theSubMonitor.isCanceled()) {
					throw new InterruptedException();
				}
			}

			// Pass three must follow pass two. Any asset still without a configuration element
			// matched neither by URL nor through a parent, so it is deleted.
			for (int i = 0; i < theAssets.length; ++i) {
				RASRepositoryAsset theAsset = (RASRepositoryAsset) theAssets[i];

				try {
					theSubMonitor.subTask(ResourceManager.getInstance().getString("PluginDataStore.ValidatingSpecificAssetProgressMessage", theAsset.getName())); //$NON-NLS-1$
					if (theSubMonitor.isCanceled()) {
						throw new InterruptedException();
					}

					if ( !(theAsset instanceof RASPluginRepositoryAsset) ) {
						theAsset.delete();
						
						handleStatus(theOverallStatus, 
									 new Status(
											 IStatus.WARNING, 
											 PluginDSPlugin.getPluginId(), 
											 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
											 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
											 null));
						
						continue;
					}

					RASPluginRepositoryAsset thePluginAsset = (RASPluginRepositoryAsset) theAsset;
					if (thePluginAsset.getConfigurationElement() == null) {
						theAsset.delete();
						
						handleStatus(theOverallStatus, 
									 new Status(
											 IStatus.WARNING, 
											 PluginDSPlugin.getPluginId(), 
											 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
											 ResourceManager.getInstance().getString("PluginDataStore.InvalidAssetProgressMessage"), //$NON-NLS-1$
											 null));
						
						continue;
					}
				} catch (Exception exc) {
					theAsset.delete();
					
					handleStatus(theOverallStatus, 
								 new Status(
										 IStatus.ERROR, 
										 PluginDSPlugin.getPluginId(), 
										 PluginDSStatusCodes.ERROR_VALIDATING_EXISTING_CACHE, 
										 exc.getLocalizedMessage(), 
										 exc));
				}

				theSubMonitor.worked(1);
				if (theSubMonitor.isCanceled()) {
					throw new InterruptedException();
				}
			}

			// The summary message is replaced only when some child status is worse than OK.
			if (theOverallStatus.getSeverity() != IStatus.OK) {
				theOverallStatus.setMessage(ResourceManager.getInstance().getString("_ERROR_PluginDataStore.ProblemValidatingRepositoryMessage")); //$NON-NLS-1$
			}

			return theOverallStatus;
		} finally {
			// The single space clears the per-asset label from the progress display.
			theSubMonitor.subTask(" "); //$NON-NLS-1$
			theSubMonitor.done();

			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
		}
	}

	/**
	 * Scans the given set of extention points for asset providers and adds all assets they provide to the current workspace.
	 * 
	 * @param theElements
	 * The configuration elements of the extention points
	 * @param theProgressMonitor 
	 * The progress monitor to use to cancel any operation (May be <code>null</code>).
	 * @return
	 * Returns a status with the severity set to OK if scanning is initiated with no problems and OK severity on all
	 * assets scanned.  Otherwise warnings or errors will be available for each problem that occurred during the
	 * scanning process.
	 * @throws InterruptedException
	 * Thrown if the cancelation is requested during the process of refreshing the repository.
	 */
	protected IStatus scanForAssets(IConfigurationElement[] theElements, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING,
				new Object[]{theElements, theProgressMonitor});

		// Nothing to scan gives an OK status without touching the monitor.
		if ( (theElements == null) || (theElements.length <= 0) ) {
			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
			return new Status(IStatus.OK, PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
		}

		IProgressMonitor theMonitor = theProgressMonitor;
		if (theMonitor == null) {
			theMonitor = new NullProgressMonitor();
		}

		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		theSubMonitor.beginTask(
				ResourceManager.getInstance().getString("PluginDataStore.ScanningAssetsProgressMessage"), //$NON-NLS-1$
				theElements.length);
		if (theSubMonitor.isCanceled()) {
			throw new InterruptedException();
		}

		ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null);  //$NON-NLS-1$
		try {
			for (int i = 0; i < theElements.length; ++i) {
				// Null entries in the array are skipped rather than reported.
				if (theElements[i] != null) {
					handleStatus(theOverallStatus, scanForAssetExtention(theElements[i], theSubMonitor));
				}
			}
			
			if (theOverallStatus.getSeverity() != IStatus.OK) {
				theOverallStatus.setMessage(ResourceManager.getInstance().getString("_ERROR_PluginDataStore.ProblemScanningRepositoryMessage")); //$NON-NLS-1$
			}

			return theOverallStatus;
		} finally {
			theSubMonitor.done();

			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
		}
	}


	/**
	 * Scans for assets from the given extention point configuration element to the workspace.
	 * 
	 * @param theAssetElement
	 * The configuration element from the extension point to scan
	 * @param theProgressMonitor
	 * The progress monitor to use to cancel any operation (May be <code>null</code>).
	 * @return
	 * Returns a status with the severity set to OK if scanning is initiated with no problems and OK severity on all
	 * assets scanned.  Otherwise warnings or errors will be available for each problem that occurred during the
	 * scanning process.
	 * @throws InterruptedException
	 * Thrown if the cancelation is requested during the process of refreshing the repository.
	 */
	protected IStatus scanForAssetExtention(IConfigurationElement theAssetElement, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING, theAssetElement);

		try {
			String theManifest = theAssetElement.getAttribute("manifest"); //$NON-NLS-1$
			// An element without a manifest attribute is logged and reported as a WARNING, not an
			// ERROR. Scanning of the other elements continues.
			if (theManifest == null) {
				Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
				Log.warning(
						PluginDSPlugin.getDefault(),
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
						ResourceManager.getInstance().getString("_WARN_PluginDataStore.NoManifest", theAssetElement), //$NON-NLS-1$
						null);
				return new Status(
						IStatus.WARNING,
						PluginDSPlugin.getPluginId(),
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
						ResourceManager.getInstance().getString("_WARN_PluginDataStore.NoManifest", theAssetElement), //$NON-NLS-1$
						null);
			}

			// Top-level assets have no parent asset. Only related assets reached through
			// scanRelatedAsset pass one.
			IStatus theStatus = scanForAssetExtention(null, theAssetElement, theManifest, theProgressMonitor);
			
			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING, theStatus);
			return theStatus;
		} catch (Exception exc) {
			Trace.catching(PluginDSPlugin.getDefault(), PluginDSDebugOptions.EXCEPTIONS_CATCHING, exc);
			Log.error(PluginDSPlugin.getDefault(), PluginDSStatusCodes.ERROR_SCANNING_EXTENTIONS, exc.getLocalizedMessage(), exc);
			return new Status(
					IStatus.ERROR,
					PluginDSPlugin.getPluginId(),
					PluginDSStatusCodes.ERROR_SCANNING_EXTENTIONS,
					exc.getLocalizedMessage(),
					exc);
		}
	}


	/**
	 * Recursively scans for assets from the given extention point configuration element to the
	 * workspace.
	 * 
	 * @param theParentAsset 
	 * The parent asset (May be <code>null</code>)
	 * @param theAssetElement
	 * The configuration element from the extension point to scan
	 * @param theAssetManifestReference
	 * The project relative manifest reference for the current asset
	 * @param theProgressMonitor
	 * The progress monitor to use to cancel any operation (May be <code>null</code>).
	 * @return
	 * Returns a status with the severity set to OK if scanning is initiated with no problems and OK severity on all
	 * assets scanned.  Otherwise warnings or errors will be available for each problem that occurred during the
	 * scanning process.
	 * @throws InterruptedException
	 * Thrown if the cancelation is requested during the process of refreshing the repository.
	 */
	protected IStatus scanForAssetExtention(RASRepositoryAsset theParentAsset, IConfigurationElement theAssetElement, String theAssetManifestReference, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		Trace.entering(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_ENTERING, theAssetElement);

		IProgressMonitor theMonitor = theProgressMonitor;
		if (theMonitor == null) {
			theMonitor = new NullProgressMonitor();
		}

		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		// The 100 units are spent as 10 (locate), 20 (match existing), 10 (create), 30 (refresh),
		// 10 (duplicate check), 10 (views) and 10 (related assets).
		theSubMonitor.beginTask(ResourceManager.getInstance().getString("PluginDataStore.ScanningAssetExtentionProgressMessage", theAssetManifestReference), 100); //$NON-NLS-1$
		theSubMonitor.subTask(ResourceManager.getInstance().getString("PluginDataStore.ScanningAssetExtentionProgressMessage", theAssetManifestReference)); //$NON-NLS-1$
		if (theSubMonitor.isCanceled()) {
			throw new InterruptedException();
		}

		IRASAssetReader theReader = null;
		try {
			String theNameSpace = theAssetElement.getDeclaringExtension().getNamespace();
			Bundle theBundle = Platform.getBundle(theNameSpace);
			URL theURL = Platform.find(theBundle, new Path(theAssetManifestReference));
			// find returns null when the bundle has no entry at the manifest path. That is
			// reported as an invalid manifest.
			if (theURL == null) {
				Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
				Log.error(
						PluginDSPlugin.getDefault(),
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
						ResourceManager.getInstance().getString("_ERROR_PluginDataStore.InvalidManifest", new String[] {theAssetManifestReference, theNameSpace}), //$NON-NLS-1$
						null);
				return new Status(
						IStatus.ERROR, 
						PluginDSPlugin.getPluginId(), 
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET, 
						ResourceManager.getInstance().getString("_ERROR_PluginDataStore.InvalidManifest", new String[] {theAssetManifestReference, theNameSpace}), //$NON-NLS-1$
						null);			
			}
			theURL = Platform.resolve(theURL);
			if (theURL == null) {
				Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
				Log.error(
						PluginDSPlugin.getDefault(),
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
						ResourceManager.getInstance().getString("_ERROR_PluginDataStore.InvalidManifest", new String[] {theAssetManifestReference, theNameSpace}), //$NON-NLS-1$
						null);
				return new Status(
						IStatus.ERROR, 
						PluginDSPlugin.getPluginId(), 
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET, 
						ResourceManager.getInstance().getString("_ERROR_PluginDataStore.InvalidManifest", new String[] {theAssetManifestReference, theNameSpace}), //$NON-NLS-1$
						null);			
			}
			theSubMonitor.worked(10);
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			// This resolved external form is the key used to recognise the same manifest across
			// refreshes.
			String theFullManifest = theURL.toExternalForm();
			RASPluginRepositoryAsset theExistingAsset = null;

			RASRepositoryAsset[] theAssets = doGetAllAssets();
			if (theAssets != null) {
				for (int i = 0; i < theAssets.length; ++i) {
					// The cast assumes validation has already removed every non-plugin asset from
					// the store.
					RASPluginRepositoryAsset theAssetInLoop = (RASPluginRepositoryAsset) theAssets[i];
					if (theFullManifest.equals(theAssetInLoop.getAssetURL())) {
						// An existing asset is reused. It is bound to this element only if it has
						// none, so an existing binding is kept.
						if (theAssetInLoop.getConfigurationElement() == null) {
							theAssetInLoop.setConfigurationElement(theAssetElement);
						}
						theExistingAsset = theAssetInLoop;
						break;
					}
				}
			}
			theSubMonitor.worked(20);
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			RASPluginRepositoryAsset theAsset = null;
			if (theExistingAsset == null) {
				try {
					theAsset = RASRepositoryFactory.eINSTANCE.createRASPluginRepositoryAsset();
					theAsset.setConfigurationElement(theAssetElement);
					theAsset.setManifestReference(theAssetManifestReference);
					theAsset.setAssetURL(theFullManifest);
				} catch (Exception exc) {
					Trace.catching(PluginDSPlugin.getDefault(), PluginDSDebugOptions.EXCEPTIONS_CATCHING, exc);
					Log.error(PluginDSPlugin.getDefault(), PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET, exc.getLocalizedMessage(), exc);
					return new Status(
							IStatus.ERROR,
							PluginDSPlugin.getPluginId(),
							PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
							exc.getLocalizedMessage(),
							exc);
				}
			} else {
				theAsset = theExistingAsset;
			}
			theSubMonitor.worked(10);
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			try {
				// A false return is turned into an exception so it shares the logging and ERROR
				// status of a thrown failure.
				if (theAsset.refresh() == false) {
					throw new Exception(ResourceManager.getInstance().getString("_EXC_PluginDataStore.InvalidAsset", theFullManifest)); //$NON-NLS-1$
				}
			} catch (Exception exc) {
				Trace.catching(PluginDSPlugin.getDefault(), PluginDSDebugOptions.EXCEPTIONS_CATCHING, exc);
				Log.error(PluginDSPlugin.getDefault(), PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET, exc.getLocalizedMessage(), exc);
				return new Status(
						IStatus.ERROR,
						PluginDSPlugin.getPluginId(),
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
						exc.getLocalizedMessage(),
						exc);
			}
			theSubMonitor.worked(30);
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			String theID = theAsset.getAssetId();
			String theVersion = theAsset.getAssetVersion();
			// Assets missing an id or a version are deleted and skipped with a WARNING.
			if ((theID == null) || (theVersion == null)) {
				theAsset.delete();
				Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
				return new Status(
						IStatus.WARNING,
						PluginDSPlugin.getPluginId(),
						PluginDSStatusCodes.ERROR_SCANNING_EXTENTION_FOR_ASSET,
						ResourceManager.getInstance().getString("_WARN_PluginDataStore.SkippingAssetNoIdVersion", theAssetManifestReference), //$NON-NLS-1$
						null);
			} else {
				RASRepositoryAsset[] theExistingAssets = this.doGetAllAssets();
				if (theAssets != null) {
					for (int i = 0; i < theExistingAssets.length; ++i) {
						RASRepositoryAsset theAssetInLoop = theExistingAssets[i];
						// The asset matched by URL is skipped so it is not compared with itself.
						if (theAssetInLoop.equals(theExistingAsset) == false) {
							if (theID.equals(theAssetInLoop.getAssetId()) && theVersion.equals(theAssetInLoop.getAssetVersion())) {
								String thePriority = ((RASPluginRepositoryAsset) theAssetInLoop).getPriority();
								String theAssetPriority = RASPluginRepositoryAssetImpl.findPriority(theAssetElement);

								// Ties keep the asset already in the store. The new one is deleted
								// only when its priority is not strictly higher, and OK is
								// returned. When it is strictly higher, the older duplicate is
								// deleted and the loop continues.
								if (isHigherPriority(thePriority, theAssetPriority) == false) {
									theAsset.delete();
									Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING);
									return new Status(IStatus.OK, PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
								}

								theAssetInLoop.delete();
							}
						}
					}
				}
			}
			theSubMonitor.worked(10);
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			theReader = theAsset.getAssetReader();
			// The asset model is read once here. Closing the reader right away means the finally
			// block only has to close it after a failure.
			Asset theAssetImpl = (Asset) theReader.loadAsset();
			
			if (theReader != null) {
				theReader.close();
				theReader = null;
			}

			// Views and the parent link are created only for new assets. A reused asset keeps the
			// folder placement it already has.
			if (theExistingAsset == null) {
			    
			    // Collect the group paths declared by the asset
			    LinkedList theGroupList = new LinkedList();
			    
			    Classification theClassification = theAssetImpl.getClassification();
			    
			    // Group paths come only from the pattern profile classification. Any other
			    // classification places the asset at the root.
			    if (theClassification != null && theClassification instanceof com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification) {
			        Specification theSpecification = ((com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification)theClassification).getSpecification();
			        if (theSpecification != null) {
			            EList theGroupPathsList = theSpecification.getGroupPath();
			            if (theGroupPathsList != null) {
			                for (int i = 0; i < theGroupPathsList.size(); i++) {
			                    DescriptorGroup theGroup = (DescriptorGroup) theGroupPathsList.get(i);			                    
			                    // Null names and duplicate names are dropped, so each group path
			                    // gives its views only once.
			                    if (theGroup.getName() != null && !theGroupList.contains(theGroup.getName())) {
			                        theGroupList.add(theGroup.getName());
			                    }
			                }
			            }
			        }
			    }
			    
			    if (theGroupList.size() > 0) {
			        for (int i = 0; i < theGroupList.size(); i++) {
			            String theGroupPath = theGroupList.get(i).toString();
			            
			            if (theGroupPath != null && theGroupPath.trim().length() > 0) { 
			                // StringTokenizer treats each character of ",;" as a delimiter, so a
			                // comma or a semicolon separates entries. For example,
			                // "Design/Patterns;Misc" gives two views: Design/Patterns and Misc.
			                StringTokenizer theEntryTokenizer = new StringTokenizer(theGroupPath, A_GROUP_PATH_ENTRY_SEPERATOR);
			                
			                while (theEntryTokenizer.hasMoreTokens()) {
			                    String theViewPath = theEntryTokenizer.nextToken();
			                    // Every entry is walked from the root folder, not from the folder
			                    // of the previous entry.
			                    RASRepositoryFolder theFolder = getNativeRootRepositoryFolder();
			                    
			                    if (theViewPath != null && theViewPath.trim().length() > 0) {
			                        // Empty segments are skipped by the tokenizer, so "a//b" walks
			                        // a then b. Names are trimmed before matching.
			                        StringTokenizer theFolderTokenizer = new StringTokenizer(theViewPath, A_GROUP_PATH_FOLDER_SEPERATOR);
			                        
			                        while (theFolderTokenizer.hasMoreTokens()) {
			                            String theFolderName = theFolderTokenizer.nextToken();
			                            theFolderName = theFolderName.trim();
			                            RASRepositoryFolder theMatch = null;
			                            
			                            EList theChilderen = theFolder.getChildren();
			                            if (theChilderen != null) {
			                                for (int j = 0; j < theChilderen.size(); j++) {
			                                    RASRepositoryResource theChild = (RASRepositoryResource) theChilderen.get(j);
			                                    // An existing child folder with the same name is
			                                    // reused. Otherwise a new folder is created, so
			                                    // repeated scans do not duplicate folders.
			                                    if (theFolderName.equals(theChild.getName()) && theChild instanceof RASRepositoryFolder) {
			                                        theMatch = (RASRepositoryFolder) theChild;
			                                        break;
			                                    }
			                                }
			                            }
			                            
			                            if (theMatch != null) {
			                                theFolder = theMatch;
			                            } else {
			                                theFolder = theFolder.createFolder(theFolderName);	
			                            }
			                        }
			                    }
			                    
			                    // An entry that is blank after trimming leaves theFolder at the
			                    // root, so the view is created there.
			                    theAsset.createView(theFolder);			                    
			                }			            
			            } else {
					        // A blank group path places the asset at the root folder.
					        theAsset.createView(getNativeRootRepositoryFolder());
			            }
			        }
			    } else {
			        theAsset.createView(getNativeRootRepositoryFolder());
			    }

				if (theParentAsset != null) {
					// This parent link is what pass two of validation uses to give related assets
					// the parent's configuration element.
					theParentAsset.getRelatedAssets().add(theAsset);
				}
			}
			theSubMonitor.worked(10);
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}

			ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
			EList theRelatedAssetList = theAssetImpl.getRelatedAsset();
			if (theRelatedAssetList != null) {
				// Ten units are shared among the related assets plus one final step. For example,
				// 3 related assets give 10 / 4 = 2 units each (6 in total) and 2 more afterwards.
				// With no related assets all 10 units go to the final step. With 10 or more
				// related assets the share is 0.
				int theIncrement = 10 / (theRelatedAssetList.size() + 1);
				for (int i = 0; i < theRelatedAssetList.size(); ++i) {
					SubProgressMonitor theRelatedAssetSubMonitor = new SubProgressMonitor(theSubMonitor, theIncrement); 
					try {
						theRelatedAssetSubMonitor.beginTask(
								ResourceManager.getInstance().getString("PluginDataStore.ScanningAssetsProgressMessage"), //$NON-NLS-1$
								1);
						RelatedAsset theRelatedAsset = (RelatedAsset) theRelatedAssetList.get(i);
						// Related assets are scanned under the parent's configuration element, so
						// they are tied to the same extension.
						handleStatus(theOverallStatus, scanRelatedAsset(theAsset, theRelatedAsset, theAssetElement, theAssetManifestReference, theRelatedAssetSubMonitor));
					} finally {
						theRelatedAssetSubMonitor.done();
					}
				}
				theSubMonitor.worked(theIncrement);
				if (theSubMonitor.isCanceled()) {
					throw new InterruptedException();
				}
			}

			Trace.exiting(PluginDSPlugin.getDefault(), PluginDSDebugOptions.METHODS_EXITING, theOverallStatus);
			return theOverallStatus;
		} catch (Exception exc) {
			Trace.catching(PluginDSPlugin.getDefault(), PluginDSDebugOptions.EXCEPTIONS_CATCHING, exc);
			Log.error(PluginDSPlugin.getDefault(), PluginDSStatusCodes.ERROR_SCANNING_EXTENTIONS, exc.getLocalizedMessage(), exc);
			return new Status(
					IStatus.ERROR,
					PluginDSPlugin.getPluginId(),
					PluginDSStatusCodes.ERROR_SCANNING_EXTENTIONS,
					exc.getLocalizedMessage(),
					exc);
		} finally {
			// This closes the reader only when loadAsset or an earlier step threw before the
			// normal close ran.
			if (theReader != null) {
				theReader.close();
				theReader = null;
			}
			theSubMonitor.subTask(" "); //$NON-NLS-1$
			theSubMonitor.done();
		}
	}


	/**
	 * Recursively scan for assets for the given related assets
	 * @param theRelatedAsset
	 * The related asset to scan for
	 * @param theProgressMonitor
	 * The progress monitor to use
	 * @return
	 * Returns an OK status if the load does not encounter any issues, otherwise a status is returned describing 
	 * the error.
	 */
	private IStatus scanRelatedAsset(RASRepositoryAsset theParentAsset, RelatedAsset theRelatedAsset, IConfigurationElement theAssetElement, String theAssetManifestReference, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		// A missing element or a missing related asset is not an error. Nothing is scanned and OK
		// is returned.
		if ((theAssetElement == null) || (theRelatedAsset == null)) {
			return new Status(IStatus.OK, PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
		}
		
        if ((theRelatedAsset.getReference() == null) || (theRelatedAsset.getReference().getReference() == null)) {
            return new Status(IStatus.OK, PluginDSPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
        }
        
        // The related reference is taken relative to the parent manifest's directory, with
        // backslashes normalised first. For example, "assets/top/manifest.rmd" with
        // "child/manifest.rmd" gives "assets/top/child/manifest.rmd".
        String theParentPath = theAssetManifestReference;
        theParentPath = theParentPath.replace('\\', '/');
        int directoryIndex = theParentPath.lastIndexOf('/');
        // With no slash, lastIndexOf returns -1. substring(0, 0) is then empty, and the reference
        // is used as it stands.
        theParentPath = theParentPath.substring(0, directoryIndex + 1);
        
        String theProjectRelativePath = new StringBuffer(theParentPath).append(theRelatedAsset.getReference().getReference()).toString();
        
        // Related assets of related assets are reached through this recursion. Each level resolves
        // against its own manifest path.
        return scanForAssetExtention(theParentAsset, theAssetElement, theProjectRelativePath, theProgressMonitor);

	}


	/**
	 * Compares the two given priority levels and determines if the second priority is higher than the 
	 * first.  A <code>null</code> second priority is never higher; otherwise a <code>null</code> first 
	 * priority is always considered lower.
	 * 
	 * @param thePriority1
	 * The first priority value
	 * @param thePriority2
	 * The second priority value
	 * @return
	 * Returns <code>true</code> if the second priority is higher than the first priority
	 */
	protected boolean isHigherPriority(String thePriority1, String thePriority2) {
		if (thePriority2 == null) {
			return false;
		} else if (thePriority1 == null) {
			return true;
		}
				
		// The order is Highest > High > Medium > Low > Lowest. Equal values are never higher, so
		// ("High", "High") is false and ("Medium", "High") is true. A first value outside this set
		// always gives false.
		if ("Highest".equals(thePriority1)) {		 //$NON-NLS-1$
			return false;
		} else if ("High".equals(thePriority1)) { //$NON-NLS-1$
			if ("Highest".equals(thePriority2)) { //$NON-NLS-1$
				return true;
			}
		} else if ("Medium".equals(thePriority1)) { //$NON-NLS-1$
			if ("Highest".equals(thePriority2) || "High".equals(thePriority2)) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		} else if ("Low".equals(thePriority1)) { //$NON-NLS-1$
			if ("Highest".equals(thePriority2) || "High".equals(thePriority2) || "Medium".equals(thePriority2)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return true;
			}
		} else if ("Lowest".equals(thePriority1)) { //$NON-NLS-1$
			if ("Highest".equals(thePriority2) || "High".equals(thePriority2) || "Medium".equals(thePriority2) || "Low".equals(thePriority2)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return true;
			}			
		}
		
		return false;
	}
	
	
	/**
	 * The implementation of the plug-in asset provider which defined which extension points in the system provide assets.
	 * 
	 * @return
	 * Returns the implementation of the plug-in asset provider which defined which extension points in the system provide assets.
	 */
	public IPluginAssetProvider getPluginAssetProvider() {
		return pluginAssetProvider;
	}
	
	
	/**
	 * Sets the implementation of the plug-in asset provider which defined which extension points in the system provide assets.
	 * 
	 * @param thePluginAssetProvider
	 * The plug-in asset provider to set
	 */
	protected void setPluginAssetProvider(IPluginAssetProvider thePluginAssetProvider) {
		pluginAssetProvider = thePluginAssetProvider;
	}
	
	
    /**
     * Plugin DS Extention Service
     * 
     *
     */
    protected class ExtentionService extends AbstractService {
		
		/** 
         * The extension point being tracked by this service 
         */
		protected IExtensionPoint extensionPoint = null;
		
		
		/**
		 * Creates a service for tracking changes to the given extension point
		 * @param theExtensionPoint
		 * The extension point to track
		 */
		public ExtentionService(IExtensionPoint theExtensionPoint) {
			super(theExtensionPoint);
			
			extensionPoint = theExtensionPoint;
		}
		
		/**
		 * Provides access to the extension point being tracked
		 * 
		 * @return
		 * The extension point being tracked
		 */
		protected IExtensionPoint getExtensionPoint() {
			return extensionPoint;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.xtools.ras.core.service.internal.AbstractService#isServiceExtension(org.eclipse.core.runtime.IExtension)
		 */
		protected boolean isServiceExtension(IExtension theExtension) {
			// Every extension of the tracked point is accepted here. Filtering to asset providers
			// happens in addConfigurationElements.
			return true;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.xtools.ras.core.service.internal.AbstractService#getExtensions()
		 */ 
		public Enumeration getExtensions() {
			return super.getExtensions();
		}
	}

}
