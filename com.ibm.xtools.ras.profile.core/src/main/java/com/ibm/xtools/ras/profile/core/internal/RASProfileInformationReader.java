package com.ibm.xtools.ras.profile.core.internal;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads the profile of an asset from its manifest without loading the asset: the profile
 * element below the manifest's root. It reads both forms of manifest: the RAS XML form
 * (<code>id-history</code>, <code>version-major</code>, <code>version-minor</code>) and the XMI
 * form (<code>idHistory</code>, <code>versionMajor</code>, <code>versionMinor</code>).
 */
public class RASProfileInformationReader
{
	/**
	 * The namespace of XMI documents.
	 */
	public static final String XMI_NAMESPACE = "http://www.omg.org/XMI"; //$NON-NLS-1$

	private static final String E_PROFILE = "profile"; //$NON-NLS-1$
	private static final String[] A_ID_HISTORY = { "idHistory", "id-history" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] A_VERSION_MAJOR = { "versionMajor", "version-major" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] A_VERSION_MINOR = { "versionMinor", "version-minor" }; //$NON-NLS-1$ //$NON-NLS-2$

	// The profile id, null if the manifest has none
	private String profileId = null;

	// The versions, -1 if the manifest has none
	private int majorVersion = -1;
	private int minorVersion = -1;

	// Whether the manifest is an XMI document
	private boolean xmi = false;

	/**
	 * Reads the profile information of the manifest.
	 * 
	 * @param theManifest
	 *            The manifest, may be null
	 */
	public RASProfileInformationReader(Document theManifest)
	{
		Element root = (theManifest == null) ? null : theManifest.getDocumentElement();
		if (root == null)
			return;
		xmi = isXMIElement(root);
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() == Node.ELEMENT_NODE && E_PROFILE.equals(localName(child)))
			{
				Element profile = (Element) child;
				profileId = getAttribute(profile, A_ID_HISTORY);
				majorVersion = toInt(getAttribute(profile, A_VERSION_MAJOR));
				minorVersion = toInt(getAttribute(profile, A_VERSION_MINOR));
				break;
			}
		}
	}

	/**
	 * @return The profile id of the asset, or null if the manifest has none
	 */
	public String getProfileId()
	{
		return profileId;
	}

	/**
	 * @return The major version of the asset's profile, or -1 if the manifest has none
	 */
	public int getMajorVersion()
	{
		return majorVersion;
	}

	/**
	 * @return The minor version of the asset's profile, or -1 if the manifest has none
	 */
	public int getMinorVersion()
	{
		return minorVersion;
	}

	/**
	 * @return True if the manifest is an XMI document
	 */
	public boolean isXMI()
	{
		return xmi;
	}

	/**
	 * An element is XMI if it is in the XMI namespace or declares it.
	 */
	private static boolean isXMIElement(Element element)
	{
		if (XMI_NAMESPACE.equals(element.getNamespaceURI()))
			return true;
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			Attr attribute = (Attr) attributes.item(i);
			if (attribute.getName().startsWith("xmlns") && XMI_NAMESPACE.equals(attribute.getValue())) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	/**
	 * @return The name of the node without its prefix
	 */
	private static String localName(Node node)
	{
		String name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	/**
	 * @return The trimmed value of the first of the attributes that the element has, or null
	 */
	private static String getAttribute(Element element, String[] names)
	{
		for (int i = 0; i < names.length; i++)
			if (element.hasAttribute(names[i]))
				return element.getAttribute(names[i]).trim();
		return null;
	}

	/**
	 * @return The number, or -1 if the value is missing or not a number
	 */
	private static int toInt(String value)
	{
		try
		{
			return (value == null) ? -1 : Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
}
