package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.TransformTreeFolder;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the content for Transform configuration tree.
 * 
 *
 */
public class TransformTreeContentProvider implements ITreeContentProvider {

	TransformTreeFolder root = null;

	HashMap groupMap = new HashMap();

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof TransformTreeFolder)
			return ((TransformTreeFolder) parentElement).getChildArray();
		else if (parentElement instanceof TransformProxy) {
			TransformProxy td = (TransformProxy) parentElement;
			return td.getConfigurations();
		}
		return new Object[0];
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// No parent links are kept, so this is null for every element.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof TransformTreeFolder) {
			TransformTreeFolder tf = (TransformTreeFolder) element;
			if (tf.getChildCount() > 0)
				return true;
			else
				return false;
		} else if (element instanceof TransformProxy) {
			TransformProxy td = (TransformProxy) element;
			if (td.getConfigurations().length > 0)
				return true;
			else
				return false;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The input element is not shown itself; its children form the top level.
		return getChildren(inputElement);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

	/**
	 * Resolves a slash-separated path such as "a/b" by finding or creating "a" first, then "b"
	 * under it. Each path is created once and cached in groupMap. root must already be set by
	 * populateContents.
	 */
	private TransformTreeFolder findOrCreateGroup(String groupPath) {
		if (groupMap.containsKey(groupPath))
			return (TransformTreeFolder) groupMap.get(groupPath);
		int lastSlash = groupPath.lastIndexOf("/"); //$NON-NLS-1$
		TransformTreeFolder parentFolder;
		String leafName;
		if (lastSlash >= 0) {
			String subPath = groupPath.substring(0, lastSlash);
			leafName = groupPath.substring(lastSlash + 1, groupPath.length());
			parentFolder = findOrCreateGroup(subPath);
		} else {
			// A path with no slash hangs directly from root.
			parentFolder = root;
			leafName = groupPath;
		}
		TransformTreeFolder newFolder = new TransformTreeFolder(leafName);
		parentFolder.addChild(newFolder);
		groupMap.put(groupPath, newFolder);
		return newFolder;
	}


	private void addProxy(TransformProxy proxy) {
		// Start with the default group path
		String groupPathName = TransformResourceManager
				.getI18NString("TransformUI.ConfigDialogDefaultGroupPath"); //$NON-NLS-1$
		// Use the descriptor's group path if one is specified
		Object groupVal = proxy.getDescriptor().getProperty("groupPath") //$NON-NLS-1$
				.getValue();
		// Only the first entry of a list-valued groupPath is used. An empty list or any other
		// value keeps the localized default path.
		if (groupVal instanceof List && ((List) groupVal).size() > 0)
			groupPathName = (String) ((List) groupVal).get(0);
		// add the provider to the correct group 
		findOrCreateGroup(groupPathName).addChild(proxy);
	}

	private void populateTree(TransformTreeFolder newRoot) {
		List proxies = ConfigurationManager.getInstance().getProxies();
		Iterator iter = proxies.iterator();
		while (iter.hasNext()) {
			TransformProxy proxy = (TransformProxy) iter.next();
			addProxy(proxy);
		}
	}

	/**
	 * Populates the contents of the tree. The tree is organized by group path.
	 * The root folder is cached by the ConfigurationManager and only built
	 * when no cached root exists.
	 * 
	 * @return The root group object.
	 */
	public Object populateContents() {
		// The root is shared through ConfigurationManager. groupMap is filled only when this call
		// builds the tree.
		root = ConfigurationManager.getInstance().getRootFolder();
		if (root == null) {
			root = new TransformTreeFolder("Root"); //$NON-NLS-1$
			// Maps the empty path to root, so a leading slash such as "/x" puts "x" directly under
			// root.
			groupMap.put("", root); //$NON-NLS-1$
			populateTree(root);
			ConfigurationManager.getInstance().setRootFolder(root);
		}
		return root;
	}

}
