// Stands in for the Workgroup repository server and its web-service proxy WorkGroupRepositoryServer: one in-memory server per URL in this JVM, holding assets, folders, asset views, metrics, feedback and permissions.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Workgroup repository server as its proxy shows it. {@link #connect(String)} gives the
 * server at a URL: here one in-memory server per URL in this JVM, empty at first. It holds assets
 * (published as a .ras archive with the manifest rasset.xml, or as a bare manifest), a tree of
 * folders under a root folder, views of the assets in the folders, the assets' metrics and
 * feedback, and the permissions granted on the repository, on each view and on each asset. Every
 * answer is a new proxy, a copy of the server's state at the call, as a web service sends it.
 */
public class WorkGroupRepositoryServer {

	/** The size of the parts in which contents are sent */
	public static final int PART_SIZE = 4096;

	/** The name of the manifest in an asset archive */
	public static final String MANIFEST = "rasset.xml";

	/** The permissions the server grants or refuses, by the names the clients use */
	public static final String[] PERMISSIONS = { "openRepository", "closeRepository", "rename", "delete", "copy", "move",
			"createFolderView", "createAssetView", "publish", "retrieve", "viewDocumentation", "viewFeedback", "submitFeedback",
			"deleteFeedback", "viewMetrics", "submitMetrics" };

	private static final Map servers = new HashMap();

	private final Map views = new HashMap();
	private final Map assets = new LinkedHashMap();
	private final View root;
	private Set permissions = new HashSet(Arrays.asList(PERMISSIONS));
	private int lastId = 0;

	/** A folder (children not null) or a view of an asset */
	private static class View {
		String id;
		String name;
		View parent;
		List children;
		Asset asset;
		Set permissions = new HashSet(Arrays.asList(PERMISSIONS));
	}

	private static class Asset {
		String id;
		String version;
		String name;
		String profileId;
		byte[] contents;
		byte[] manifest;
		Map artifacts = new HashMap();
		List relatedIds = new ArrayList();
		List views = new ArrayList();
		Map metrics = new LinkedHashMap();
		List feedback = new ArrayList();
		Set permissions = new HashSet(Arrays.asList(PERMISSIONS));
	}

