package com.ibm.xtools.ras.profile.core.internal;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Manifests of the tests.
 */
final class Manifests
{
	private Manifests()
	{
	}

	/** @return an XMI manifest of the test profile at the version */
	static String xmi(String name, String version)
	{
		String[] v = version.split("\\."); //$NON-NLS-1$
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<testdefault:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:testdefault=\"http:///testdefault.ecore\"" //$NON-NLS-1$
			+ " name=\"" + name + "\" id=\"A-1\" version=\"1.0\">\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "  <profile name=\"Test Profile\" idHistory=\"" + TestPlatform.PROFILE_ID + "\" versionMajor=\"" + v[0] //$NON-NLS-1$ //$NON-NLS-2$
			+ "\" versionMinor=\"" + v[1] + "\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "</testdefault:Asset>\n"; //$NON-NLS-1$
	}

	/** @return the text parsed, namespace-aware or not */
	static Document parse(String text, boolean namespaceAware) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(namespaceAware);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}
}
