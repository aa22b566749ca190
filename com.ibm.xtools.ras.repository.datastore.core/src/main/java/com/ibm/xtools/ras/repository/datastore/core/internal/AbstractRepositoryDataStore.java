package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryResource;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;
import com.ibm.xtools.ras.repository.datastore.core.l10n.internal.ResourceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The base of the data stores. The store keeps the repository model under one root folder, saves
 * it in this plug-in's state location as "&lt;id&gt;.xmi" and reads it back when initialized. It
 * hands out the model's objects as the repository's views and assets, and tells its content
 * listeners of the model's changes. A subclass creates the root folder and fills it.
 */
public abstract class AbstractRepositoryDataStore implements IRASRepositoryDataStore {

	/**
	 * The codes of the attributes that the content listeners are told of, by feature name, as
	 * the repository clients fire them: for assets, then for folder and asset views.
	 */
	protected static final Map ASSET_ATTRIBUTES = new HashMap();
	protected static final Map VIEW_ATTRIBUTES = new HashMap();
	static {
		ASSET_ATTRIBUTES.put("relatedAssets", Integer.valueOf(102)); //$NON-NLS-1$
		ASSET_ATTRIBUTES.put("views", Integer.valueOf(104)); //$NON-NLS-1$
		ASSET_ATTRIBUTES.put("assetId", Integer.valueOf(105)); //$NON-NLS-1$
		ASSET_ATTRIBUTES.put("assetVersion", Integer.valueOf(106)); //$NON-NLS-1$
		ASSET_ATTRIBUTES.put("name", Integer.valueOf(107)); //$NON-NLS-1$
		VIEW_ATTRIBUTES.put("asset", Integer.valueOf(500)); //$NON-NLS-1$
		VIEW_ATTRIBUTES.put("children", Integer.valueOf(600)); //$NON-NLS-1$
		VIEW_ATTRIBUTES.put("id", Integer.valueOf(701)); //$NON-NLS-1$
		VIEW_ATTRIBUTES.put("name", Integer.valueOf(702)); //$NON-NLS-1$
	}

	/** The repository that owns the store */
	protected Object repository;

	/** The permissions of the repository */
	protected IRASRepositoryPermissionUtil permissionUtil;

	/** The id of the store */
	protected String id = null;

	/** The root folder of the model */
	protected RASRepositoryRootFolder nativeRootRepositoryFolder = null;

	/** The content listeners */
	protected CopyOnWriteArrayList contentListeners = new CopyOnWriteArrayList();

	/** Whether the content listeners are told of changes */
	protected boolean contentListenersStarted = true;

	/** Turns the model's changes into content events */
	protected EContentAdapter contentNotifier = new EContentAdapter() {
		public void notifyChanged(Notification theNotification) {
			super.notifyChanged(theNotification);
			if (!theNotification.isTouch() && theNotification.getFeature() instanceof EStructuralFeature) {
				fireContentChanged((EObject) theNotification.getNotifier(), ((EStructuralFeature) theNotification.getFeature()).getName());
			}
		}
	};

	/**
	 * @param theRepository the repository that owns the store, handed out by its views
	 * @param thePermissionUtility the permissions of the repository
	 */
	public AbstractRepositoryDataStore(Object theRepository, IRASRepositoryPermissionUtil thePermissionUtility) {
		repository = theRepository;
		permissionUtil = thePermissionUtility;
	}

	/**
	 * Called by {@link #initialize(String, Object)} before the saved contents are read.
	 */
	public abstract void doInitializeBefore(String theId, Object theObject);

	/**
	 * Called by {@link #initialize(String, Object)} after the saved contents are read, if any;
	 * makes or adjusts the root folder.
	 */
	public abstract void doInitializeAfter(String theId, Object theObject);

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#initialize(java.lang.String, java.lang.Object)
	 */
	public void initialize(String theId, Object theData) {
		id = theId;
		doInitializeBefore(theId, theData);
		try {
			File theFile = getDataStoreFile();
			if (theFile != null && theFile.exists()) {
				ResourceSet theResourceSet = new ResourceSetImpl();
				theResourceSet.getPackageRegistry().put(RASRepositoryPackage.eNS_URI, RASRepositoryPackage.eINSTANCE);
				Resource theResource = new XMIResourceImpl(URI.createFileURI(theFile.getPath()));
				theResourceSet.getResources().add(theResource);
				theResource.load(null);
				if (!theResource.getContents().isEmpty()) {
					setNativeRootRepositoryFolder((RASRepositoryRootFolder) theResource.getContents().get(0));
				}
			}
		} catch (Exception e) {
			// Without saved contents the store starts empty and is filled by its refresh.
			Log.error(DataStoreCorePlugin.getDefault(), DataStoreCoreStatusCodes.ERROR_LOADING_DATA_STORE, e.getLocalizedMessage(), e);
		}
		doInitializeAfter(theId, theData);
	}

