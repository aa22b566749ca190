package com.ibm.xtools.ras.profile.io.zipped.reader.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;
import com.ibm.xtools.ras.profile.io.zipped.writer.internal.ZippedAssetWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads an asset from a RAS asset file, the zip that the zipped asset writer writes: the manifest
 * is the entry that the manifest reference names, or else the last manifest (<code>.rmd</code>)
 * at the zip's root, which the writer writes after the artifacts; the artifacts are the entries
 * under their references. The zip is opened for each read only, so nothing is held open.
 */
public class ZippedAssetReader
	extends AbstractAssetReader
{
	/** the extension of a manifest entry */
	private static final String MANIFEST_EXTENSION = ".rmd"; //$NON-NLS-1$

	/** the name of the manifest's entry */
	private String manifestEntry = null;

	/**
	 * @see com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader#initializeManifest()
	 */
	protected void initializeManifest()
		throws IOException
	{
		try (ZipFile theZip = new ZipFile(getAssetPath()))
		{
			manifestEntry = super.getManifestReference() == null ? null : ZippedAssetWriter.entryName(super.getManifestReference());
			for (Enumeration e = theZip.entries(); super.getManifestReference() == null && e.hasMoreElements();)
			{
				String theName = ((ZipEntry) e.nextElement()).getName();
				if (theName.indexOf('/') < 0 && theName.toLowerCase().endsWith(MANIFEST_EXTENSION))
					manifestEntry = theName;
			}
			ZipEntry theEntry = manifestEntry == null ? null : theZip.getEntry(manifestEntry);
			if (theEntry == null)
				throw new FileNotFoundException(getAssetPath());
			// external entities and DTDs are not resolved
			DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
			theFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			theFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			theFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			try (InputStream theStream = theZip.getInputStream(theEntry))
			{
				setManifest(theFactory.newDocumentBuilder().parse(theStream));
			}
		}
		catch (SAXException | ParserConfigurationException e)
		{
			throw new IOException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @return the name of the manifest's entry in the zip
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#getManifestReference()
	 */
	public String getManifestReference()
	{
		return manifestEntry;
	}

	/**
	 * Reads an artifact from the zip. It is the responsibility of the caller to close the stream.
	 * 
	 * @param theReference
	 *            the reference of the artifact
	 * @return the artifact's content, or null for a folder or an empty reference
	 * @throws IOException
	 *             if the zip holds no entry of the reference or cannot be read
	 */
	public InputStream getResourceStream(String theReference)
		throws IOException
	{
		if (theReference == null || theReference.length() == 0)
			return null;
		try (ZipFile theZip = new ZipFile(getAssetPath()))
		{
			String theName = ZippedAssetWriter.entryName(theReference);
			if (theZip.getEntry(theName + '/') != null)
				return null;
			ZipEntry theEntry = theZip.getEntry(theName);
			if (theEntry == null)
				throw new FileNotFoundException(theReference);
			try (InputStream theStream = theZip.getInputStream(theEntry))
			{
				return new ByteArrayInputStream(theStream.readAllBytes());
			}
		}
	}

	/**
	 * Nothing is held open between reads.
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#close()
	 */
	public void close()
	{
	}

	/**
	 * No related asset is read from a zip.
	 * 
	 * @return null
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#getAssetReader(java.lang.String)
	 */
	public IRASAssetReader getAssetReader(String targetAssetReference)
	{
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader#getAssetPathAsURL()
	 */
	public URL getAssetPathAsURL()
		throws IOException
	{
		return new File(getAssetPath()).toURI().toURL();
	}
}
