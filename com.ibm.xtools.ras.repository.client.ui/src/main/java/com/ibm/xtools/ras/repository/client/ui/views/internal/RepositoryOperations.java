package com.ibm.xtools.ras.repository.client.ui.views.internal;

import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.RASRepositoryServiceImpl;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.utils.internal.RepositoryUtils;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The work of the Repositories view's actions, once the user has chosen what they act on: each
 * calls the repository service, the repository client, the documentation or the import service.
 */
public class RepositoryOperations
{
	private RepositoryOperations()
	{
	}

	/**
	 * @param theElement a repository, an asset view or a related asset shown by the view
	 * @return the asset of an asset view or the related asset; null for anything else
	 */
	public static IRASRepositoryAsset getAsset(Object theElement)
	{
		if (theElement instanceof IRASRepositoryAssetView)
			return ((IRASRepositoryAssetView) theElement).getAsset();
		return theElement instanceof IRASRepositoryAsset ? (IRASRepositoryAsset) theElement : null;
	}

	/**
	 * Renames a repository and saves the repository instances with the new name.
	 * @throws RASRepositoryPermissionException if the repository may not be renamed
	 */
	public static void rename(IRASRepositoryClient theClient, String theName)
		throws RASRepositoryPermissionException
	{
		theClient.setName(theName);
		RASRepositoryServiceImpl.getInstance().saveRepositoryInstances();
	}

	/**
	 * Deletes a repository through the repository service: it is no longer listed, in this
	 * session or the next; the assets in its location are left.
	 * @throws RASRepositoryPermissionException if the repository may not be deleted
	 */
	public static void delete(IRASRepositoryClient theClient)
		throws RASRepositoryPermissionException
	{
		RepositoryClientPlugin.getDefault().getRASRepositoryService().deleteRepositoryInstance(theClient.getId());
	}

	/**
	 * @param theAssetView an asset view of a repository
	 * @return the URL of the documentation of its asset as HTML, made by the repository; null if
	 *         it could not be made
	 * @throws RASRepositoryPermissionException if the documentation may not be viewed
	 */
	public static URL getDocumentationURL(IRASRepositoryAssetView theAssetView)
		throws RASRepositoryPermissionException
	{
		return ((IRASRepositoryClient) theAssetView.getRepository()).getDocumentationURL(theAssetView.getAsset());
	}

	/**
	 * The properties of a repository, its properties and metrics; of an asset view or related
	 * asset, the asset's name, id, version and logical path and its metrics. A property whose
	 * value is a list of properties is followed by them, indented.
	 * @return the text of the properties, one a line
	 * @throws RASRepositoryPermissionException if the metrics may not be viewed
	 * @throws InterruptedException if the monitor is canceled
	 */
	public static String getPropertiesText(Object theElement, IProgressMonitor theMonitor)
		throws RASRepositoryPermissionException, InterruptedException
	{
		StringBuffer theText = new StringBuffer();
		if (theElement instanceof IRASRepositoryClient)
		{
			IRASRepositoryClient theClient = (IRASRepositoryClient) theElement;
			appendProperties(theText, theClient.getProperties(), ""); //$NON-NLS-1$
			theText.append(ResourceManager.getInstance().getString("RepositoryView.MetricsLabel")).append('\n'); //$NON-NLS-1$
			appendProperties(theText, theClient.getMetrics(theMonitor), "    "); //$NON-NLS-1$
			return theText.toString();
		}
		IRASRepositoryAsset theAsset = getAsset(theElement);
		if (theAsset == null)
			return theText.toString();
		ResourceManager theManager = ResourceManager.getInstance();
		theText.append(theManager.getString("RepositoryView.AssetName", theAsset.getName())).append('\n'); //$NON-NLS-1$
		theText.append(theManager.getString("RepositoryView.AssetId", theAsset.getAssetId())).append('\n'); //$NON-NLS-1$
		theText.append(theManager.getString("RepositoryView.AssetVersion", theAsset.getAssetVersion())).append('\n'); //$NON-NLS-1$
		if (theElement instanceof IRASRepositoryAssetView)
			theText.append(theManager.getString("RepositoryView.AssetPath", //$NON-NLS-1$
				RepositoryUtils.constructLogicalPath((IRASRepositoryAssetView) theElement))).append('\n');
		theText.append(theManager.getString("RepositoryView.MetricsLabel")).append('\n'); //$NON-NLS-1$
		appendProperties(theText, theAsset.getMetrics(theMonitor), "    "); //$NON-NLS-1$
		return theText.toString();
	}