	/**
	 * @return the id of the store
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the file the contents are saved in; null where no platform runs, for there is no
	 *         state location then and the contents are not saved
	 */
	protected File getDataStoreFile() {
		if (!Platform.isRunning()) {
			return null;
		}
		return DataStoreCorePlugin.getDefault().getStateLocation().append(getId() + ".xmi").toFile(); //$NON-NLS-1$
	}

	/**
	 * @return the repository that owns the store
	 */
	public Object getRepository() {
		return repository;
	}

	/**
	 * @return the root folder of the model, or null
	 */
	public RASRepositoryRootFolder getNativeRootRepositoryFolder() {
		return nativeRootRepositoryFolder;
	}

	/**
	 * Replaces the root folder of the model; the content listeners follow the new one.
	 * @param theRoot the new root folder, or null
	 */
	public void setNativeRootRepositoryFolder(RASRepositoryRootFolder theRoot) {
		if (nativeRootRepositoryFolder != null) {
			nativeRootRepositoryFolder.eAdapters().remove(contentNotifier);
		}
		nativeRootRepositoryFolder = theRoot;
		if (theRoot != null) {
			theRoot.eAdapters().add(contentNotifier);
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#getRootRepositoryFolder()
	 */
	public IRASRepositoryRootFolderView getRootRepositoryFolder() {
		return (IRASRepositoryRootFolderView) getView(getNativeRootRepositoryFolder());
	}

	/**
	 * @return the assets of the model
	 */
	public RASRepositoryAsset[] doGetAllAssets() {
		if (getNativeRootRepositoryFolder() == null) {
			return new RASRepositoryAsset[0];
		}
		return (RASRepositoryAsset[]) getNativeRootRepositoryFolder().getAssets().toArray(new RASRepositoryAsset[0]);
	}

	/**
	 * @param theId the id of an asset
	 * @param theVersion its version
	 * @return the asset of the model with that id and version, or null
	 */
	public RASRepositoryAsset doGetRepositoryAsset(String theId, String theVersion) {
		RASRepositoryAsset[] theAssets = doGetAllAssets();
		for (int i = 0; i < theAssets.length; i++) {
			if (theId != null && theId.equals(theAssets[i].getAssetId()) && theVersion != null && theVersion.equals(theAssets[i].getAssetVersion())) {
				return theAssets[i];
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#getRepositoryAsset(java.lang.String, java.lang.String)
	 */
	public IRASRepositoryAsset getRepositoryAsset(String theId, String theVersion) {
		return (IRASRepositoryAsset) getView(doGetRepositoryAsset(theId, theVersion));
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#getRepositoryResourceById(java.lang.String)
	 */
	public IRASRepositoryResourceView getRepositoryResourceById(String theId) throws NullPointerException {
		if (theId == null) {
			throw new NullPointerException();
		}
		RASRepositoryRootFolder theRoot = getNativeRootRepositoryFolder();
		if (theRoot == null) {
			return null;
		}
		if (theId.equals(theRoot.getId())) {
			return (IRASRepositoryResourceView) getView(theRoot);
		}
		for (Iterator i = theRoot.eAllContents(); i.hasNext();) {
			Object theObject = i.next();
			if (theObject instanceof RASRepositoryResource && theId.equals(((RASRepositoryResource) theObject).getId())) {
				return (IRASRepositoryResourceView) getView((EObject) theObject);
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#getNumberOfAssets()
	 */
	public int getNumberOfAssets() {
		return doGetAllAssets().length;
	}

	/**
	 * The base of a refresh: one unit of the monitor, and a check for cancel.
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#refresh(boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException {
		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theProgressMonitor == null ? new NullProgressMonitor() : theProgressMonitor, 1);
		theSubMonitor.beginTask("", 1); //$NON-NLS-1$
		try {
			if (theSubMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			theSubMonitor.worked(1);
			return new Status(IStatus.OK, DataStoreCorePlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
		} finally {
			theSubMonitor.done();
		}
	}

	/**
	 * Drops the folders and views of the model and finds the assets again, each in one view under
	 * a new root folder.
	 * @param theProgressMonitor the monitor; may be null
	 * @return the status of the refresh
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IStatus restoreToDefaults(IProgressMonitor theProgressMonitor) throws InterruptedException {
		setNativeRootRepositoryFolder(null);
		doInitializeAfter(getId(), null);
		IStatus theStatus = refresh(true, theProgressMonitor);
		save();
		return theStatus;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#save()
	 */
	public void save() {
		File theFile = getDataStoreFile();
		if (getNativeRootRepositoryFolder() == null || theFile == null) {
			return;
		}
		try {
			Resource theResource = new XMIResourceImpl(URI.createFileURI(theFile.getPath()));
			theResource.getContents().add(getNativeRootRepositoryFolder());
			theResource.save(null);
		} catch (Exception e) {
			Log.error(DataStoreCorePlugin.getDefault(), DataStoreCoreStatusCodes.ERROR_SAVING_DATA_STORE, e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#delete()
	 */
	public void delete() {
		stopRepositoryContentListeners();
		setNativeRootRepositoryFolder(null);
		File theFile = getDataStoreFile();
		if (theFile != null) {
			theFile.delete();
		}
	}

	/**
	 * Adds the statuses that are not OK to an overall status: the leaves of a multi-status, or
	 * the status itself.
	 * @param theOverallStatus the overall status
	 * @param theStatus the status to add
	 */
	protected void handleStatus(ExtendedMultiStatus theOverallStatus, IStatus theStatus) {
		if (theStatus == null || theStatus.getSeverity() == IStatus.OK) {
			return;
		}
		IStatus[] theChildren = theStatus.getChildren();
		if (theChildren != null && theChildren.length > 0) {
			for (int i = 0; i < theChildren.length; i++) {
				handleStatus(theOverallStatus, theChildren[i]);
			}
			return;
		}
		theOverallStatus.add(theStatus);
	}

	/**
	 * @param thePermission one of the RASRepositoryPermissionConstants
	 * @param theTarget the view or asset asking
	 * @return true if the repository grants the permission; false without a permission utility
	 */
	public boolean hasPermission(Object thePermission, Object theTarget) {
		return permissionUtil != null && permissionUtil.hasPermission(thePermission, theTarget);
	}

	/**
	 * @throws RASRepositoryPermissionException if the repository denies the permission
	 */
	protected void checkPermission(Object thePermission, Object theTarget) throws RASRepositoryPermissionException {
		if (!hasPermission(thePermission, theTarget)) {
			throw new RASRepositoryPermissionException(thePermission, ResourceManager.getInstance().getString(
					"_EXC_AbstractRepositoryDataStore.PermissionDenied", thePermission)); //$NON-NLS-1$
		}
	}

	/**
	 * @param theObject an object of the model, or null
	 * @return the view or asset that shows it, the same one each time; null for null
	 */
	public Object getView(EObject theObject) {
		if (theObject == null) {
			return null;
		}
		Object theView = EcoreUtil.getExistingAdapter(theObject, this);
		if (theView != null) {
			return theView;
		}
		if (theObject instanceof RASRepositoryRootFolder) {
			theView = new RepositoryRootFolderViewImpl(this);
		} else if (theObject instanceof RASRepositoryFolder) {
			theView = new RepositoryFolderViewImpl(this);
		} else if (theObject instanceof RASRepositoryAssetView) {
			theView = new RepositoryAssetViewImpl(this);
		} else if (theObject instanceof RASRepositoryAsset) {
			theView = new RepositoryAssetImpl(this);
		} else {
			return null;
		}
		theObject.eAdapters().add((Adapter) theView);
		return theView;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#addRepositoryContentListener(com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener)
	 */
	public void addRepositoryContentListener(IRASRepositoryContentListener theListener) {
		if (theListener != null) {
			contentListeners.addIfAbsent(theListener);
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#removeRepositoryContentListener(com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener)
	 */
	public void removeRepositoryContentListener(IRASRepositoryContentListener theListener) {
		contentListeners.remove(theListener);
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#startRepositoryContentListeners()
	 */
	public void startRepositoryContentListeners() {
		contentListenersStarted = true;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore#stopRepositoryContentListeners()
	 */
	public void stopRepositoryContentListeners() {
		contentListenersStarted = false;
	}

	/**
	 * Tells the content listeners of a changed feature that they know a code for; a listener
	 * that throws is logged and the others are still told.
	 */
	protected void fireContentChanged(EObject theObject, String theFeature) {
		boolean isAsset = theObject instanceof RASRepositoryAsset;
		Integer theCode = (Integer) (isAsset ? ASSET_ATTRIBUTES : VIEW_ATTRIBUTES).get(theFeature);
		if (!contentListenersStarted || theCode == null) {
			return;
		}
		for (Iterator i = contentListeners.iterator(); i.hasNext();) {
			IRASRepositoryContentListener theListener = (IRASRepositoryContentListener) i.next();
			try {
				if (isAsset) {
					theListener.assetChanged((IRASRepositoryAsset) getView(theObject), theCode.intValue());
				} else {
					theListener.resourceViewChanged((IRASRepositoryResourceView) getView(theObject), theCode.intValue());
				}
			} catch (Exception e) {
				Log.error(DataStoreCorePlugin.getDefault(), DataStoreCoreStatusCodes.ERROR_FIRING_CONTENT_CHANGED_EVENTS, e.getLocalizedMessage(), e);
			}
		}
	}
}
