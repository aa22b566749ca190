package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Feedback;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Property;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryAsset;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryAssetView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryFolderView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryResourceView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.WorkGroupRepositoryServer;
import com.ibm.xtools.ras.repository.core.internal.IRASFeedback;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.RASPropertyImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Wraps the proxies that the Workgroup repository server sends into the views and assets of a
 * client, and caches the wrappers: one wrapper per view id and per asset id and version, so a
 * view or asset is always the same object. A wrapper met again takes the newer proxy, and fires
 * the events of what changed. The lookups by id take the cached wrapper, or ask the server when
 * there is none or when asked to refresh.
 */
public class WorkgroupProxyWrapperFactory {

	/** The client of the wrappers */
	protected WorkgroupRepositoryClient client;

	/** The view wrappers by view id */
	protected Map views = new HashMap();

	/** The asset wrappers by the list of asset id and version */
	protected Map assets = new HashMap();

	/**
	 * @param theClient the client of the wrappers
	 */
	public WorkgroupProxyWrapperFactory(WorkgroupRepositoryClient theClient) {
		client = theClient;
	}

	/**
	 * @return the client of the wrappers
	 */
	public WorkgroupRepositoryClient getClient() {
		return client;
	}

	/**
	 * @return the proxy of the client's server
	 */
	public WorkGroupRepositoryServer getRepositoryServerConnectionProxy() {
		return getClient().getWorkgroupRepositoryServer();
	}

	/**
	 * @param theId the id of a view
	 * @param refresh true to read the view from the server even if it is cached
	 * @return the view, or null if the server does not hold it
	 */
	public synchronized IRASRepositoryResourceView getResourceView(String theId, boolean refresh) {
		Object theView = views.get(theId);
		if (theView != null && !refresh) {
			return (IRASRepositoryResourceView) theView;
		}
		RepositoryResourceView theProxy = getRepositoryServerConnectionProxy().getResourceView(theId);
		if (theProxy == null) {
			views.remove(theId);
			return null;
		}
		return getResourceView(theProxy);
	}

	/**
	 * @param theProxy a view as the server sent it
	 * @return the wrapper of the view, given the proxy
	 */
	public synchronized IRASRepositoryResourceView getResourceView(RepositoryResourceView theProxy) {
		WorkgroupRepositoryResourceViewImpl theView = (WorkgroupRepositoryResourceViewImpl) views.get(theProxy.getId());
		if (theView != null) {
			theView.setProxy(theProxy);
		} else if (theProxy instanceof RepositoryAssetView) {
			theView = new WorkgroupRepositoryAssetViewImpl(this, (RepositoryAssetView) theProxy);
		} else if (theProxy.getParentId() == null) {
			theView = new WorkgroupRepositoryRootFolderViewImpl(this, (RepositoryFolderView) theProxy);
		} else {
			theView = new WorkgroupRepositoryFolderViewImpl(this, (RepositoryFolderView) theProxy);
		}
		views.put(theProxy.getId(), theView);
		return theView;
	}

	/**
	 * @param theIds the ids of views
	 * @param refresh true to read the views from the server even if they are cached
	 * @return the views the server holds, in the order of the ids
	 */
	public IRASRepositoryResourceView[] getResourceViews(String[] theIds, boolean refresh) {
		List theViews = new ArrayList();
		for (int i = 0; i < theIds.length; i++) {
			IRASRepositoryResourceView theView = getResourceView(theIds[i], refresh);
			if (theView != null) {
				theViews.add(theView);
			}
		}
		return (IRASRepositoryResourceView[]) theViews.toArray(new IRASRepositoryResourceView[theViews.size()]);
	}

	/**
	 * @param theIds the ids of asset views
	 * @param refresh true to read the views from the server even if they are cached
	 * @return the asset views the server holds, in the order of the ids
	 */
	public IRASRepositoryAssetView[] getAssetViews(String[] theIds, boolean refresh) {
		IRASRepositoryResourceView[] theViews = getResourceViews(theIds, refresh);
		return (IRASRepositoryAssetView[]) Arrays.asList(theViews).toArray(new IRASRepositoryAssetView[theViews.length]);
	}

