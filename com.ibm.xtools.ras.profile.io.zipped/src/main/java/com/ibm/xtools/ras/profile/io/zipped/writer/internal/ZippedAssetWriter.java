package com.ibm.xtools.ras.profile.io.zipped.writer.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Writes an asset as a RAS asset file: a zip that holds the manifest and the artifacts under
 * their references. The zip is written beside the asset file and takes its place on close once
 * the manifest, which completes an asset, is written; otherwise it is dropped, so a failed
 * export leaves an earlier asset file as it was.
 */
public class ZippedAssetWriter
	implements IRASAssetWriter
{
	/** the id of the plug-in, for the statuses */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.profile.io.zipped"; //$NON-NLS-1$

	/** the asset file */
	private File assetFile = null;

	/** the zip being written, beside the asset file */
	private File partFile = null;

	private ZipOutputStream zip = null;

	/** whether the manifest is written */
	private boolean isManifestWritten = false;

	/** the names of the entries written */
	private final Set entries = new HashSet();

	/**
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetWriter#open(java.lang.String)
	 */
	public void open(String theAssetPath)
		throws IOException
	{
		assetFile = new File(theAssetPath).getAbsoluteFile();
		partFile = File.createTempFile(assetFile.getName(), ".part", assetFile.getParentFile()); //$NON-NLS-1$
		zip = new ZipOutputStream(new FileOutputStream(partFile));
		entries.clear();
		isManifestWritten = false;
	}

	/**
	 * Writes a copy of the asset as XMI, in UTF-8.
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetWriter#writeManifest(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void writeManifest(EObject theAsset, String theManifestReference)
		throws IOException
	{
		Resource theResource = new XMIResourceImpl(URI.createURI(theManifestReference));
		theResource.getContents().add(EcoreUtil.copy(theAsset));
		Map theOptions = new HashMap();
		theOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
		theResource.save(theBytes, theOptions);
		putEntry(entryName(theManifestReference), theBytes.toByteArray());
		isManifestWritten = true;
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetWriter#writeArtifact(java.lang.String, java.lang.String)
	 */
	public boolean writeArtifact(String theFilePath, String theArtifactReference)
		throws IOException
	{
		String theName = entryName(theArtifactReference);
		if (entries.contains(theName) || entries.contains(theName + '/'))
			return false;
		write(new File(theFilePath), theName);
		return true;
	}

	/** Writes the file, or the folder with what it holds, under the name. */
	private void write(File theFile, String theName)
		throws IOException
	{
		if (theFile.isDirectory())
		{
			putEntry(theName + '/', null);
			String[] theNames = theFile.list();
			for (int i = 0; theNames != null && i < theNames.length; i++)
				if (!entries.contains(theName + '/' + theNames[i]))
					write(new File(theFile, theNames[i]), theName + '/' + theNames[i]);
		}
		else
			putEntry(theName, Files.readAllBytes(theFile.toPath()));
	}

	/** Adds an entry with the bytes, or a folder entry with none. */
	private void putEntry(String theName, byte[] theBytes)
		throws IOException
	{
		if (zip == null)
			throw new IOException(theName);
		zip.putNextEntry(new ZipEntry(theName));
		if (theBytes != null)
			zip.write(theBytes);
		zip.closeEntry();
		entries.add(theName);
	}

	/** @return the reference as a zip entry name: slashes, no leading slash or dot segment */
	public static String entryName(String theReference)
	{
		String theName = theReference.replace('\\', '/');
		while (theName.startsWith("/") || theName.startsWith("./")) //$NON-NLS-1$ //$NON-NLS-2$
			theName = theName.substring(theName.indexOf('/') + 1);
		while (theName.endsWith("/")) //$NON-NLS-1$
			theName = theName.substring(0, theName.length() - 1);
		return theName;
	}

	/**
	 * Finishes the zip and puts it in the asset file's place, or drops it when it holds no
	 * manifest.
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetWriter#close()
	 */
	public IStatus close()
	{
		if (zip == null)
			return Status.OK_STATUS;
		try
		{
			zip.close();
			if (isManifestWritten)
				Files.move(partFile.toPath(), assetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			else
				partFile.delete();
			return Status.OK_STATUS;
		}
		catch (IOException e)
		{
			partFile.delete();
			return new Status(IStatus.ERROR, PLUGIN_ID, 0, e.getLocalizedMessage(), e);
		}
		finally
		{
			zip = null;
		}
	}
}
