package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.repository.core.internal.RepositoryCorePlugin;
import com.ibm.xtools.ras.repository.core.internal.RepositoryCoreStatusCodes;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;
import com.ibm.xtools.ras.repository.core.l10n.internal.ResourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RAS File System Repository Asset</b></em>': an
 * asset read from a file by the reader that the profile service has for its extension.
 */
public class RASFileSystemRepositoryAssetImpl extends RASRepositoryAssetImpl implements RASFileSystemRepositoryAsset {

	protected EClass eStaticClass() {
		return RASRepositoryPackage.eINSTANCE.getRASFileSystemRepositoryAsset();
	}

	public String getPathURL() {
		return (String) get("pathURL"); //$NON-NLS-1$
	}

	public void setPathURL(String thePathURL) {
		set("pathURL", thePathURL); //$NON-NLS-1$
	}

	public String getPhysicalPath() {
		String thePathURL = getPathURL();
		return thePathURL == null ? null : URI.createURI(thePathURL).toFileString();
	}

	public long getLastModifiedDate() {
		return ((Long) get("lastModifiedDate")).longValue(); //$NON-NLS-1$
	}

	public IRASAssetReader getAssetReader() throws IOException {
		String thePath = getPhysicalPath();
		if (thePath == null) {
			throw new FileNotFoundException(getPathURL());
		}
		return ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(thePath);
	}

	/**
	 * Also records when the file was last modified; the time is taken before the file is read,
	 * so a change made meanwhile shows at the next refresh.
	 */
	public boolean refresh() {
		String thePath = getPhysicalPath();
		long theLastModified = thePath == null ? 0 : new File(thePath).lastModified();
		if (!super.refresh()) {
			return false;
		}
		set("lastModifiedDate", Long.valueOf(theLastModified)); //$NON-NLS-1$
		return true;
	}

	public IStatus delete(boolean deleteFile) {
		String thePath = getPhysicalPath();
		IStatus theStatus = delete();
		if (deleteFile && thePath != null) {
			File theFile = new File(thePath);
			if (theFile.exists() && !theFile.delete()) {
				return new Status(IStatus.ERROR, RepositoryCorePlugin.getPluginId(), RepositoryCoreStatusCodes.ERROR_DELETING_ASSET_FILE,
						ResourceManager.getInstance().getString("_ERROR_RASFileSystemRepositoryAsset.DeleteFileFailed", thePath), null); //$NON-NLS-1$
			}
		}
		return theStatus;
	}
}