	private WorkGroupRepositoryServer() {
		root = addView(null, "", null); //$NON-NLS-1$
		root.permissions.removeAll(Arrays.asList(new String[] { "rename", "delete", "copy", "move" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * Connects to the server at a URL.
	 * @param theURL the URL of the server
	 * @return the server
	 * @throws MalformedURLException if theURL is no absolute URL
	 */
	public static synchronized WorkGroupRepositoryServer connect(String theURL) throws MalformedURLException {
		String theKey;
		try {
			theKey = URI.create(theURL).toURL().toExternalForm();
		} catch (IllegalArgumentException e) {
			throw new MalformedURLException(e.getMessage());
		}
		WorkGroupRepositoryServer theServer = (WorkGroupRepositoryServer) servers.get(theKey);
		if (theServer == null) {
			theServer = new WorkGroupRepositoryServer();
			servers.put(theKey, theServer);
		}
		return theServer;
	}

	// The repository

	public synchronized String[] getRepositoryPermissions() {
		return (String[]) permissions.toArray(new String[0]);
	}

	public synchronized void setRepositoryPermissions(String[] thePermissions) {
		permissions = new HashSet(Arrays.asList(thePermissions));
	}

	public synchronized Property[] getRepositoryMetrics() throws RepositoryPermissionException {
		check(permissions, "viewMetrics"); //$NON-NLS-1$
		return new Property[] { new Property("NUMBER_OF_ASSETS", "Number of assets", String.valueOf(assets.size())), //$NON-NLS-1$ //$NON-NLS-2$
				new Property("NUMBER_OF_VIEWS", "Number of views", String.valueOf(views.size() - 1)) }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Adds an asset and a view of it in the root folder.
	 * @param theFileName the name of the asset's file
	 * @param theContents a .ras archive with the manifest rasset.xml or a .rmd at its root, or a
	 *            manifest
	 * @return OK; WARNING DUPLICATE_ASSET if the server holds the id and version; ERROR
	 *         INVALID_ASSET if there is no manifest with an id and version
	 */
	public synchronized Status publish(String theFileName, byte[] theContents) throws RepositoryPermissionException {
		check(permissions, "publish"); //$NON-NLS-1$
		Asset theAsset = new Asset();
		theAsset.contents = theContents.clone();
		theAsset.manifest = theAsset.contents;
		try {
			ZipInputStream theZip = new ZipInputStream(new ByteArrayInputStream(theContents));
			boolean isArchive = false;
			for (ZipEntry theEntry = theZip.getNextEntry(); theEntry != null; theEntry = theZip.getNextEntry()) {
				isArchive = true;
				if (!theEntry.isDirectory())
					theAsset.artifacts.put(theEntry.getName(), theZip.readAllBytes());
			}
			if (isArchive)
				theAsset.manifest = (byte[]) theAsset.artifacts.remove(MANIFEST);
			// the project's zipped writer names the manifest after the asset file: <name>.rmd at the root
			for (Iterator i = theAsset.artifacts.keySet().iterator(); theAsset.manifest == null && i.hasNext();) {
				String theName = (String) i.next();
				if (theName.indexOf('/') < 0 && theName.toLowerCase().endsWith(".rmd")) //$NON-NLS-1$
					theAsset.manifest = (byte[]) theAsset.artifacts.remove(theName);
			}
			if (theAsset.manifest == null)
				return new Status(Status.ERROR, Status.INVALID_ASSET, "No " + MANIFEST + " in " + theFileName); //$NON-NLS-1$ //$NON-NLS-2$
			DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
			theFactory.setNamespaceAware(true);
			theFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			theFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			Element theRoot = theFactory.newDocumentBuilder().parse(new ByteArrayInputStream(theAsset.manifest)).getDocumentElement();
			theAsset.id = theRoot.getAttribute("id"); //$NON-NLS-1$
			theAsset.version = theRoot.getAttribute("version"); //$NON-NLS-1$
			theAsset.name = theRoot.getAttribute("name"); //$NON-NLS-1$
			for (Node theChild = theRoot.getFirstChild(); theChild != null; theChild = theChild.getNextSibling()) {
				if (theChild instanceof Element && "profile".equals(theChild.getLocalName())) { //$NON-NLS-1$
					Element theProfile = (Element) theChild;
					theAsset.profileId = theProfile.hasAttribute("idHistory") ? theProfile.getAttribute("idHistory") //$NON-NLS-1$ //$NON-NLS-2$
							: theProfile.getAttribute("id-history"); //$NON-NLS-1$
					break;
				}
			}
			NodeList theRelated = theRoot.getElementsByTagNameNS("*", "relatedAsset"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < theRelated.getLength(); i++)
				theAsset.relatedIds.add(((Element) theRelated.item(i)).getAttribute("assetId")); //$NON-NLS-1$
		} catch (Exception e) {
			return new Status(Status.ERROR, Status.INVALID_ASSET, theFileName + ": " + e.getMessage()); //$NON-NLS-1$
		}
		if (theAsset.id.length() == 0 || theAsset.version.length() == 0)
			return new Status(Status.ERROR, Status.INVALID_ASSET, theFileName + ": no id and version"); //$NON-NLS-1$
		if (assets.containsKey(key(theAsset.id, theAsset.version)))
			return new Status(Status.WARNING, Status.DUPLICATE_ASSET, theAsset.id + ' ' + theAsset.version);
		assets.put(key(theAsset.id, theAsset.version), theAsset);
		addView(root, theAsset.name, theAsset);
		return ok();
	}

	// Views

	public synchronized RepositoryFolderView getRootFolderView() {
		return (RepositoryFolderView) proxy(root);
	}

	/**
	 * @return the view, or null if the server does not hold it
	 */
	public synchronized RepositoryResourceView getResourceView(String theId) {
		View theView = (View) views.get(theId);
		return theView == null ? null : proxy(theView);
	}

	public synchronized void setResourceViewPermissions(String theId, String[] thePermissions) {
		((View) views.get(theId)).permissions = new HashSet(Arrays.asList(thePermissions));
	}

	public synchronized RepositoryFolderView createFolder(String theParentId, String theName) throws RepositoryPermissionException {
		return (RepositoryFolderView) proxy(addView(folder(theParentId, "createFolderView"), theName, null)); //$NON-NLS-1$
	}

	public synchronized void setResourceViewName(String theId, String theName) throws RepositoryPermissionException {
		view(theId, "rename").name = theName; //$NON-NLS-1$
	}

	/**
	 * Deletes a view; a folder with the views it holds.
	 */
	public synchronized Status deleteResourceView(String theId) throws RepositoryPermissionException {
		if (!views.containsKey(theId))
			return notFound(theId);
		remove(view(theId, "delete")); //$NON-NLS-1$
		return ok();
	}

	/**
	 * Moves a view into a folder; a folder may not go into itself or a folder it holds.
	 */
	public synchronized RepositoryResourceView move(String theId, String theFolderId) throws RepositoryPermissionException {
		View theView = view(theId, "move"); //$NON-NLS-1$
		View theFolder = destination(theView, theFolderId);
		theView.parent.children.remove(theView);
		theView.parent = theFolder;
		theFolder.children.add(theView);
		return proxy(theView);
	}

	/**
	 * Copies a view into a folder: an asset view gives another view of its asset, a folder a
	 * folder of copies.
	 */
	public synchronized RepositoryResourceView copy(String theId, String theFolderId) throws RepositoryPermissionException {
		View theView = view(theId, "copy"); //$NON-NLS-1$
		return proxy(copy(theView, destination(theView, theFolderId)));
	}

	// Assets

	/**
	 * @return the asset, or null if the server does not hold it
	 */
	public synchronized RepositoryAsset getRepositoryAsset(String theId, String theVersion) {
		Asset theAsset = (Asset) assets.get(key(theId, theVersion));
		if (theAsset == null)
			return null;
		List theIds = new ArrayList();
		List theVersions = new ArrayList();
		for (Iterator i = assets.values().iterator(); i.hasNext();) {
			Asset theOther = (Asset) i.next();
			if (theAsset.relatedIds.contains(theOther.id)) {
				theIds.add(theOther.id);
				theVersions.add(theOther.version);
			}
		}
		return new RepositoryAsset(theAsset.id, theAsset.version, theAsset.name, theAsset.profileId, ids(theAsset.views), null,
				(String[]) theIds.toArray(new String[0]), (String[]) theVersions.toArray(new String[0]), (String[]) theAsset.permissions
						.toArray(new String[0]));
	}

	public synchronized void setAssetPermissions(String theId, String theVersion, String[] thePermissions) {
		((Asset) assets.get(key(theId, theVersion))).permissions = new HashSet(Arrays.asList(thePermissions));
	}

	public synchronized void setAssetName(String theId, String theVersion, String theName) throws RepositoryPermissionException {
		asset(theId, theVersion, "rename").name = theName; //$NON-NLS-1$
	}

	/**
	 * Deletes an asset with its views, metrics and feedback.
	 */
	public synchronized Status deleteAsset(String theId, String theVersion) throws RepositoryPermissionException {
		if (!assets.containsKey(key(theId, theVersion)))
			return notFound(theId + ' ' + theVersion);
		Asset theAsset = asset(theId, theVersion, "delete"); //$NON-NLS-1$
		for (Iterator i = new ArrayList(theAsset.views).iterator(); i.hasNext();)
			remove((View) i.next());
		assets.remove(key(theId, theVersion));
		return ok();
	}

	public synchronized RepositoryAssetView createView(String theId, String theVersion, String theFolderId) throws RepositoryPermissionException {
		Asset theAsset = asset(theId, theVersion, null);
		return (RepositoryAssetView) proxy(addView(folder(theFolderId, "createAssetView"), theAsset.name, theAsset)); //$NON-NLS-1$
	}

	public synchronized byte[] getAssetManifest(String theId, String theVersion) throws RepositoryPermissionException {
		return asset(theId, theVersion, "retrieve").manifest.clone(); //$NON-NLS-1$
	}

	/**
	 * @param thePart the number of the part, from 1
	 * @return a part of the asset as it was published
	 */
	public synchronized AssetContentsPart retrieve(String theId, String theVersion, int thePart) throws RepositoryPermissionException {
		return part(asset(theId, theVersion, "retrieve").contents, thePart); //$NON-NLS-1$
	}

	/**
	 * @param theReference the path of the artifact in the asset's archive
	 * @param thePart the number of the part, from 1
	 * @return a part of the artifact, or null if the asset has no such artifact
	 */
	public synchronized AssetContentsPart retrieveArtifact(String theId, String theVersion, String theReference, int thePart)
			throws RepositoryPermissionException {
		byte[] theContents = (byte[]) asset(theId, theVersion, "retrieve").artifacts.get(theReference); //$NON-NLS-1$
		return theContents == null ? null : part(theContents, thePart);
	}

	public synchronized Property[] getAssetMetrics(String theId, String theVersion) throws RepositoryPermissionException {
		return (Property[]) asset(theId, theVersion, "viewMetrics").metrics.values().toArray(new Property[0]); //$NON-NLS-1$
	}

	/**
	 * Sets the value of a metric of an asset.
	 */
	public synchronized void submitMetric(String theId, String theVersion, String theMetricId, String theMetricName, String theValue)
			throws RepositoryPermissionException {
		asset(theId, theVersion, "submitMetrics").metrics.put(theMetricId, new Property(theMetricId, theMetricName, theValue)); //$NON-NLS-1$
	}

	public synchronized Feedback[] getAssetFeedback(String theId, String theVersion) throws RepositoryPermissionException {
		return (Feedback[]) asset(theId, theVersion, "viewFeedback").feedback.toArray(new Feedback[0]); //$NON-NLS-1$
	}

	public synchronized Feedback submitAssetFeedback(String theId, String theVersion, String theText, int theRating)
			throws RepositoryPermissionException {
		Feedback theFeedback = new Feedback(String.valueOf(++lastId), theText, theRating);
		asset(theId, theVersion, "submitFeedback").feedback.add(theFeedback); //$NON-NLS-1$
		return theFeedback;
	}

	public synchronized Status deleteAssetFeedback(String theId, String theVersion, String theFeedbackId) throws RepositoryPermissionException {
		for (Iterator i = asset(theId, theVersion, "deleteFeedback").feedback.iterator(); i.hasNext();) { //$NON-NLS-1$
			if (((Feedback) i.next()).getId().equals(theFeedbackId)) {
				i.remove();
				return ok();
			}
		}
		return notFound(theFeedbackId);
	}

	// The contents

	private static List key(String theId, String theVersion) {
		return Arrays.asList(new String[] { theId, theVersion });
	}

	private static void check(Set thePermissions, String thePermission) throws RepositoryPermissionException {
		if (thePermission != null && !thePermissions.contains(thePermission))
			throw new RepositoryPermissionException(thePermission);
	}

	private Asset asset(String theId, String theVersion, String thePermission) throws RepositoryPermissionException {
		Asset theAsset = (Asset) assets.get(key(theId, theVersion));
		if (theAsset == null)
			throw new IllegalArgumentException(notFound(theId + ' ' + theVersion).getMessage());
		check(theAsset.permissions, thePermission);
		return theAsset;
	}

	private View view(String theId, String thePermission) throws RepositoryPermissionException {
		View theView = (View) views.get(theId);
		if (theView == null)
			throw new IllegalArgumentException(notFound(theId).getMessage());
		check(theView.permissions, thePermission);
		return theView;
	}

	private View folder(String theId, String thePermission) throws RepositoryPermissionException {
		View theFolder = view(theId, thePermission);
		if (theFolder.children == null)
			throw new IllegalArgumentException(theId + " is no folder"); //$NON-NLS-1$
		return theFolder;
	}

	/**
	 * @return the folder into which a view may go
	 */
	private View destination(View theView, String theFolderId) throws RepositoryPermissionException {
		View theFolder = folder(theFolderId, theView.asset == null ? "createFolderView" : "createAssetView"); //$NON-NLS-1$ //$NON-NLS-2$
		for (View theAncestor = theFolder; theAncestor != null; theAncestor = theAncestor.parent)
			if (theAncestor == theView)
				throw new IllegalArgumentException(theView.id + " cannot go into itself"); //$NON-NLS-1$
		return theFolder;
	}

	private View addView(View theParent, String theName, Asset theAsset) {
		View theView = new View();
		theView.id = String.valueOf(++lastId);
		theView.name = theName;
		theView.parent = theParent;
		theView.asset = theAsset;
		if (theAsset == null)
			theView.children = new ArrayList();
		else
			theAsset.views.add(theView);
		if (theParent != null)
			theParent.children.add(theView);
		views.put(theView.id, theView);
		return theView;
	}

	private View copy(View theView, View theFolder) {
		View theCopy = addView(theFolder, theView.name, theView.asset);
		if (theView.children != null)
			for (Iterator i = new ArrayList(theView.children).iterator(); i.hasNext();)
				copy((View) i.next(), theCopy);
		return theCopy;
	}

	private void remove(View theView) {
		if (theView.children != null)
			for (Iterator i = new ArrayList(theView.children).iterator(); i.hasNext();)
				remove((View) i.next());
		views.remove(theView.id);
		theView.parent.children.remove(theView);
		if (theView.asset != null)
			theView.asset.views.remove(theView);
	}

	private static String[] ids(List theViews) {
		String[] theIds = new String[theViews.size()];
		for (int i = 0; i < theIds.length; i++)
			theIds[i] = ((View) theViews.get(i)).id;
		return theIds;
	}

	private static String path(View theView) {
		return theView.parent == null ? theView.name : path(theView.parent) + '/' + theView.name;
	}

	private static RepositoryResourceView proxy(View theView) {
		String theParentId = theView.parent == null ? null : theView.parent.id;
		String[] thePermissions = (String[]) theView.permissions.toArray(new String[0]);
		Property[] theProperties = { new Property("path", "Path", path(theView)) }; //$NON-NLS-1$ //$NON-NLS-2$
		if (theView.asset != null)
			return new RepositoryAssetView(theView.id, theView.name, theParentId, thePermissions, theProperties, theView.asset.id,
					theView.asset.version);
		return new RepositoryFolderView(theView.id, theView.name, theParentId, thePermissions, theProperties, ids(theView.children));
	}

	private static AssetContentsPart part(byte[] theContents, int thePart) {
		int theCount = Math.max(1, (theContents.length + PART_SIZE - 1) / PART_SIZE);
		if (thePart < 1 || thePart > theCount)
			throw new IllegalArgumentException("part " + thePart + " of " + theCount); //$NON-NLS-1$ //$NON-NLS-2$
		int theStart = (thePart - 1) * PART_SIZE;
		return new AssetContentsPart(Arrays.copyOfRange(theContents, theStart, Math.min(theContents.length, theStart + PART_SIZE)), theCount);
	}

	private static Status ok() {
		return new Status(Status.OK, Status.SUCCESS, ""); //$NON-NLS-1$
	}

	private static Status notFound(String theWhat) {
		return new Status(Status.ERROR, Status.NOT_FOUND, "Not found: " + theWhat); //$NON-NLS-1$
	}
}
