package com.ibm.xtools.ras.profile.defauld.webservice.versions.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IRASVersionUpdater;
import com.ibm.xtools.ras.profile.core.exception.RASVersionUpdaterException;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;
import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.webservice.internal.WebServiceProfileDebugOptions;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Raises a manifest of version 1.11 of the Web Service profile from the RAS XML form to the XMI
 * form of the same version, which the model loads. In the RAS XML form elements and attributes
 * are named with hyphens (<code>id-history</code>, <code>use-case</code>) and a description holds
 * its text; in the XMI form they are named after the features (<code>idHistory</code>,
 * <code>useCase</code>), a description keeps its text in <code>value</code>, and the solution is
 * typed as the Web Service profile's. The result is a new document; a manifest in any other form or
 * of any other version is returned as it is.
 */
public class UpdateWebService1dot11to1dot11XMI implements IRASVersionUpdater {

    /**
     * The id of the Web Service profile in its 1.11 manifests, derived from the component profile.
     */
    private static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"; //$NON-NLS-1$

    /**
     * The root and solution of the XMI form, and the namespaces it declares on its root.
     */
    private static final String XMI_ROOT = "defaultprofile:Asset"; //$NON-NLS-1$

    private static final String E_SOLUTION = "solution"; //$NON-NLS-1$

    private static final String XSI_TYPE_SOLUTION = "defaultwebserviceprofile:Solution"; //$NON-NLS-1$

    private static final String[][] XMI_ROOT_ATTRIBUTES = {
        {"xmi:version", "2.0"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"xmlns:xmi", RASProfileInformationReader.XMI_NAMESPACE}, //$NON-NLS-1$
        {"xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"xmlns:defaultprofile", "http:///defaultprofile.ecore"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"xmlns:defaultwebserviceprofile", "http:///defaultwebserviceprofile.ecore"}}; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The element whose text the XMI form keeps in an attribute, and that attribute.
     */
    private static final String E_DESCRIPTION = "description"; //$NON-NLS-1$

    private static final String A_VALUE = "value"; //$NON-NLS-1$

    /**
     * @return Whether the manifest is a 1.11 Web Service manifest in the RAS XML form
     */
    public boolean shouldUpdate(Document document) {
        Trace.entering(WebServiceProfilePlugin.getDefault(), WebServiceProfileDebugOptions.METHODS_ENTERING, document);
        boolean shouldUpgrade = isRASXML1dot11(document);
        Trace.exiting(WebServiceProfilePlugin.getDefault(), WebServiceProfileDebugOptions.METHODS_EXITING, Boolean.valueOf(shouldUpgrade));
        return shouldUpgrade;
    }

    /**
     * @return The manifest in the XMI form, a new document, or the manifest passed in if it is not a
     *         1.11 Web Service manifest in the RAS XML form
     */
    public Document update(Document document) throws RASVersionUpdaterException {
        Trace.entering(WebServiceProfilePlugin.getDefault(), WebServiceProfileDebugOptions.METHODS_ENTERING, document);
        Document theManifest = document;
        if (isRASXML1dot11(document)) {
            theManifest = document.getImplementation().createDocument(null, null, null);
            Element root = convert(theManifest, document.getDocumentElement(), XMI_ROOT);
            for (int i = 0; i < XMI_ROOT_ATTRIBUTES.length; i++)
                root.setAttribute(XMI_ROOT_ATTRIBUTES[i][0], XMI_ROOT_ATTRIBUTES[i][1]);
            theManifest.appendChild(root);
        }
        Trace.exiting(WebServiceProfilePlugin.getDefault(), WebServiceProfileDebugOptions.METHODS_EXITING, theManifest);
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
        return !theReader.isXMI() && PROFILE_ID.equalsIgnoreCase(theReader.getProfileId()) && theReader.getMajorVersion() == 1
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
            theCopy.setAttribute("xsi:type", XSI_TYPE_SOLUTION); //$NON-NLS-1$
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
