package com.ibm.xtools.ras.profile.defauld.versions.internal;

import com.ibm.xtools.ras.profile.core.IRASVersionUpdater;
import com.ibm.xtools.ras.profile.core.exception.RASVersionUpdaterException;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Raises a manifest of version 1.11 of a profile derived from the default profile from the RAS
 * XML form to the XMI form of the same version, which the model loads. In the RAS XML form
 * elements and attributes are named with hyphens (<code>id-history</code>, <code>use-case</code>)
 * and a description holds its text; in the XMI form they are named after the features
 * (<code>idHistory</code>, <code>useCase</code>), a description keeps its text in
 * <code>value</code>, and the solution is typed as the profile's. The result is a new document; a
 * manifest in any other form or of any other version is returned as it is.
 */
public abstract class RASXML1dot11toXMIUpdater implements IRASVersionUpdater {

	/**
	 * The id of the profile in its 1.11 manifests.
	 */
	private final String profileId;

	/**
	 * The root and solution of the XMI form, and the namespaces it declares on its root.
	 */
	private static final String XMI_ROOT = "defaultprofile:Asset"; //$NON-NLS-1$

	private static final String E_SOLUTION = "solution"; //$NON-NLS-1$

	private final String xsiTypeSolution;

	private final String[][] xmiRootAttributes;

	/**
	 * @param theProfileId the id of the profile in its 1.11 manifests
	 * @param thePrefix the namespace prefix of the profile's model
	 * @param theURI the namespace URI of the profile's model
	 */
	protected RASXML1dot11toXMIUpdater(String theProfileId, String thePrefix, String theURI) {
		profileId = theProfileId;
		xsiTypeSolution = thePrefix + ":Solution"; //$NON-NLS-1$
		xmiRootAttributes = new String[][] {
			{"xmi:version", "2.0"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"xmlns:xmi", RASProfileInformationReader.XMI_NAMESPACE}, //$NON-NLS-1$
			{"xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"xmlns:defaultprofile", "http:///defaultprofile.ecore"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"xmlns:" + thePrefix, theURI}}; //$NON-NLS-1$
	}

	/**
	 * The element whose text the XMI form keeps in an attribute, and that attribute.
	 */
	private static final String E_DESCRIPTION = "description"; //$NON-NLS-1$

	private static final String A_VALUE = "value"; //$NON-NLS-1$

	/**
	 * @return Whether the manifest is a 1.11 manifest of the profile in the RAS XML form
	 */
	public boolean shouldUpdate(Document document) {
		boolean shouldUpgrade = isRASXML1dot11(document);
		return shouldUpgrade;
	}

	/**
	 * @return The manifest in the XMI form, a new document, or the manifest passed in if it is not a
	 *         1.11 manifest of the profile in the RAS XML form
	 */
	public Document update(Document document) throws RASVersionUpdaterException {
		Document theManifest = document;
		if (isRASXML1dot11(document)) {
			theManifest = document.getImplementation().createDocument(null, null, null);
			Element root = convert(theManifest, document.getDocumentElement(), XMI_ROOT);
			for (int i = 0; i < xmiRootAttributes.length; i++)
				root.setAttribute(xmiRootAttributes[i][0], xmiRootAttributes[i][1]);
			theManifest.appendChild(root);
		}
		return theManifest;
	}

	/**
	 * @return A reader of the profile information of the manifest
	 */
	protected RASProfileInformationReader getRASProfileInformationReader(Document document) {
		return new RASProfileInformationReader(document);
	}

	/**
	 * This class's own test; shouldUpdate is the one of the subclass where there is one.
	 */
	private boolean isRASXML1dot11(Document document) {
		if (document == null)
			return false;
		RASProfileInformationReader theReader = getRASProfileInformationReader(document);
		return !theReader.isXMI() && profileId.equalsIgnoreCase(theReader.getProfileId()) && theReader.getMajorVersion() == 1
			&& theReader.getMinorVersion() == 11;
	}

	/**
	 * Copies an element of the RAS XML form and its content into the manifest under its XMI name.
	 * Namespace declarations and prefixed attributes of the RAS XML form are not copied.
	 */
	private Element convert(Document theManifest, Element theElement, String theName) {
		Element theCopy = theManifest.createElement(theName);
		NamedNodeMap theAttributes = theElement.getAttributes();
		for (int i = 0; i < theAttributes.getLength(); i++) {
			Attr theAttribute = (Attr) theAttributes.item(i);
			if (theAttribute.getName().indexOf(':') < 0 && !theAttribute.getName().equals("xmlns")) //$NON-NLS-1$
				theCopy.setAttribute(toXMIName(theAttribute.getName()), theAttribute.getValue());
		}
		StringBuffer theText = new StringBuffer();
		for (Node theChild = theElement.getFirstChild(); theChild != null; theChild = theChild.getNextSibling()) {
			if (theChild.getNodeType() == Node.ELEMENT_NODE)
				theCopy.appendChild(convert(theManifest, (Element) theChild, toXMIName(localName(theChild))));
			else if (theChild.getNodeType() == Node.TEXT_NODE || theChild.getNodeType() == Node.CDATA_SECTION_NODE)
				theText.append(theChild.getNodeValue());
		}
		if (E_DESCRIPTION.equals(theName) && theText.toString().trim().length() > 0)
			theCopy.setAttribute(A_VALUE, theText.toString().trim());
		if (E_SOLUTION.equals(theName))
			theCopy.setAttribute("xsi:type", xsiTypeSolution); //$NON-NLS-1$
		return theCopy;
	}

	/**
	 * @return The name without its prefix
	 */
	private static String localName(Node theNode) {
		return theNode.getNodeName().substring(theNode.getNodeName().indexOf(':') + 1);
	}

	/**
	 * @return The XMI name of a RAS XML name: <code>id-history</code> becomes <code>idHistory</code>
	 */
	private static String toXMIName(String theName) {
		StringBuffer theXMIName = new StringBuffer();
		for (int i = 0; i < theName.length(); i++) {
			if (theName.charAt(i) == '-' && i + 1 < theName.length())
				theXMIName.append(Character.toUpperCase(theName.charAt(++i)));
			else
				theXMIName.append(theName.charAt(i));
		}
		return theXMIName.toString();
	}
}
