package com.ibm.xtools.ras.profile.defauld;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Test stand-in for the folder reader: reads a manifest file into a DOM as that reader does.
 */
public class ManifestFileReader
	extends AbstractAssetReader
{
	protected void initializeManifest()
		throws IOException
	{
		try
		{
			setManifest(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(getAssetPath())));
		}
		catch (SAXException | ParserConfigurationException e)
		{
			throw new IOException(e.getLocalizedMessage());
		}
	}

	public URL getAssetPathAsURL()
		throws IOException
	{
		return new File(getAssetPath()).toURI().toURL();
	}

	public void close()
	{
	}

	public IRASAssetReader getAssetReader(String targetAssetReference)
	{
		return null;
	}
}
