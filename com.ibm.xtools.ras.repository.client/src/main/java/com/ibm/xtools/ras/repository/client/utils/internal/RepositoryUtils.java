/*
 * Builds a logical path for an asset by walking up its parent folders and putting each folder
 * name, followed by the platform file separator, in front of the path.
 */
package com.ibm.xtools.ras.repository.client.utils.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;

import java.io.File;

public class RepositoryUtils {
	public static String constructLogicalPath(IRASRepositoryAssetView theAssetView)
	{
		String assetPath = null;
		
		if (theAssetView != null) {
			assetPath = theAssetView.getName();
			
			IRASRepositoryFolderView folderView = theAssetView.getParent();
			// The walk stops at a null parent or a folder whose name is null or empty. For
			// example, asset "a" in folder "f" gives "f/a" on a system whose separator is "/".
			while (folderView != null && folderView.getName() != null && folderView.getName().length() > 0) {
				String path = folderView.getName();
				assetPath = new StringBuffer(path).append(File.separatorChar).append(assetPath).toString();
				folderView = folderView.getParent();
			}
		}
		return assetPath;
	}
	
}