	/**
	 * @param theId the id of an asset
	 * @param theVersion the version of the asset
	 * @param refresh true to read the asset from the server even if it is cached
	 * @return the asset, or null if the server does not hold it
	 * @throws IOException if the asset cannot be wrapped
	 */
	public synchronized IRASRepositoryAsset getRepositoryAsset(String theId, String theVersion, boolean refresh) throws IOException {
		List theKey = Arrays.asList(new String[] { theId, theVersion });
		WorkgroupRepositoryAssetImpl theAsset = (WorkgroupRepositoryAssetImpl) assets.get(theKey);
		if (theAsset != null && !refresh) {
			return theAsset;
		}
		RepositoryAsset theProxy = getRepositoryServerConnectionProxy().getRepositoryAsset(theId, theVersion);
		if (theProxy == null) {
			assets.remove(theKey);
			return null;
		}
		if (theAsset != null) {
			theAsset.setProxy(theProxy);
		} else {
			theAsset = new WorkgroupRepositoryAssetImpl(this, theProxy);
			assets.put(theKey, theAsset);
		}
		return theAsset;
	}

	/**
	 * @param theIds the ids of assets
	 * @param theVersions the versions of the assets, by the same index
	 * @param refresh true to read the assets from the server even if they are cached
	 * @return the assets the server holds, in the order of the ids
	 * @throws IOException if an asset cannot be wrapped
	 */
	public IRASRepositoryAsset[] getRepositoryAssets(String[] theIds, String[] theVersions, boolean refresh) throws IOException {
		List theAssets = new ArrayList();
		for (int i = 0; i < theIds.length; i++) {
			IRASRepositoryAsset theAsset = getRepositoryAsset(theIds[i], theVersions[i], refresh);
			if (theAsset != null) {
				theAssets.add(theAsset);
			}
		}
		return (IRASRepositoryAsset[]) theAssets.toArray(new IRASRepositoryAsset[theAssets.size()]);
	}

	/**
	 * @param theProperty a property as the server sent it
	 * @return the property
	 */
	public IRASProperty getProperty(Property theProperty) {
		return new RASPropertyImpl(theProperty.getId(), theProperty.getName(), theProperty.getValue());
	}

	/**
	 * @param theFeedback feedback as the server sent it
	 * @return the feedback
	 */
	public IRASFeedback getFeedback(final Feedback theFeedback) {
		return new IRASFeedback() {
			public String getId() {
				return theFeedback.getId();
			}

			public String getText() {
				return theFeedback.getText();
			}

			public int getRating() {
				return theFeedback.getRating();
			}
		};
	}

	/**
	 * @param theStatus the outcome of a server call
	 * @return the outcome as a status of this plug-in, of the same severity, code and message
	 */
	public IStatus convertStatusProxy(com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Status theStatus) {
		int theSeverity = IStatus.OK;
		if (theStatus.getSeverity() == com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Status.ERROR) {
			theSeverity = IStatus.ERROR;
		} else if (theStatus.getSeverity() == com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Status.WARNING) {
			theSeverity = IStatus.WARNING;
		}
		return new Status(theSeverity, WorkgroupRepositoryPlugin.getPluginId(), theStatus.getCode(), theStatus.getMessage(), null);
	}

	/**
	 * Drops the wrapper of a proxy from the cache.
	 * @param theProxy a RepositoryResourceView or RepositoryAsset; null is ignored
	 */
	public synchronized void removeFromCache(Object theProxy) {
		if (theProxy instanceof RepositoryResourceView) {
			views.remove(((RepositoryResourceView) theProxy).getId());
		} else if (theProxy instanceof RepositoryAsset) {
			RepositoryAsset theAsset = (RepositoryAsset) theProxy;
			assets.remove(Arrays.asList(new String[] { theAsset.getAssetId(), theAsset.getAssetVersion() }));
		}
	}

	/**
	 * Reads every cached view, and the cached assets if asked, from the server again; a wrapper
	 * the server no longer holds is dropped.
	 * @param theAssetsToo true to read the assets too
	 */
	public void refresh(boolean theAssetsToo) {
		List theWrappers = new ArrayList();
		synchronized (this) {
			theWrappers.addAll(views.values());
			if (theAssetsToo) {
				theWrappers.addAll(assets.values());
			}
		}
		for (Iterator i = theWrappers.iterator(); i.hasNext();) {
			Object theWrapper = i.next();
			// A wrapper dropped while others were read is not read again.
			synchronized (this) {
				if (!(theWrapper instanceof WorkgroupRepositoryResourceViewImpl ? views : assets).containsValue(theWrapper))
					continue;
			}
			if (theWrapper instanceof WorkgroupRepositoryResourceViewImpl) {
				((WorkgroupRepositoryResourceViewImpl) theWrapper).refresh();
			} else if (theWrapper instanceof WorkgroupRepositoryAssetImpl) {
				((WorkgroupRepositoryAssetImpl) theWrapper).refresh();
			}
		}
	}
}