	private static void appendProperties(StringBuffer theText, IRASProperty[] theProperties, String theIndent)
	{
		for (int i = 0; theProperties != null && i < theProperties.length; i++)
		{
			Object theValue = theProperties[i].getValue();
			theText.append(theIndent).append(theProperties[i].getName()).append(": "); //$NON-NLS-1$
			if (theValue instanceof IRASProperty[])
			{
				theText.append('\n');
				appendProperties(theText, (IRASProperty[]) theValue, theIndent + "    "); //$NON-NLS-1$
			}
			else
				theText.append(theValue).append('\n');
		}
	}

	/**
	 * @return the file of the asset as the repository holds it, the manifest or the archive; for
	 *         an asset that is not a file here, the archive it is downloaded into, or its
	 *         manifest file if the repository holds a bare manifest
	 * @throws IOException if the asset cannot be read
	 */
	public static File getAssetFile(IRASRepositoryAsset theAsset)
		throws IOException
	{
		IRASAssetReader theReader = theAsset.getAssetReader();
		try
		{
			File theFile = new File(theReader.getAssetPath());
			if (theFile.isFile() || !(theReader instanceof AbstractAssetReader))
				return theFile;
			theFile = new File(((AbstractAssetReader) theReader).getAssetPathAsURL().getPath());
			try (ZipFile theArchive = new ZipFile(theFile))
			{
				return theFile;
			}
			catch (ZipException e)
			{
				return getManifestFile(theAsset);
			}
		}
		finally
		{
			theReader.close();
		}
	}

	/**
	 * @return the manifest file of the asset; for an asset whose manifest is no file here, a
	 *         temporary manifest file with its contents
	 * @throws IOException if the manifest cannot be read or written
	 */
	public static File getManifestFile(IRASRepositoryAsset theAsset)
		throws IOException
	{
		IRASAssetReader theReader = theAsset.getAssetReader();
		try
		{
			File theFile = new File(theReader.getAssetPath());
			if (theFile.isFile() && theReader.getManifestReference() == null)
				return theFile;
			theFile = File.createTempFile(theAsset.getAssetId() + '-', ".rmd"); //$NON-NLS-1$
			theFile.deleteOnExit();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(theReader.getManifest()), new StreamResult(theFile));
			return theFile;
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(e.getLocalizedMessage(), e);
		}
		finally
		{
			theReader.close();
		}
	}

	/**
	 * Imports an asset into the workspace through the import service: its projects into the
	 * workspace, its other artifacts into the target folder; files there are overwritten.
	 * @param theTargetFolder the folder of the artifacts outside projects
	 * @return the status of the import, or of the validation of the import if that failed
	 * @throws IOException if the asset cannot be read
	 */
	public static IStatus importAsset(IRASRepositoryAsset theAsset, String theTargetFolder, String theProjectLocation, IProgressMonitor theMonitor)
		throws IOException
	{
		IImportDataModel theDataModel = ImportPlugin.getImportDataModelFactory().createImportDataModel();
		try
		{
			theDataModel.setAssetPath(getAssetFile(theAsset).getPath());
			theDataModel.setTargetFolder(theTargetFolder);
			theDataModel.setTargetProjectLocation(theProjectLocation);
			theDataModel.setOverwriteWithoutPromptingOption(true);
			IStatus theStatus = theDataModel.validateAll(theMonitor);
			return theStatus.isOK() ? ImportPlugin.getImportService().performImport(theDataModel, theMonitor) : theStatus;
		}
		finally
		{
			theDataModel.close();
		}
	}
}
